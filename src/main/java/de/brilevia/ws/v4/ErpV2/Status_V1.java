/*
 * Carries no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing,
 * leaving the parcel position where it was. The wire Gson writes it as an empty object and fills
 * nothing in from a reply.
 */
package de.brilevia.ws.v4.ErpV2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Status of an ERP order item. No member is read by the app yet.
 */
public class Status_V1 implements Parcelable, Serializable
{
    public Status_V1()
    {
    }

    protected Status_V1(Parcel in)
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<Status_V1> CREATOR = new Creator<Status_V1>()
    {
        @Override
        public Status_V1 createFromParcel(Parcel in)
        {
            return new Status_V1(in);
        }

        @Override
        public Status_V1[] newArray(int size)
        {
            return new Status_V1[size];
        }
    };
}
