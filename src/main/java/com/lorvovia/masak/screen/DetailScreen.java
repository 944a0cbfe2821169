/*
 * Shows one Video, received as the "obj" extra, with its title, its description and an embedded
 * YouTubePlayerView that loads it from the start once ready. Favorites are kept in storage behind
 * AppUtils.loadVideoList and saveVideoList. isFavorite reloads that list into the favorites field
 * on every call, so favClicked and updateFavIcon work from a fresh copy. Entering player full
 * screen calls fullScreenHelper.hide and forces landscape, and leaving it forces portrait and
 * calls show. onShareClick sends a plain-text message through the system chooser.
 */
package com.lorvovia.masak.screen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.util.AppUtils;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.UiHelper;
import com.lorvovia.masak.view.FullscreenHelper;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import java.util.List;

public class DetailScreen extends AppCompatActivity  {

    private FullscreenHelper fullScreenHelper;
    private String tag = "DetailScreen";
    private Video video;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_fav)
    ImageView ivFav;
    private List<Video> favorites;

    /**
     * Answers from a fresh load, not from the copy taken in onCreate, and leaves that load in
     * favorites so favClicked edits the current stored list. An empty list returns false, and an
     * id that matches any entry's video id returns true.
     */
    private boolean isFavorite(String id) {
        favorites = AppUtils.loadVideoList(this);

        if (favorites.size() == 0) {
            return false;
        } else {
            for (Video curr : favorites) {
                if (id.equals(curr.getVideoId())) {
                    return true;
                }
            }
            return false;
        }
    }

    private void initPlayer() {
        video = getIntent().getExtras().getParcelable("obj");

        // String concatenation turns a null title or description into the text "null" instead of
        // failing.
        title.setText("" + video.getTitle());
        title.setTextIsSelectable(true);

        desc.setText("" + video.getDescription());
        desc.setTextIsSelectable(true);

        youTubePlayerView.initialize(new AbstractYouTubeListener(){
            @Override
            public void onReady() {
                // Starts playback at 0 seconds as soon as the player reports ready.
                youTubePlayerView.loadVideo(video.getVideoId(),0.0F);
            }
        }, true);

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Logger.info(tag, "masuk full screen");
                // fullScreenHelper must already exist here, which is why onCreate builds it before
                // calling initPlayer.
                fullScreenHelper.hide();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.show();
            }
        });

        updateFavIcon();

    }

    private void updateFavIcon() {
        if (isFavorite(video.getVideoId())) {
            ivFav.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_on));
        } else {
            ivFav.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fav_off));
        }
    }

    @OnClick(R.id.tv_fav)
    public void favClicked() {
        Logger.info(tag, "favClicked");
        // This call refreshes favorites, so the removal or append below works on the stored list,
        // and the save writes it back whole. Only the first entry with a matching id is removed,
        // and a video is appended only when no entry matches, so this path adds no duplicates.
        if(isFavorite(video.getVideoId())) {
            //remove from faves
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getVideoId().equals(video.getVideoId())) {
                    favorites.remove(i);
                    Toast.makeText(this, "Sudah di hapus dari favorit", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        } else {
            favorites.add(video);
            Toast.makeText(this, "Sudah ditambahkan di favorit", Toast.LENGTH_SHORT).show();
        }

        //save favorites
        AppUtils.saveVideoList(this, favorites);

        //update icon
        updateFavIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        //setup fullscreen helper
        fullScreenHelper = new FullscreenHelper(this);

        //load favorites
        favorites = AppUtils.loadVideoList(this);

        //init player
        initPlayer();

        //load banner ad
        UiHelper.loadBannerAd(this, (RelativeLayout) findViewById(R.id.ads_container));
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity's own teardown in super.onDestroy.
        youTubePlayerView.release();

        //destroy adview
        UiHelper.destroyAdView(this, (RelativeLayout) findViewById(R.id.ads_container));

        super.onDestroy();
    }

    public void onShareClick(View view) {
        // The message holds the watch URL built from the video id, the title, a separator line and
        // the app link, one per line. Any exception thrown while building the message or starting
        // the chooser is caught and dropped.
        try {
            String shareURL = "https://www.youtube.com/watch?v=" + video.getVideoId();
            String shareMsg =  shareURL + "\n" + video.getTitle() + "\n" +
                    "=======" + "\n" +
                    "Android Apps di Google Play" + " " + "http://link.example/app";
            //create intent
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "" + shareMsg);
            startActivity(Intent.createChooser(i, "Share"));
        } catch (Exception e) {
        }
    }

}
