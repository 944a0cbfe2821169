package com.pierfrancescosoffritti.youtubeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the embedded YouTube player view (a player, not rebuilt): it is ready at once,
 * shows the id of the loaded video, and a click toggles fullscreen.
 */
public class YouTubePlayerView extends FrameLayout {
	private final TextView screen;
	private final List<j> fullscreenListeners = new ArrayList<>();
	private boolean fullscreen;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screen = new TextView(context);
		addView(screen);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fullscreen = !fullscreen;
				for (j listener : new ArrayList<>(fullscreenListeners)) {
					if (fullscreen) listener.n_();
					else listener.o_();
				}
			}
		});
	}

	/** Initialises the player and tells the listener when it is ready. */
	public void a(a listener, boolean handleNetworkEvents) {
		listener.a();
	}

	/** Loads the video, starting at the given second. */
	public void a(String videoId, float startSeconds) {
		screen.setText(videoId);
	}

	/** Adds a fullscreen listener. */
	public void a(j listener) {
		fullscreenListeners.add(listener);
	}

	/** Releases the player. */
	public void f() {
		fullscreenListeners.clear();
		screen.setText(null);
	}
}
