package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player (not served here).
 */
public interface YouTubePlayer {
	/** Cues the video. */
	void cueVideo(String videoId);

	/**
	 * Empty here; the library's Provider declares initialize(developerKey, listener).
	 */
	interface Provider {
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
	}
}
