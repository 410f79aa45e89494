/*
 * Parses UTF-8 JSON from a stream with Gson, into either one object of the given class or a list
 * of them. Each method falls back to a fresh default Gson when none is passed.
 */
package de.brilevia.tools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Reads JSON replies; a null Gson means the default one. */
public class Json
{
    public static <T> List<T> getList(InputStream stream, Gson gson, Class<T> itemClass)
    {
        // The parameterized type tells Gson the item class, so the list elements are built as
        // itemClass.
        return orDefault(gson).fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), TypeToken.getParameterized(List.class, itemClass).getType());
    }

    public static <T> T getItem(InputStream stream, Gson gson, Class<T> itemClass)
    {
        return orDefault(gson).fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), itemClass);
    }

    private static Gson orDefault(Gson gson)
    {
        return gson != null ? gson : new Gson();
    }
}
