/*
 * Pairs a command type with its context object and parcels both, type first.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class CalcCmd implements Parcelable, Serializable
{
	public ECalcCmd Type;
	public ACalcCmdContext Context;
	public CalcCmd()
	{

	}
	protected CalcCmd(Parcel in)
	{
			this.Type=Utils.readFromParcel(in,ECalcCmd.class);
			// Read with the declared base class ACalcCmdContext. Whether a concrete context such
			// as AddPartFromArticleListCalcCmdContext comes back as itself depends on Utils, not
			// on this class.
			this.Context=Utils.readFromParcel(in,ACalcCmdContext.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		Utils.writeToParcel(dest,Type);
		Utils.writeToParcel(dest,Context);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<CalcCmd> CREATOR= new Creator<CalcCmd>()
	{
		@Override
		public CalcCmd createFromParcel(Parcel in)
		{
			return new CalcCmd				(in);
			}

		@Override
		public CalcCmd[] newArray(int size)
		{
			return new CalcCmd[size];
		}
	};
}
