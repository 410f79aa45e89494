/*
 * Builds a GET URL from an operation name and name/value pairs, opens an HttpURLConnection, and
 * either hands the body stream to the caller's reader or throws with the service's error message.
 * Once opened, the connection is disconnected whether the call returns or throws.
 */
package de.brilevia.modules.haynesPro;

import de.brilevia.core.F;
import de.brilevia.dataservice.web.WebApplicationException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/** The HaynesPro REST service: GET {serviceUrl}/haynespro/{operation}?name=value..., JSON reply. */
public class HaynesProWebService
{
    private final String serviceUrl;

    public HaynesProWebService(String serviceUrl)
    {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Calls the operation with the name/value pairs (a value is a String or a list of Strings, which repeats the
     * name) and reads the reply with the reader. A reply other than 200 throws WebApplicationException.
     */
    public <T> T getResponseData(String operation, F.Function<InputStream, T> reader, Object... nameValuePairs) throws Exception
    {
        StringBuilder query = new StringBuilder();
        // Pairs are read two at a time; a trailing name without a value is dropped, and null
        // values add nothing. Example: ("carTypeId", "7", "ids", [a, b]) gives
        // "?carTypeId=7&ids=a&ids=b".
        for (int i = 0; i + 1 < nameValuePairs.length; i += 2)
        {
            Object value = nameValuePairs[i + 1];
            for (Object item : value instanceof Collection ? (Collection<?>) value : java.util.Collections.singletonList(value))
                if (item != null)
                    query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(F.toString(nameValuePairs[i]), "UTF-8"))
                            .append('=').append(URLEncoder.encode(F.toString(item), "UTF-8"));
        }
        // query starts with "?" only when it is non-empty, so an operation with no pairs gets a
        // bare path.
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + "/haynespro/" + operation + query).openConnection();
        try
        {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                JsonObject error = new Gson().fromJson(new InputStreamReader(connection.getErrorStream(), StandardCharsets.UTF_8), JsonObject.class);
                // An error body without a Message field falls back to "HTTP" plus the status code,
                // for example "HTTP 500".
                throw new WebApplicationException(error != null && error.has("Message") ? error.get("Message").getAsString() : "HTTP " + connection.getResponseCode());
            }
            try (InputStream stream = connection.getInputStream())
            {
                // The stream is closed once the reader returns, so the reader must finish with it
                // and not keep it.
                return reader.perform(stream);
            }
        }
        finally
        {
            connection.disconnect();
        }
    }
}
