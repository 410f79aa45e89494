package de.brilevia.ws;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import de.brilevia.dataservice.web.WebApplicationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One call of the web service: setData fills the body, execute posts it as JSON to {serviceUrl}/v4/{methodName} and
 * turns the reply into T with fromJSON. Synchronous; call it off the UI thread.
 */
public abstract class WebServiceV4Request<T>
{
    private final String methodName;

    /**
     * Builds the Gson that writes the body and reads the reply (resolves $type).
     */
    protected GsonBuilder gsonBuilder = createGsonBuilder();

    protected WebServiceV4Request(String methodName)
    {
        this.methodName = methodName;
    }

    /**
     * Puts the call's arguments under their wire names, nulls included. The base adds nothing.
     */
    public void setData(Map<String, Object> map)
    {
    }

    public abstract T fromJSON(WebServiceV4Response response);

    public T execute(String serviceUrl) throws Exception
    {
        // Insertion order is kept, so the body's members appear in the order setData put them.
        Map<String, Object> map = new LinkedHashMap<>();
        setData(map);
        // gsonBuilder is protected and not final, so a subclass may have cleared it.
        Gson gson = (gsonBuilder != null ? gsonBuilder : createGsonBuilder()).create();
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "/v4/" + methodName).openConnection();
        try
        {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream())
            {
                // The body must be written before getResponseCode, which sends the request and
                // waits for the reply.
                out.write(gson.toJson(map).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success; any other status, 201 and 204 included, takes the error
            // path. getErrorStream can be null, which read turns into "".
            String body = read(status == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream());
            if (status != HttpURLConnection.HTTP_OK)
                throw new WebApplicationException(errorMessage(status, body));
            return fromJSON(new WebServiceV4Response(body));
        }
        finally
        {
            // Runs on every path, including the thrown WebApplicationException.
            connection.disconnect();
        }
    }

    /**
     * The reply's "Message", or the status and body when the reply has none.
     */
    private static String errorMessage(int status, String body)
    {
        try
        {
            // An empty body parses to null and a non-object body throws; both end up in the catch.
            JsonElement message = new Gson().fromJson(body, JsonObject.class).get("Message");
            if (message != null && !message.isJsonNull())
                return message.getAsString();
        }
        catch (RuntimeException notJson)
        {
            // falls through to the plain text
        }
        // Status 500 with an empty body gives "HTTP 500"; with body "x" it gives "HTTP 500: x".
        return "HTTP " + status + (body.isEmpty() ? "" : ": " + body);
    }

    private static String read(InputStream in) throws IOException
    {
        if (in == null)
            return "";
        try (InputStream stream = in)
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; )
                bytes.write(buffer, 0, n);
            // The bytes are decoded once at the end, so a UTF-8 character split across two reads
            // stays intact.
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }

    /**
     * The wire Gson: nulls are written, dates as ISO text, and every de.brilevia object whose class has or inherits a
     * $type field gets $type = its class's simple name when the field is null. On reading, a $type picks the
     * concrete class: the simple name is looked up in the declared type's package, then in its base classes'
     * packages, and must be a subclass of the declared type.
     */
    public static GsonBuilder createGsonBuilder()
    {
        // The date pattern carries no offset, so dates are formatted and parsed in the default
        // time zone.
        return new GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapterFactory(new TypeNameAdapterFactory());
    }

    private static class TypeNameAdapterFactory implements TypeAdapterFactory
    {
        private static final String TYPE = "$type";

        @Override
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type)
        {
            Class<? super A> raw = type.getRawType();
            // Returning null hands enums, interfaces and foreign classes to Gson's usual adapters.
            if (raw.isEnum() || raw.isInterface() || !raw.getName().startsWith("de.brilevia."))
                return null;
            // The delegate skips this factory, so it does the plain field mapping without
            // recursing back here.
            TypeAdapter<A> delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            // getField sees only public fields, inherited ones included.
            boolean typed = hasTypeField(raw);
            return new TypeAdapter<A>()
            {
                @Override
                @SuppressWarnings("unchecked")
                public void write(JsonWriter out, A value) throws IOException
                {
                    // A subclass value held under a base type is written with the subclass's
                    // adapter, so its own fields and $type appear.
                    if (value != null && value.getClass() != raw)
                    {
                        ((TypeAdapter<Object>) gson.getAdapter(value.getClass())).write(out, value);
                        return;
                    }
                    if (value == null || !typed)
                    {
                        delegate.write(out, value);
                        return;
                    }
                    // A CalcArticle whose $type is null is written with "$type":"CalcArticle"; a
                    // $type already set is kept.
                    JsonObject json = delegate.toJsonTree(value).getAsJsonObject();
                    JsonElement name = json.get(TYPE);
                    if (name == null || name.isJsonNull())
                        json.addProperty(TYPE, raw.getSimpleName());
                    elements.write(out, json);
                }

                @Override
                @SuppressWarnings("unchecked")
                public A read(JsonReader in) throws IOException
                {
                    // The whole element is read first, so $type may appear anywhere among the
                    // members.
                    JsonElement json = elements.read(in);
                    Class<?> concrete = json.isJsonObject() ? resolve(raw, json.getAsJsonObject().get(TYPE)) : null;
                    // An unknown or unresolvable $type falls back to the declared type.
                    if (concrete != null && concrete != raw)
                        return (A) gson.getAdapter(concrete).fromJsonTree(json);
                    return delegate.fromJsonTree(json);
                }
            };
        }

        private static boolean hasTypeField(Class<?> cls)
        {
            try
            {
                cls.getField(TYPE);
                return true;
            }
            catch (NoSuchFieldException e)
            {
                return false;
            }
        }

        private static Class<?> resolve(Class<?> declared, JsonElement name)
        {
            if (name == null || !name.isJsonPrimitive())
                return null;
            // With declared type ACalcStateContext and $type "AdditionalWorkCalcStateContext", the
            // first try is de.brilevia.ws.v4.FastCalculator.V1.AdditionalWorkCalcStateContext.
            for (Class<?> c = declared; c != null && c != Object.class; c = c.getSuperclass())
            {
                String pkg = c.getName().substring(0, c.getName().lastIndexOf('.') + 1);
                try
                {
                    // false: the class is not initialised just to test the name.
                    Class<?> found = Class.forName(pkg + name.getAsString(), false, declared.getClassLoader());
                    // A class found with that name that is not a subtype is skipped, and the base
                    // class's package is tried next.
                    if (declared.isAssignableFrom(found))
                        return found;
                }
                catch (ClassNotFoundException e)
                {
                    // not in this package, try the base class's
                }
            }
            return null;
        }
    }
}
