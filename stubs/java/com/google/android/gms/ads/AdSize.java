package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad sizes (an ad service, not rebuilt).
 */
public class AdSize {
	/** The banner size. */
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
