package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's content server, which can't be had. Its data file maps each kind of
 * list to its lists by id ({"channel": {"2496": [...]}}); GET /kind?id=..&size=.. answers the
 * list, cut to size ([] when there is none), and any other path a file beside the data file.
 */
public class ContentServer implements HttpHandler {

	private final File mData;
	private final JsonObject mLists;

	private ContentServer(File data) throws IOException {
		mData = data;
		try (Reader in = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
			mLists = JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	/** Serves the data file on this machine's loopback address; port 0 takes a free one. */
	public static HttpServer start(File data, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new ContentServer(data));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> query = new HashMap<String, String>();
		if (exchange.getRequestURI().getQuery() != null) {
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
			}
		}
		byte[] body = null;
		if (mLists.has(name)) {
			JsonArray list = mLists.getAsJsonObject(name).getAsJsonArray(query.get("id"));
			int size = query.containsKey("size") ? Integer.parseInt(query.get("size")) : Integer.MAX_VALUE;
			JsonArray cut = new JsonArray();
			for (int i = 0; list != null && i < Math.min(size, list.size()); i++) {
				cut.add(list.get(i));
			}
			body = cut.toString().getBytes(StandardCharsets.UTF_8);
		} else if (new File(mData.getParentFile(), name).isFile()) {
			body = Files.readAllBytes(new File(mData.getParentFile(), name).toPath());
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}
}
