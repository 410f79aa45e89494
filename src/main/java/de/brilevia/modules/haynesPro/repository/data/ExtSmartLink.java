/*
 * Makes a smart link both Serializable and Parcelable. The Parcel constructor reads id1, id2,
 * operation and then text in the same order that writeToParcel writes them, and CREATOR lets
 * Android rebuild links and link arrays from a Parcel.
 */
package de.brilevia.modules.haynesPro.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;

/** A link from a content item to other HaynesPro content (operation with its ids) or an image (IMAGE, id2). */
public class ExtSmartLink implements Parcelable, Serializable
{
    public String id1;
    public String id2;
    public String operation;
    public List<String> text;

    public ExtSmartLink()
    {
    }

    protected ExtSmartLink(Parcel in)
    {
        id1 = in.readString();
        id2 = in.readString();
        operation = in.readString();
        // Must stay the fourth read, matching the fourth write in writeToParcel; reordering either
        // side alone shifts every field after it.
        text = Utils.readFromParcel(in, ExtSmartLink.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id1);
        dest.writeString(id2);
        dest.writeString(operation);
        Utils.writeToParcel(dest, text);
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<ExtSmartLink> CREATOR = new Creator<ExtSmartLink>()
    {
        public ExtSmartLink createFromParcel(Parcel in)
        {
            return new ExtSmartLink(in);
        }

        public ExtSmartLink[] newArray(int size)
        {
            return new ExtSmartLink[size];
        }
    };
}
