package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the player view's initialisation listener (not served here).
 */
public interface a {
	/** The player is ready. */
	void a();
}
