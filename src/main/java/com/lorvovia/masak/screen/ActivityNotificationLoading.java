/*
 * Starts a playlist download into the shared AppConfig.playlists list, can forward a tapped
 * new-video notification to a detail screen, and then closes itself. onCreate sends the GET with a
 * callback from createLoadCallback, and that callback's success path hands the body to
 * parsePlaylists. When the intent action is "newvideo", the VideoNotification extra is copied into
 * a Video. That Video goes as the "obj" extra to DetailScreenYoutube when the YouTube app is
 * installed, or to DetailScreen otherwise. finish runs on every path, whether or not a redirect
 * happened.
 */
package com.lorvovia.masak.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.model.VideoNotification;
import com.lorvovia.masak.util.AppUtils;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.ResponseCallback;
import com.lorvovia.masak.util.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityNotificationLoading extends AppCompatActivity {

    @BindView(R.id.tv_loading)
    TextView textView;
    private String tag = "ActivityNotificationLoading";

    /**
     * Replaces the shared playlist list with the entries of a JSON array, and each entry needs
     * "title" and "playlistid" strings. An empty array leaves the old list as it is. A parse error
     * is only logged, and if it happens partway through the loop, the list keeps the entries added
     * before it.
     */
    private void parsePlaylists(String response) {
        try {
            JSONArray arrays = new JSONArray(response);
            if (arrays.length() > 0) {
                AppConfig.playlists.clear();
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject object = arrays.getJSONObject(i);
                    AppConfig.playlists.add(new Playlist(object.getString("title"),object.getString("playlistid")));
                }
            }
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }
    }

    private ResponseCallback createLoadCallback() {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The success result is taken to be the response body as a String.
                String res = (String) result;
                Logger.info(tag, res);
                parsePlaylists(res);
            }

            @Override
            public void onError(Object error) {
                Logger.error(tag, "Error: " + error);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_start);
        ButterKnife.bind(this);

        VolleyHelper.doGet(AppConfig.baseUrl, createLoadCallback());

        //check if has action newvideo
        if(getIntent().getAction() != null && getIntent().getAction().equals("newvideo")) {
            //redirect to detail screen
            Logger.info(tag, "Redirecting to detail screen");
            // The "notif" extra is required on this path. Neither redirect target receives a
            // "title" extra from here, so DetailScreenYoutube falls back to its "Detail" toolbar
            // title.
            VideoNotification notif = getIntent().getExtras().getParcelable("notif");
            // Title, description, thumbnail, id and publish date are copied. Other fields keep
            // whatever defaults Video has.
            Video video = new Video();
            video.setTitle(notif.getTitle());
            video.setDescription(notif.getDescription());
            video.setThumbnail(notif.getThumbnail());
            video.setVideoId(notif.getVideoId());
            video.setPublishedAt(notif.getPublishedAt());

            //open detail screen
            if (AppUtils.isYoutubeInstalled(this)) {
                Intent intent = new Intent(this, DetailScreenYoutube.class);
                intent.putExtra("obj", video);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, DetailScreen.class);
                intent.putExtra("obj", video);
                startActivity(intent);
            }
        }

        //close, so back not redirect here
        finish();
    }
}
