package server;

import com.lorvovia.masak.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the two servers the app reads, which can't be reached here: the playlist list at
 * url_base and the YouTube Data API v3 playlistItems. It answers on a free loopback port from
 * playlists.json, computing pages, totals and errors from the request; every thumbnail is
 * thumb.png.
 */
public class PlaylistServer {
	private final HttpServer http;
	private final JSONArray playlists;
	private final byte[] thumb;

	/** Starts a server and points the app's settings at it. */
	public static PlaylistServer start() throws IOException, JSONException {
		PlaylistServer server = new PlaylistServer();
		AppConfig.baseUrl = server.url() + "/playlists";
		AppConfig.youtubeApiUrl = server.url() + "/youtube/v3/";
		return server;
	}

	private PlaylistServer() throws IOException, JSONException {
		playlists = new JSONArray(new String(read("/playlists.json"), StandardCharsets.UTF_8));
		thumb = read("/thumb.png");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private static byte[] read(String name) throws IOException {
		try (InputStream in = PlaylistServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.equals("/playlists")) {
				JSONArray list = new JSONArray();
				for (int i = 0; i < playlists.length(); i++) {
					JSONObject playlist = playlists.getJSONObject(i);
					list.put(new JSONObject().put("title", playlist.getString("title")).put("playlistid", playlist.getString("playlistid")));
				}
				send(exchange, 200, "application/json", list.toString());
			} else if (path.equals("/youtube/v3/playlistItems")) {
				playlistItems(exchange, query(exchange.getRequestURI().getRawQuery()));
			} else if (path.startsWith("/thumb/")) {
				send(exchange, 200, "image/png", thumb);
			} else {
				error(exchange, 404, "notFound");
			}
		} catch (NumberFormatException e) {
			error(exchange, 400, "invalidParameter");
		} catch (JSONException e) {
			error(exchange, 500, e.toString());
		}
	}

	private void playlistItems(HttpExchange exchange, Map<String, String> query) throws IOException, JSONException {
		// Only checks that a key is present, so any value passes; the real API also rejects
		// unknown keys.
		if (query.getOrDefault("key", "").isEmpty()) {
			error(exchange, 403, "keyMissing");
			return;
		}
		JSONArray videos = null;
		for (int i = 0; i < playlists.length(); i++) {
			if (playlists.getJSONObject(i).getString("playlistid").equals(query.get("playlistId")))
				videos = playlists.getJSONObject(i).getJSONArray("videos");
		}
		if (videos == null) {
			error(exchange, 404, "playlistNotFound");
			return;
		}
		// The part parameter is never read here, though the YouTube Data API requires it.
		int max = Math.max(0, Math.min(50, Integer.parseInt(query.getOrDefault("maxResults", "5"))));
		int start = 0;
		String token = query.get("pageToken");
		if (token != null) {
			// Page tokens here are "p" plus a start index; the real API's page tokens are opaque
			// strings.
			start = token.matches("p[0-9]{1,9}") ? Integer.parseInt(token.substring(1)) : -1;
			if (start <= 0 || start >= videos.length()) {
				error(exchange, 400, "invalidPageToken");
				return;
			}
		}
		int end = Math.min(videos.length(), start + max);
		JSONArray items = new JSONArray();
		for (int i = start; i < end; i++) {
			JSONObject video = videos.getJSONObject(i);
			String thumbs = url() + "/thumb/" + video.getString("videoId") + "/";
			// Only some snippet fields are sent; the real API also gives channel and playlist ids,
			// among others.
			JSONObject snippet = new JSONObject()
					.put("publishedAt", video.getString("publishedAt"))
					.put("title", video.getString("title"))
					.put("description", video.getString("description"))
					.put("position", i)
					.put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("videoId")))
					.put("thumbnails", new JSONObject()
							.put("default", new JSONObject().put("url", thumbs + "default.png"))
							.put("medium", new JSONObject().put("url", thumbs + "mqdefault.png"))
							.put("high", new JSONObject().put("url", thumbs + "hqdefault.png")));
			items.put(new JSONObject().put("snippet", snippet));
		}
		JSONObject answer = new JSONObject()
				.put("pageInfo", new JSONObject().put("totalResults", videos.length()).put("resultsPerPage", max))
				.put("items", items);
		if (end < videos.length()) answer.put("nextPageToken", "p" + end);
		send(exchange, 200, "application/json", answer.toString());
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static void error(HttpExchange exchange, int status, String reason) throws IOException {
		// Errors carry only a code and a message; the real API adds an errors list with reasons.
		send(exchange, status, "application/json", "{\"error\":{\"code\":" + status + ",\"message\":\"" + reason + "\"}}");
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
