/*
 * Builds a web-service call from a method name, a reply type and a flat list of alternating
 * argument names and values. The constructor registers Uri adapters on the shared builder, so both
 * the sent body and the parsed reply carry a Uri as its string form. setData adds the pairs after
 * the base entries, and fromJSON reads the whole body as resultType.
 */
package de.brilevia.ws;

import android.net.Uri;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/** A web-service call: the arguments as name/value pairs, the reply read as the given type. */
public class ServiceCall<T> extends WebServiceV4Request<T>
{
    private final Type resultType;
    private final Object[] arguments;

    public ServiceCall(String methodName, Type resultType, Object... namesAndValues)
    {
        super(methodName);
        this.resultType = resultType;
        this.arguments = namesAndValues;
        gsonBuilder.registerTypeHierarchyAdapter(Uri.class, (JsonDeserializer<Uri>) (json, type, context) -> Uri.parse(json.getAsString()));
        gsonBuilder.registerTypeHierarchyAdapter(Uri.class, (JsonSerializer<Uri>) (uri, type, context) -> new JsonPrimitive(uri.toString()));
    }

    @Override
    public void setData(Map<String, Object> map)
    {
        super.setData(map);
        // Pairs are read two at a time, so ("a", 1, "b", null) gives a=1 and b=null, and an odd
        // last name is skipped.
        for (int i = 0; i + 1 < arguments.length; i += 2)
            map.put((String) arguments[i], arguments[i + 1]);
    }

    @Override
    public T fromJSON(WebServiceV4Response response)
    {
        return gsonBuilder.create().fromJson(response.getBody(), resultType);
    }
}
