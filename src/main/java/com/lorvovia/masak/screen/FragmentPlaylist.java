/*
 * Shows the shared AppConfig.playlists list in a grid and fills in each playlist's video count and
 * thumbnail. When the view is created, loadPlaylists sends one fetchPlaylistItems request per
 * playlist. Each success reads pageInfo.totalResults and the first item's default thumbnail, then
 * writes the updated playlist back into the shared list. The adapter is built on that same list,
 * so one notifyDataSetChanged after the last response, success or error, redraws all entries.
 * Tapping an entry hands that playlist to MyMainActivity.openPlaylist.
 */
package com.lorvovia.masak.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.MyMainActivity;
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

public class FragmentPlaylist extends Fragment implements PlaylistAdapter.PlaylistItemClickListener {

    private String tag = "FragmentPlaylist";
    private GridLayoutManager layoutManager;
    private PlaylistAdapter adapter;
    /**
     * loadedCount counts finished requests of the current load, whether they succeed or fail.
     */
    private int loadedCount = 0, spanCount;

    @BindView(R.id.recyclerview)
    AutofitRecyclerView autofitRecyclerView;


    /**
     * The count is raised before parsing, so a response that fails to parse still counts toward
     * the refresh. Example with 3 playlists: responses can arrive in any order, and the adapter
     * refreshes once, on whichever callback brings loadedCount to 3.
     */
    private void loadPlaylistDetails(final Playlist playlist) {
        VolleyHelper.fetchPlaylistItems(playlist, new PlaylistCallback() {
            @Override
            public void onPlaylistItem(Playlist playlist, Object result) {
                //increment
                loadedCount++;

                try {
                    JSONObject all = new JSONObject((String)result);

                    JSONObject pageInfo = all.getJSONObject("pageInfo");
                    // optInt gives 0 when totalResults is absent. The count is set before the
                    // thumbnail lookup, so an empty items array, which makes getJSONObject(0)
                    // throw, still leaves the count in place.
                    playlist.setTotalVideos(pageInfo.optInt("totalResults"));

                    //load thumbnail
                    JSONObject itemFirst = all.getJSONArray("items").getJSONObject(0);
                    JSONObject snippet = itemFirst.getJSONObject("snippet");
                    playlist.setThumbnailUrl(snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));

                    Logger.info(tag, "URLIMG: "+snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));

                    //set to global var
                    for (int i = 0 ; i < AppConfig.playlists.size(); i++) {
                        // Every entry with the same playlist id is replaced, not only the first.
                        if (AppConfig.playlists.get(i).getPlaylistId().equals(playlist.getPlaylistId())) {
                            AppConfig.playlists.set(i,playlist);
                        }
                    }

                } catch (JSONException e) {
                    Logger.error(tag, e.toString());
                }

                if (loadedCount == AppConfig.playlists.size()) {
                    //reload adapter
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Object error) {
                //increment
                loadedCount++;

                // Errors count too; without this, the refresh would never run once any request
                // fails.
                if (loadedCount == AppConfig.playlists.size()) {
                    //reload adapter
                    adapter.notifyDataSetChanged();
                }

                Logger.error(tag, "Error: "+error);
            }
        });

    }

    private void loadPlaylists() {
        Logger.info(tag, "getPlayListFirstContent");
        // The count is reset for each load, so a recreated view counts its own responses from
        // zero. With a null or empty list, no request is sent and no refresh happens.
        loadedCount = 0;
        if (AppConfig.playlists != null && AppConfig.playlists.size() > 0) {
            for (Playlist data : AppConfig.playlists) {
                loadPlaylistDetails(data);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_playlist_list, container, false);
        ButterKnife.bind(this, view);

        // The AutofitRecyclerView must already carry a GridLayoutManager, or this cast fails.
        layoutManager = (GridLayoutManager) autofitRecyclerView.getLayoutManager();
        spanCount = layoutManager.getSpanCount();
        autofitRecyclerView.setLayoutManager(layoutManager);

        //add spacing
        autofitRecyclerView.addItemDecoration(new SpacingItemDecoration(getActivity()));

        //init adapter
        adapter = new PlaylistAdapter(getActivity(), AppConfig.playlists);

        //set item click
        adapter.setOnItemClickListener(this);
        autofitRecyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * position indexes AppConfig.playlists, the same list the adapter displays.
     */
    @Override
    public void onItemClick(View v, int position) {
        //open list of video for this playlist
        Playlist playlist = AppConfig.playlists.get(position);

        ((MyMainActivity) getActivity()).openPlaylist(playlist);
    }

    /**
     * Loading starts here, not in onCreateView, so the adapter that the callbacks refresh already
     * exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.info(tag, "onViewCreated");
        //load playlists
        loadPlaylists();
    }

    @Override
    public void onResume() {
        Logger.info(tag, "onResume");
        super.onResume();

        //hide menu group
        ((MyMainActivity) getActivity()).setMenuGroupVisible(false);
    }
}
