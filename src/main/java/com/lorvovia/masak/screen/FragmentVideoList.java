/*
 * Shows the videos of one playlist as a scrolling list, fetching them page by page from the
 * YouTube Data API playlistItems endpoint. onCreateView binds the views, reads the Playlist
 * argument and attaches an adapter that shares the videos list. onResume posts the first load, and
 * the scroll listener asks for the next page when the last row becomes visible. loadPage builds
 * the request and hands the response text to parseResponse, which appends Video objects and stores
 * the next page token. That token and the isLoading flag, shared by these methods, decide whether
 * another page may be requested; a tap opens a detail screen for the chosen video.
 */
package com.lorvovia.masak.screen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.MyMainActivity;
import com.lorvovia.masak.R;
import com.lorvovia.masak.adapter.HomeAdapter;
import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.util.AppUtils;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.ResponseCallback;
import com.lorvovia.masak.util.UiHelper;
import com.lorvovia.masak.util.VolleyHelper;
import com.lorvovia.masak.view.DividerItemDecoration;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentVideoList extends Fragment implements HomeAdapter.HomeItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    ProgressBar progressLoading;
    @BindView(R.id.fast_scroller)
    RecyclerFastScroller srollbar;

    private String tag = "FragmentVideoList";
    /**
     * Playlist taken from the "data" argument; its id selects which playlist's items are
     * requested.
     */
    private Playlist playlist;
    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int pageNumber = 0;
    /**
     * Backing list shared with the adapter: rows are added or cleared here in place and the
     * adapter is notified afterwards, so assigning a new list object would detach it from what is
     * shown.
     */
    private ArrayList<Video> videos = new ArrayList<Video>();
    /**
     * Handler on the thread that creates the fragment, used to defer parsing by 10 ms and the
     * first load by 200 ms.
     */
    private Handler handler = new Handler();
    /**
     * Modal dialog shown only for a first-page load; later pages use the small progress bar
     * instead.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the token for the next request, or one of two markers: "start" before any page has
     * arrived, so the next load resets the list, and "finish" once a response had no
     * nextPageToken, which stops further loads.
     */
    private String nextPageToken = "start";
    /**
     * True while a request is in flight, so repeated scroll events near the bottom do not request
     * the same page twice; cleared on error or after a response has been parsed.
     */
    private boolean isLoading = false;


    /**
     * Hides the bottom progress bar on the UI thread; getActivity() is dereferenced, so the
     * fragment must still be attached.
     */
    private void hideProgress() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests one page of playlist items; nextPage is either "start" or a page token from an
     * earlier response.
     */
    private void loadPage(final String nextPage) {
        // "start" loads the first page and resets the list
        if (nextPage.equals("start")) {
            videos.clear();
            adapter.notifyDataSetChanged();
            progressDialog = UiHelper.showProgressDialog(getActivity(), "Loading...");
        } else progressLoading.setVisibility(View.VISIBLE);

        isLoading = true;
        // A first-page URL carries only the playlist id, page size and key; a token such as "ABC"
        // adds "&pageToken=ABC" on the next line.
        String url = String.format(AppConfig.youtubeApiUrl + "playlistItems?part=snippet&playlistId=%s&maxResults=%s&key=%s", playlist.getPlaylistId(), AppConfig.maxResults, AppConfig.youtubeApiKey);
        if (!nextPage.equals("start")) url = url + "&pageToken=" + nextPage;
        // Logs the URL with the API key replaced by asterisks.
        Logger.info(tag, url.replace("key=" + AppConfig.youtubeApiKey, "key=***"));
        VolleyHelper.doGet(url, new ResponseCallback() {
            @Override
            public void onError(Object responseObj) {
                Logger.error(tag, responseObj.toString());
                // Clearing the flag lets a later scroll retry the same token, which this failure
                // left unchanged.
                isLoading = false;
                UiHelper.dismissDialog(progressDialog);
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object responseObj) {
                UiHelper.dismissDialog(progressDialog);
                final String response = (String) responseObj;
                Logger.info(tag, "Response: " + response);
                // Parsing runs 10 ms later on the handler, and isLoading is cleared after it even
                // if parsing throws, so a parse exception does not leave the flag set.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseResponse(response);
                        } catch (Exception e) {
                            // parse errors are already logged in parseResponse
                        }
                        isLoading = false;
                        hideProgress();
                    }
                }, 10);

            }
        });
    }

    /**
     * Reads a playlistItems response, sets nextPageToken and appends one Video per item to videos.
     */
    private void parseResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing token becomes "finish", which turns off lazy loading; it is stored before
            // "items" is read, so a response without items still advances or ends paging.
            nextPageToken = jsonObject.optString("nextPageToken", "finish");
            JSONArray items = jsonObject.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                // Each item is parsed in its own try, so an item lacking resourceId or a medium or
                // high thumbnail is logged and skipped while the rest of the page is kept.
                try {
                    JSONObject row = items.getJSONObject(i);
                    Video video = new Video();
                    JSONObject snippet = row.getJSONObject("snippet");
                    video.setVideoId(snippet.getJSONObject("resourceId").optString("videoId"));
                    video.setTitle(snippet.optString("title"));
                    Logger.info(tag, i + ". " + snippet.optString("title"));
                    video.setDescription(snippet.optString("description"));
                    video.setPublishedAt(snippet.optString("publishedAt"));
                    video.setThumbnailMedium(snippet.getJSONObject("thumbnails").getJSONObject("medium").optString("url"));
                    video.setThumbnailHigh(snippet.getJSONObject("thumbnails").getJSONObject("high").optString("url"));
                    // Appends rather than replaces: with 10 items per page, the second page brings
                    // the list to 20; only a "start" load clears it.
                    videos.add(video);
                } catch (Exception e) {
                    Logger.error(tag, "Error: " + e.toString());
                }

            }
            adapter.notifyDataSetChanged();
            Logger.info(tag, "Total: " + videos.size());

        } catch (Exception e) {
            Logger.error(tag, "Error parsing: " + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(tag, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        ButterKnife.bind(this, view);
        // Requires a Playlist parcelable under "data"; with no arguments getArguments() is null
        // and this throws.
        playlist = getArguments().getParcelable("data");
        progressLoading.setVisibility(View.GONE);
        // The adapter gets the same videos list, so mutating it and calling notifyDataSetChanged
        // is enough to update the screen.
        adapter = new HomeAdapter(getActivity(), videos);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItem = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Logger.info(tag, "totalItem: " + totalItem + "|lastVisibleItem: " + lastVisibleItem + "|firstVisibleItem:" + firstVisibleItem);

                // IF we got the end page, then disable lazy load
                if (!nextPageToken.equals("finish") && !nextPageToken.equals("start"))
                    if (!isLoading) {
                        if (lastVisibleItem == totalItem - 1) {
                            isLoading = true;
                            loadPage(nextPageToken);
                        }
                    }

            }
        });

        srollbar.attachRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list the adapter shows.
        Video obj = videos.get(position);
        // Picks the player screen by whether the YouTube app is installed; both screens receive
        // the Video as "obj" and its title as "title".
        if (AppUtils.isYoutubeInstalled(getActivity())) {
            Intent i = new Intent(getActivity(), DetailScreenYoutube.class);
            i.putExtra("obj", obj);
            i.putExtra("title", obj.getTitle());
            startActivity(i);
        } else {
            Logger.info(tag, "Youtube tidak ada");
            Intent i = new Intent(getActivity(), DetailScreen.class);
            i.putExtra("obj", obj);
            i.putExtra("title", obj.getTitle());
            startActivity(i);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info(tag, "onViewCreated");
    }

    @Override
    public void onResume() {
        Logger.info(tag, "onResume");
        super.onResume();
        ((MyMainActivity) getActivity()).setMenuGroupVisible(true);
        // Loads 200 ms later with the current token, unless the last page was reached. On the first
        // run that token is "start", so the list is cleared and the first page is fetched.
        if (isAdded() && !nextPageToken.equals("finish")) {
            // On a later resume the token is a continuation, so this appends the next page instead
            // of reloading the list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPage(nextPageToken);
                }
            }, 200);
        }

    }
}
