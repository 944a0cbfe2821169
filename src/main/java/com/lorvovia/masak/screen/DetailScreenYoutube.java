/*
 * Shows one Video, received as the "obj" extra, with its title, its description and a
 * YouTubePlayerSupportFragment that is initialized with AppConfig.youtubeApiKey and cues the
 * video. The toolbar title comes from the "title" extra, or is "Detail" when that extra is absent,
 * and the up arrow closes the screen. Favorites are handled as in DetailScreen. isFavorite reloads
 * the stored list into favorites on each call, favClicked edits that copy and saves it, and then
 * updateFavIcon reloads again to pick the icon. onShareClick sends a plain-text message through
 * the system chooser.
 */
package com.lorvovia.masak.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.util.AppUtils;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.UiHelper;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.List;

public class DetailScreenYoutube extends AppCompatActivity {

    private String tag = "DetailScreenYoutube";
    private Video video;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tv_fav)
    ImageView ivFav;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private List<Video> favorites;

    /**
     * Reloads the stored list into favorites on every call, so callers always see current storage.
     * An empty list returns false; otherwise the result is true when any entry's video id equals
     * id.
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

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getExtras must be non-null here, so the screen has to be started with at least one
        // extra. The "obj" extra that initVideo also needs satisfies this.
        if (getIntent().getExtras().get("title") != null) {
            getSupportActionBar().setTitle("" + getIntent().getExtras().get("title"));
        } else {
            getSupportActionBar().setTitle("Detail");
        }

        // getSupportActionBar is non-null here only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initVideo() {
        // The "obj" Video extra is required. The fragment with id youtube_fragment must be a
        // YouTubePlayerSupportFragment for the cast below, and the player result arrives later in
        // the listener from createPlayerListener.
        video = getIntent().getExtras().getParcelable("obj");

        title.setText("" + video.getTitle());
        title.setTextIsSelectable(true);

        desc.setText("" + video.getDescription());
        desc.setTextIsSelectable(true);

        ((YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment))
                .initialize(AppConfig.youtubeApiKey, createPlayerListener());

        updateFavIcon();

    }

    private YouTubePlayer.OnInitializedListener createPlayerListener() {
        return new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                // A recoverable error gets the library's own error dialog with request code 1. Any
                // other error is only shown as a long toast.
                if (error.isUserRecoverableError()) {
                    error.getErrorDialog(DetailScreenYoutube.this, 1).show();
                } else {
                    Toast.makeText(DetailScreenYoutube.this, error.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
                // When restored is true, the player is bringing back its earlier state, so cueing
                // again is skipped. cueVideo loads the video without starting it.
                if (!restored) {
                    player.cueVideo(video.getVideoId());
                }
            }

        };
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
        // The loop stops after the first match, and the removal toast is shown after the loop
        // whether or not any entry matched.
        if(isFavorite(video.getVideoId())) {
            //remove from faves
            for (int i = 0; i < favorites.size(); i++) {
                if (favorites.get(i).getVideoId().equals(video.getVideoId())) {
                    favorites.remove(i);
                    break;
                }
            }
            Toast.makeText(this, "Sudah dihapus dari favorit", Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_detail_youtube);
        ButterKnife.bind(this);

        setupToolbar();

        //load favorites
        favorites = AppUtils.loadVideoList(this);

        //init video
        initVideo();

        //load banner ad
        UiHelper.loadBannerAd(this, (RelativeLayout) findViewById(R.id.ads_container));
    }

    @Override
    protected void onDestroy() {
        //destroy adview
        UiHelper.destroyAdView(this, (RelativeLayout) findViewById(R.id.ads_container));

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // finish closes the screen; super still runs, and its return value is returned for
                // every item.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onShareClick(View view) {
        try {
            // The message puts the app's store link first, then the title, then the watch URL,
            // with each block split by a separator line. Any exception is caught and dropped.
            String shareURL = "https://www.youtube.com/watch?v=" + video.getVideoId();
            String shareMsg =  "https://play.google.com/store/apps/details?id=com.example.masak"
                                + "\n" + "=====" + "\n"
                                + video.getTitle() + "\n" + "=====" + "\n"
                                + shareURL;
            //create intent
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TITLE, "" + getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "" + shareMsg);
            startActivity(Intent.createChooser(i, "Share"));
        } catch (Exception e) {}
    }

}
