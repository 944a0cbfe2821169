package com.pierfrancescosoffritti.youtubeplayer;

/**
 * Stand-in for the player view's fullscreen listener (not served here).
 */
public interface j {
	/** Entered fullscreen. */
	void n_();

	/** Left fullscreen. */
	void o_();
}
