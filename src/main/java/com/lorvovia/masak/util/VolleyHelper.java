package com.lorvovia.masak.util;

import com.net.http.i;
import com.a.a.n;
import com.a.a.s;
import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.app.AppController;
import com.lorvovia.masak.model.Playlist;

import java.util.HashMap;
import java.util.Map;

public class VolleyHelper {

	public static void fetchPlaylistItems(final Playlist playlist, final PlaylistCallback callback) {
		// maxResults is 1, so the response holds at most the first item of the playlist.
		String url = String.format("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=%s&maxResults=%s&key=%s",
				playlist.getPlaylistId(), 1, AppConfig.youtubeApiKey);

		// Both callbacks allow a null callback, and then the result is dropped.
		i strReq = new i(0, url, new n.b<String>() {

			@Override
			public void a(String response) {
				if (callback != null)
					callback.onPlaylistItem(playlist, response);
			}
		}, new n.a() {

			@Override
			public void a(s error) {
				// A missing error or message is reported as "" and never as null.
				if (error != null && error.getMessage() != null) {
					if (callback != null)
						callback.onError(error.getMessage());
				} else if (callback != null)
					callback.onError("");
			}
		}) {
			@Override
			public Map<String,String> a() {
				Map<String,String> headers = new HashMap<>();
				// If http.agent is unset, "" + sends the text "null".
				headers.put("User-agent", "" + System.getProperty("http.agent"));
				return headers;
			}
		};

		// Requires AppController.onCreate to have run, as getInstance is null before that.
		AppController.getInstance().addToRequestQueue(strReq, "VolleyUtils");
	}

	public static void doGet(final String url, final ResponseCallback callback) {

		Logger.info("VolleyUtils", "doGet: " + url);

		i strReq = new i(0, url, new n.b<String>() {

			@Override
			public void a(String response) {
				Logger.info("VolleyUtils", "doGet: " + response);
				if (callback != null)
					callback.onSuccess(response);
			}
		}, new n.a() {

			@Override
			public void a(s error) {
				if (error != null && error.getMessage() != null) {
					if (callback != null)
						callback.onError(error.getMessage());
				} else if (callback != null)
					callback.onError("");
			}
		}) {
			@Override
			public Map<String,String> a() {
				Map<String,String> headers = new HashMap<>();
				headers.put("User-agent", "" + System.getProperty("http.agent"));
				return headers;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, "VolleyUtils");
	}
}
