/*
 * Has no fields, so an instance carries no data: parcelling writes and reads nothing, and the wire
 * Gson writes it as an empty object and ignores every member of a reply.
 */
package de.brilevia.ws.v4.Common.Article;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Catalogue article (v3) of a quote article. No member is read by the app yet.
 */
public class Article_V3 implements Parcelable, Serializable
{
    public Article_V3()
    {
    }

    protected Article_V3(Parcel in)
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

    /**
     * Android finds this CREATOR by name, and each instance it makes is empty.
     */
    public static final Creator<Article_V3> CREATOR = new Creator<Article_V3>()
    {
        @Override
        public Article_V3 createFromParcel(Parcel in)
        {
            return new Article_V3(in);
        }

        @Override
        public Article_V3[] newArray(int size)
        {
            return new Article_V3[size];
        }
    };
}
