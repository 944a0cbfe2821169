package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's initialisation errors (not served here).
 */
public enum YouTubeInitializationResult {
	SERVICE_MISSING, DEVELOPER_KEY_INVALID;

	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		// Shows only the constant's name, not the library's install or update prompt.
		return new AlertDialog.Builder(activity).setMessage(name()).create();
	}
}
