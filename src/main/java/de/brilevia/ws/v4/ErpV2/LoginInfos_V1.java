/*
 * Bundles what a login needs, namely identifiers, credentials, an external system number, a
 * service URL, a session id and a language id, so it can be passed between Android components in a
 * Parcel or through Java serialization. writeToParcel writes the eight fields in declaration order
 * and the Parcel constructor reads them back in that order, so a new field must go into both
 * methods at the same position.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;

public class LoginInfos_V1 implements Parcelable, Serializable
{

	public String	MandatorID;

	public String	CustomerID;

	public String	Username;

	public String	Password;

	public Integer	ExternalSystemID;

	public String	WSUrl;

	public String	ExternalSessionID;

	/**
	 * Declared last and parcelled last; keeping declaration, write and read orders the same makes
	 * the pairing easy to check.
	 */
	public String LanguageId;

	
	///////////////////////////////////////////////
	//	PARCEABLE IMPLEMENTATION
	///////////////////////////////////////////////
	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<LoginInfos_V1>	CREATOR	= new Parcelable.Creator<LoginInfos_V1>()
																		{
																			public LoginInfos_V1 createFromParcel(Parcel in)
																			{
																				return new LoginInfos_V1(in);
																			}

																			public LoginInfos_V1[] newArray(int size)
																			{
																				return new LoginInfos_V1[size];
																			}
																		};

	public LoginInfos_V1() 	{ }
	
	protected LoginInfos_V1(Parcel in) 
	{	
		this.MandatorID = Utils.readFromParcel(in, String.class);
		this.CustomerID = Utils.readFromParcel(in, String.class);
		this.Username = Utils.readFromParcel(in, String.class);
		this.Password = Utils.readFromParcel(in, String.class);
		// This is the only non-String field, so its slot between Password and WSUrl must match in
		// both methods or the values that follow it are read out of place.
		this.ExternalSystemID = Utils.readFromParcel(in, Integer.class);
		this.WSUrl = Utils.readFromParcel(in, String.class);
		this.ExternalSessionID = Utils.readFromParcel(in, String.class);
		this.LanguageId = Utils.readFromParcel(in, String.class);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		Utils.writeToParcel(dest, this.MandatorID);
		Utils.writeToParcel(dest, this.CustomerID);
		Utils.writeToParcel(dest, this.Username);
		Utils.writeToParcel(dest, this.Password);
		Utils.writeToParcel(dest, this.ExternalSystemID);
		Utils.writeToParcel(dest, this.WSUrl);
		Utils.writeToParcel(dest, this.ExternalSessionID);
		Utils.writeToParcel(dest, this.LanguageId);
	}

}
