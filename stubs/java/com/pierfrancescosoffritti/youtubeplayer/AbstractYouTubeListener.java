package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the player view's initialisation listener (not served here).
 */
public abstract class AbstractYouTubeListener {
	/** The player is ready. */
	public void onReady() {
	}
}
