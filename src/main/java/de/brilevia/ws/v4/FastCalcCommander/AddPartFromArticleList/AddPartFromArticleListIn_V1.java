/*
 * Carries the arguments of one request as ten public fields and moves them across Android parcels.
 * writeToParcel appends each field through Utils, and CREATOR rebuilds an instance by calling the
 * Parcel constructor, which reads the fields back in the same sequence. Serializable is also
 * implemented, so the same object can go through Java serialization.
 */
package de.brilevia.ws.v4.FastCalcCommander.AddPartFromArticleList;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1;
import de.brilevia.ws.v4.FastCalculator.V1.CalcState;

import java.io.Serializable;

public class AddPartFromArticleListIn_V1 implements Parcelable, Serializable {
	
	// args
	public ExecuteCalcCmdIn_V1 DataIn;
	public String EArtNr;
	public String GenArtId;
	public Long GenArtNr;
	public Long IArtNr;
	public String OeGroupId;
	public CalcState ParentCalcState;
	public String PartId;
	public Boolean ResetCmds;
	public Long SupplierId;
	
	public AddPartFromArticleListIn_V1() {
	}	
	
	/**
	 * Reads fields strictly in the order writeToParcel writes them, DataIn first and SupplierId
	 * last; reordering either side alone makes every later read pick up the wrong value.
	 */
	protected AddPartFromArticleListIn_V1(Parcel aIn) {
		DataIn = Utils.readFromParcel(aIn, ExecuteCalcCmdIn_V1.class);
		EArtNr = Utils.readFromParcel(aIn, String.class);
		GenArtId = Utils.readFromParcel(aIn, String.class);
		GenArtNr = Utils.readFromParcel(aIn, Long.class);
		IArtNr = Utils.readFromParcel(aIn, Long.class);
		OeGroupId = Utils.readFromParcel(aIn, String.class);
		ParentCalcState = Utils.readFromParcel(aIn, CalcState.class);
		PartId = Utils.readFromParcel(aIn, String.class);
		ResetCmds = Utils.readFromParcel(aIn, Boolean.class);
		SupplierId = Utils.readFromParcel(aIn, Long.class);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel contents include no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel aOut, int flags) {
		Utils.writeToParcel(aOut, DataIn);
		Utils.writeToParcel(aOut, EArtNr);
		Utils.writeToParcel(aOut, GenArtId);
		Utils.writeToParcel(aOut, GenArtNr);
		Utils.writeToParcel(aOut, IArtNr);
		Utils.writeToParcel(aOut, OeGroupId);
		Utils.writeToParcel(aOut, ParentCalcState);
		Utils.writeToParcel(aOut, PartId);
		Utils.writeToParcel(aOut, ResetCmds);
		Utils.writeToParcel(aOut, SupplierId);
	}


	/**
	 * Android finds this static field by name to rebuild instances; createFromParcel delegates to
	 * the protected constructor.
	 */
	@SuppressLint("ParcelClassLoader")
	public static final Parcelable.Creator<AddPartFromArticleListIn_V1> CREATOR = new Parcelable.Creator<AddPartFromArticleListIn_V1>() {
		public AddPartFromArticleListIn_V1 createFromParcel(Parcel aIn) {
			return new AddPartFromArticleListIn_V1(aIn);
		}

		public AddPartFromArticleListIn_V1[] newArray(int size) {
			return new  AddPartFromArticleListIn_V1[size];
		}
	};
}
