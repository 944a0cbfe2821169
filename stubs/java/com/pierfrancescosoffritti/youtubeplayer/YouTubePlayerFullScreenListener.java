package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the player view's fullscreen listener (not served here).
 */
public interface YouTubePlayerFullScreenListener {
	/** Entered fullscreen. */
	void onYouTubePlayerEnterFullScreen();

	/** Left fullscreen. */
	void onYouTubePlayerExitFullScreen();
}
