package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdMob's banner view (an ad service, not rebuilt): every load is reported as
 * loaded through the listener, and no ad is fetched or shown.
 */
public class AdView extends FrameLayout {
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Calls b() at once and never reports a failure; the real AdView fetches the ad first.
		if (adListener != null) {
			adListener.b();
		}
	}

	/** Destroys the view: no more listener calls. */
	public void c() {
		adListener = null;
	}
}
