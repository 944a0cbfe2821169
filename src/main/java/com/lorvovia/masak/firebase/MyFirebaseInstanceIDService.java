/*
 * Receives Firebase instance ID token refreshes, logs the new token, and passes it on only when it
 * is non-null and longer than three characters.
 */
package com.lorvovia.masak.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		// Get updated InstanceID token.
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

		if (refreshedToken != null && refreshedToken.length() > 3) {
			sendTokenToServer(refreshedToken);
		}

	}

	// Does nothing
	private void sendTokenToServer(final String token) {
	}
}
