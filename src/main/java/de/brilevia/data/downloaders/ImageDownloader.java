/*
 * Fetches a URL on the calling thread with HttpURLConnection, sending the given headers and, when
 * a checksum is known, an If-None-Match header. A 200 reply is read fully into memory and its ETag
 * is kept. A 304 reply leaves both fields null. After either of these, onResponse runs and the
 * caller then reads getResponse and getResponseChecksum. Any other status, or an exception, calls
 * onError with the status code instead.
 */
package de.brilevia.data.downloaders;

import de.brilevia.data.task.MethodCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads an image synchronously. With the checksum of a cached copy the server may answer "not
 * modified"; the response is then null.
 */
public class ImageDownloader implements Runnable
{
    private final String url;
    private final String checksum;
    private final Map<String, String> headers;
    private final MethodCallback callback;
    private byte[] response;
    private String responseChecksum;

    public ImageDownloader(String url, String checksum, Map<String, String> headers, MethodCallback callback)
    {
        this.url = url;
        this.checksum = checksum;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        // Stays -1 when the failure comes before a status is read, for example a malformed URL or
        // a failed connection, so onError(-1) means there was no HTTP answer.
        int code = -1;
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            // The server compares this value with the image's current ETag and answers 304 when it
            // is unchanged.
            if (checksum != null)
                connection.setRequestProperty("If-None-Match", checksum);
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK)
            {
                try (InputStream in = connection.getInputStream())
                {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // Reads in 8 KB chunks until read returns -1 at the end of the stream; a
                    // zero-length read also ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; )
                        out.write(buffer, 0, n);
                    response = out.toByteArray();
                }
                // This ETag is what the caller stores and sends back as the checksum next time.
                responseChecksum = connection.getHeaderField("ETag");
            }
            else if (code != HttpURLConnection.HTTP_NOT_MODIFIED)
            {
                callback.onError(code);
                return;
            }
        }
        catch (Exception e)
        {
            callback.onError(code);
            return;
        }
        callback.onResponse();
    }

    public byte[] getResponse()
    {
        return response;
    }

    public String getResponseChecksum()
    {
        return responseChecksum;
    }
}
