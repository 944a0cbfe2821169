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
	private final List<YouTubePlayerFullScreenListener> fullscreenListeners = new ArrayList<>();
	private boolean fullscreen;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screen = new TextView(context);
		addView(screen);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fullscreen = !fullscreen;
				for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullscreenListeners)) {
					if (fullscreen) listener.onYouTubePlayerEnterFullScreen();
					else listener.onYouTubePlayerExitFullScreen();
				}
			}
		});
	}

	/** Initialises the player and tells the listener when it is ready. */
	public void initialize(AbstractYouTubeListener listener, boolean handleNetworkEvents) {
		// Ready at once, and handleNetworkEvents is ignored; the library loads its web player
		// first.
		listener.onReady();
	}

	/** Loads the video, starting at the given second. */
	public void loadVideo(String videoId, float startSeconds) {
		// startSeconds is ignored and only the id is shown; the library plays from that second.
		screen.setText(videoId);
	}

	/** Adds a fullscreen listener. */
	public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
		fullscreenListeners.add(listener);
	}

	/** Releases the player. */
	public void release() {
		fullscreenListeners.clear();
		screen.setText(null);
	}
}
