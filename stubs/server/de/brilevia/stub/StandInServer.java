// Stand-in for the workshop web service: the HTTP core (v4 JSON calls, HaynesPro REST, images) that area services fill.
package de.brilevia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import de.brilevia.ws.WebServiceV4Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory HTTP server on a free loopback port. Routes: POST /v4/{method} (JSON body -> JSON reply),
 * GET /{prefix}/{operation}?name=value... (REST, e.g. /haynespro/...), GET /images/{file} (files of data/images, with an ETag).
 * Requests are served one at a time, so handlers and their in-memory state need no locking.
 */
public class StandInServer
{
    /** An area service (one class per area) registers its handlers in {@link #register}. */
    public interface Service { void register(StandInServer server); }

    /** Handles a v4 call: gets the request body, returns the object serialized as the reply. */
    public interface Handler { Object handle(JsonObject body) throws Exception; }

    /** Handles a REST GET: gets the query (a repeated name gives several values), returns the reply object. */
    public interface RestHandler { Object handle(Map<String, List<String>> query) throws Exception; }

    /** Thrown by a handler to answer HTTP 500 {"Message": message}, which the client raises as WebApplicationException. */
    public static class Fault extends RuntimeException
    {
        public Fault(String message) { super(message); }
    }

    /** The app's Gson (writes and reads $type), serializing nulls; used for every reply. */
    public static final Gson GSON = WebServiceV4Request.createGsonBuilder().serializeNulls().create();
    /** Data folder, relative to the project root (the Maven basedir). */
    public static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer http;
    private final Map<String, Handler> v4Handlers = new HashMap<>();
    private final Map<String, RestHandler> restHandlers = new HashMap<>();

    private StandInServer() throws IOException
    {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        for (Service service : new Service[] { new HaynesProService(), new FastCalcService(), new VehicleService(), new ErpService(), new RepairTimePriceService() })
            service.register(this);
    }

    public static StandInServer start()
    {
        try
        {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** Base address without trailing slash, e.g. http://127.0.0.1:41234 (the app's service URL). */
    public String getUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Registers the handler of POST /v4/{method}, method named "Area.Method". */
    public void v4(String method, Handler handler) { v4Handlers.put(method, handler); }

    /** Registers the handler of GET /{prefix}/{operation}, e.g. rest("haynespro", "GetX", q -> ...). */
    public void rest(String prefix, String operation, RestHandler handler) { restHandlers.put(prefix + "/" + operation, handler); }

    /** Parses the JSON file stubs/server/data/{file}. */
    public static JsonElement data(String file)
    {
        try
        {
            return JsonParser.parseString(Files.readString(DATA.resolve(file), StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException
    {
        String path = ex.getRequestURI().getPath().substring(1);
        int slash = path.indexOf('/');
        String first = slash < 0 ? path : path.substring(0, slash), rest = slash < 0 ? "" : path.substring(slash + 1);
        try
        {
            if (first.equals("images"))
            {
                Path file = DATA.resolve("images").resolve(Paths.get(rest).getFileName().toString());
                if (!Files.isRegularFile(file))
                    throw new Fault("No image " + rest);
                // the content's hash is the ETag; a client that sends it back gets "not modified"
                byte[] image = Files.readAllBytes(file);
                String etag = "\"" + Integer.toHexString(java.util.Arrays.hashCode(image)) + "\"";
                ex.getResponseHeaders().set("ETag", etag);
                boolean unchanged = etag.equals(ex.getRequestHeaders().getFirst("If-None-Match"));
                reply(ex, unchanged ? 304 : 200, "image/png", unchanged ? new byte[0] : image);
                return;
            }
            Object result;
            if (first.equals("v4") && v4Handlers.containsKey(rest))
            {
                String body;
                try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                JsonElement json = body.isBlank() ? null : JsonParser.parseString(body);
                result = v4Handlers.get(rest).handle(json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
            }
            else if (restHandlers.containsKey(path))
                result = restHandlers.get(path).handle(query(ex.getRequestURI().getRawQuery()));
            else
                throw new Fault("No handler for " + ex.getRequestMethod() + " /" + path);
            reply(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        }
        catch (Exception e)
        {
            if (!(e instanceof Fault))
                e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("Message", e.getMessage() != null ? e.getMessage() : e.toString());
            reply(ex, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, List<String>> query(String raw)
    {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String pair : raw.split("&"))
            {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        return query;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException
    {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
