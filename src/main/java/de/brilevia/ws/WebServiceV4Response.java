package de.brilevia.ws;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * The body of a web-service reply (status 200).
 */
public class WebServiceV4Response
{
    private final String body;

    public WebServiceV4Response(String body)
    {
        this.body = body;
    }

    public String getBody()
    {
        return body;
    }

    /**
     * The whole body as a cls; a null gson means the default one of WebServiceV4Request.
     */
    public <T> T getItem(Gson gson, Class<T> cls)
    {
        // A null gson lacks any adapters a request added, such as ServiceCall's Uri handling.
        return gson(gson).fromJson(body, cls);
    }

    /**
     * The body's member of that name as a cls, or null when the body has no such member.
     */
    public <T> T getItem(Gson gson, String member, Class<T> cls)
    {
        // A body that is not an object yields null, and so does a member holding JSON null.
        JsonElement root = JsonParser.parseString(body);
        JsonElement item = root.isJsonObject() ? root.getAsJsonObject().get(member) : null;
        return item == null ? null : gson(gson).fromJson(item, cls);
    }

    private static Gson gson(Gson gson)
    {
        // A new Gson is built on every call.
        return gson != null ? gson : WebServiceV4Request.createGsonBuilder().create();
    }
}
