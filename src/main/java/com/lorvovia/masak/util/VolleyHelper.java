/*
 * Builds Volley GET requests whose string responses go to a callback, and queues them through the
 * AppController singleton under the tag VolleyUtils. fetchPlaylistItems asks the YouTube
 * playlistItems endpoint for snippet data of a playlist and returns the raw JSON with the
 * playlist. doGet fetches any URL. Both send the system http.agent value as User-agent and report
 * errors as their message, or as an empty string when there is none.
 */
package com.lorvovia.masak.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.app.AppController;
import com.lorvovia.masak.model.Playlist;

import java.util.HashMap;
import java.util.Map;

public class VolleyHelper {

	public static void fetchPlaylistItems(final Playlist playlist, final PlaylistCallback callback) {
		// maxResults is 1, so even a playlist of 50 videos yields a response listing a single
		// item.
		String url = String.format(AppConfig.youtubeApiUrl + "playlistItems?part=snippet&playlistId=%s&maxResults=%s&key=%s",
				playlist.getPlaylistId(), 1, AppConfig.youtubeApiKey);

		StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				if (callback != null)
					callback.onPlaylistItem(playlist, response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null && error.getMessage() != null) {
					if (callback != null)
						callback.onError(error.getMessage());
				} else if (callback != null)
					callback.onError("");
			}
		}) {
			@Override
			public Map<String,String> getHeaders() {
				Map<String,String> headers = new HashMap<>();
				headers.put("User-agent", "" + System.getProperty("http.agent"));
				return headers;
			}
		};

		// Needs AppController.onCreate to have run first, since getInstance returns null before
		// that.
		AppController.getInstance().addToRequestQueue(strReq, "VolleyUtils");
	}

	public static void doGet(final String url, final ResponseCallback callback) {

		// Printed only when Logger is enabled.
		Logger.info("VolleyUtils", "doGet: " + url);

		StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The full response body is logged too, under the same Logger switch.
				Logger.info("VolleyUtils", "doGet: " + response);
				if (callback != null)
					callback.onSuccess(response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// With a null callback the error is discarded.
				if (error != null && error.getMessage() != null) {
					if (callback != null)
						callback.onError(error.getMessage());
				} else if (callback != null)
					callback.onError("");
			}
		}) {
			@Override
			public Map<String,String> getHeaders() {
				Map<String,String> headers = new HashMap<>();
				headers.put("User-agent", "" + System.getProperty("http.agent"));
				return headers;
			}
		};

		AppController.getInstance().addToRequestQueue(strReq, "VolleyUtils");
	}
}
