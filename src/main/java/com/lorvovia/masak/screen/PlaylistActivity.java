/*
 * Shows the configured playlists in an auto-fitting grid and fills in each one's video count and
 * thumbnail. onCreate binds the view, then setupRecyclerView attaches an adapter over
 * AppConfig.playlists, then loadFirstContent starts one fetch per playlist. Each successful
 * callback writes the details back into that shared list and refreshes the adapter, while
 * loadedCount counts finished callbacks of either kind.
 */
package com.lorvovia.masak.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.R;
import com.lorvovia.masak.adapter.PlaylistAdapter;
import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.PlaylistCallback;
import com.lorvovia.masak.util.VolleyHelper;
import com.lorvovia.masak.view.AutofitRecyclerView;
import com.lorvovia.masak.view.SpacingItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistActivity extends AppCompatActivity implements PlaylistAdapter.PlaylistItemClickListener {

    @BindView(R.id.recyclerview)
    AutofitRecyclerView autofitRecyclerView;

    private PlaylistAdapter adapter;
    private String tag = "PlaylistActivity";
    /**
     * Number of fetches that have reported back, successful or not; only onError reads it.
     */
    private int loadedCount = 0;

    private void loadPlaylistDetails(Playlist p) {
        VolleyHelper.fetchPlaylistItems(p, new PlaylistCallback() {
            @Override
            public void onPlaylistItem(Playlist playlist, Object responseObj) {
                loadedCount++;
                try {
                    JSONObject jsonObject = new JSONObject((String) responseObj);
                    // totalResults gives the video count; it is set before the thumbnail is read,
                    // so a response with an empty items array keeps the count and then throws at
                    // index 0, skipping the write-back below.
                    playlist.setTotalVideos(jsonObject.getJSONObject("pageInfo").optInt("totalResults"));
                    JSONObject snippet = jsonObject.getJSONArray("items").getJSONObject(0).getJSONObject("snippet");
                    playlist.setThumbnailUrl(snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
                    Logger.info(tag, "URLIMG: " + snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
                    // Replaces each entry with the same playlist id by the callback's object, so
                    // the adapter, which reads AppConfig.playlists, shows the new details.
                    for (int i = 0; i < AppConfig.playlists.size(); i++) {
                        if (AppConfig.playlists.get(i).getPlaylistId().equals(playlist.getPlaylistId()))
                            AppConfig.playlists.set(i, playlist);
                    }
                } catch (JSONException e) {
                    Logger.error(tag, playlist.getName() + "==" + e.toString());
                }
                // Refreshes after every success callback, including one whose parse failed.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Object responseObj) {
                loadedCount++;
                // On error the grid is refreshed only when this is the last callback overall, e.g.
                // with 4 playlists only on the fourth.
                if (loadedCount == AppConfig.playlists.size())
                    adapter.notifyDataSetChanged();
                Logger.error(tag, "Error: " + responseObj);
            }
        });
    }

    private void setupRecyclerView() {
        autofitRecyclerView.addItemDecoration(new SpacingItemDecoration(this));
        adapter = new PlaylistAdapter(this, AppConfig.playlists);
        adapter.setOnItemClickListener(this);
        autofitRecyclerView.setAdapter(adapter);
    }

    private void loadFirstContent() {
        Logger.info(tag, "getPlayListFirstContent");
        // Nothing is fetched when the list is null or empty.
        if (AppConfig.playlists != null && AppConfig.playlists.size() > 0)
            for (Playlist p : AppConfig.playlists) {
                loadPlaylistDetails(p);
            }
    }

    @Override
    public void onItemClick(View v, int pos) {
        // clicks on playlist items are not handled here
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_main);
        // Order matters: the view must be bound before the adapter is attached, and the adapter
        // must exist before any fetch callback calls notifyDataSetChanged.
        ButterKnife.bind(this);
        setupRecyclerView();
        loadFirstContent();
    }
}
