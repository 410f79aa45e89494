/*
 * Writes a plain object into a Parcel as one JSON string through a shared Gson and reads it back.
 * A class's CREATOR from creator reads exactly what its writeToParcel wrote with write.
 */
package de.brilevia.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/** Parcels a plain DTO as its JSON (transient fields are left out). */
public final class JsonParcel
{
    private static final Gson gson = new Gson();

    public static void write(Parcel dest, Object value)
    {
        dest.writeString(gson.toJson(value));
    }

    /**
     * Makes a deep copy through a JSON round trip into the value's runtime class. Transient
     * fields, such as Article's ERP map, come back unset, and null gives null.
     */
    public static <T> T copy(T value)
    {
        return value == null ? null : (T) gson.fromJson(gson.toJson(value), value.getClass());
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> cls)
    {
        return new Parcelable.Creator<T>()
        {
            @Override
            public T createFromParcel(Parcel source)
            {
                return gson.fromJson(source.readString(), cls);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size)
            {
                return (T[]) Array.newInstance(cls, size);
            }
        };
    }
}
