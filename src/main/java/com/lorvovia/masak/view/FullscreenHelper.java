/*
 * Switches an activity between immersive fullscreen and normal display, hiding or showing a given
 * set of views together with the system bars. hide and show each set the full state on their own,
 * so either may be called repeatedly.
 */
package com.lorvovia.masak.view;

import android.app.Activity;
import android.view.View;

public class FullscreenHelper {
    private Activity activity;
    private View[] views;

    public FullscreenHelper(Activity activity, View... views) {
        this.activity = activity;
        this.views = views;
    }

    private void applyImmersiveFlags(View view) {
        // Lays content out behind the status and navigation bars and hides both; with
        // IMMERSIVE_STICKY a swipe shows the bars briefly and they hide again.
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE

                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                        | View.SYSTEM_UI_FLAG_FULLSCREEN

                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void applyLayoutStableFlags(View view) {
        // Setting only LAYOUT_STABLE replaces the whole flag set, which clears the hide flags set
        // by hide().
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }


    public void hide() {
        applyImmersiveFlags(activity.getWindow().getDecorView());
        // An empty views array changes only the system bars.
        for (View v : views) {
            v.setVisibility(View.GONE);
            v.invalidate();
        }
    }

    public void show() {
        applyLayoutStableFlags(activity.getWindow().getDecorView());
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
            v.invalidate();
        }

    }
}
