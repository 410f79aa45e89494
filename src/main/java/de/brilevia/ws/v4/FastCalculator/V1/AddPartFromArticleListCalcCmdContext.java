/*
 * Command context that carries article-list identifiers (supplier, generic-article numbers and
 * ids, part ids) for adding a part, and is parcelable on top of its ACalcCmdContext base. Both
 * directions handle the base state first through super, then the eight own fields in one fixed
 * order. The parcel therefore holds the base fields first, followed by $type, EArtNr and the rest.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class AddPartFromArticleListCalcCmdContext extends ACalcCmdContext implements Parcelable, Serializable
{
	public String $type;
	public String EArtNr;
	public Long SupplierId;
	public Long GenArtNr;
	public String GenArtId;
	public String OeGroupeId;
	public String PartId;
	public Long IArtNr;
	public AddPartFromArticleListCalcCmdContext()
	{

	}
	protected AddPartFromArticleListCalcCmdContext(Parcel in)
	{
			// super(in) must run first because the base writer emits its fields before this class
			// does. Reading the own fields first would misalign the whole stream.
			super(in);
			this.$type=Utils.readFromParcel(in,String.class);
			this.EArtNr=Utils.readFromParcel(in,String.class);
			this.SupplierId=Utils.readFromParcel(in,Long.class);
			this.GenArtNr=Utils.readFromParcel(in,Long.class);
			this.GenArtId=Utils.readFromParcel(in,String.class);
			this.OeGroupeId=Utils.readFromParcel(in,String.class);
			this.PartId=Utils.readFromParcel(in,String.class);
			this.IArtNr=Utils.readFromParcel(in,Long.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		 super.writeToParcel(dest,flags);
		Utils.writeToParcel(dest,$type);
		Utils.writeToParcel(dest,EArtNr);
		Utils.writeToParcel(dest,SupplierId);
		Utils.writeToParcel(dest,GenArtNr);
		Utils.writeToParcel(dest,GenArtId);
		Utils.writeToParcel(dest,OeGroupeId);
		Utils.writeToParcel(dest,PartId);
		Utils.writeToParcel(dest,IArtNr);
	}

	/**
	 * Builds instances of this concrete class from a parcel. Without it, unparcelling could not
	 * produce this subclass.
	 */
	public static final Creator<AddPartFromArticleListCalcCmdContext> CREATOR= new Creator<AddPartFromArticleListCalcCmdContext>()
	{
		@Override
		public AddPartFromArticleListCalcCmdContext createFromParcel(Parcel in)
		{
			return new AddPartFromArticleListCalcCmdContext				(in);
			}

		@Override
		public AddPartFromArticleListCalcCmdContext[] newArray(int size)
		{
			return new AddPartFromArticleListCalcCmdContext[size];
		}
	};
}
