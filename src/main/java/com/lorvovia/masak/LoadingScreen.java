/*
 * Fetches the playlist list from AppConfig.baseUrl as a JSON array, turns each entry into a
 * Playlist in the shared list, then starts the main screen and closes itself. Any network or parse
 * failure ends in a dialog whose button starts the same request again.
 */
package com.lorvovia.masak;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.ResponseCallback;
import com.lorvovia.masak.util.UiHelper;
import com.lorvovia.masak.util.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen: loads the playlist list into AppConfig.playlists, then opens MyMainActivity.
 * A failed load offers a retry.
 */
public class LoadingScreen extends AppCompatActivity {

	private String tag = "LoadingScreen";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_start);
		loadPlaylists();
	}

	/**
	 * Expects entries with string fields title and playlistid; a missing field throws
	 * JSONException and takes the error path.
	 */
	private void loadPlaylists() {
		VolleyHelper.doGet(AppConfig.baseUrl, new ResponseCallback() {
			@Override
			public void onSuccess(Object result) {
				try {
					JSONArray arrays = new JSONArray((String) result);
					// Cleared only after the body parsed as an array, so a retry never appends a
					// second copy; entries added before a bad element stay until the next attempt
					// clears them.
					AppConfig.playlists.clear();
					for (int i = 0; i < arrays.length(); i++) {
						JSONObject object = arrays.getJSONObject(i);
						AppConfig.playlists.add(new Playlist(object.getString("title"), object.getString("playlistid")));
					}
				} catch (JSONException e) {
					// The return keeps a malformed answer from opening the main screen.
					onError(e.toString());
					return;
				}
				startActivity(new Intent(LoadingScreen.this, MyMainActivity.class));
				// Finishing takes the loading screen off the back stack, so Back from the main
				// screen does not come here.
				finish();
			}

			@Override
			public void onError(Object error) {
				Logger.error(tag, "Error: " + error);
				UiHelper.showAlertDialog(LoadingScreen.this, "Gagal memuat playlist", "Coba lagi", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each failure shows its own dialog; the button repeats the whole load.
						loadPlaylists();
					}
				});
			}
		});
	}
}
