package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not served here): the push service starts it
 * with an intent whose extras are the message, and it hands that on as a RemoteMessage.
 */
public class FirebaseMessagingService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any extras make a message here; Firebase also reads the message type first.
		if (intent != null && intent.getExtras() != null) {
			onMessageReceived(new RemoteMessage(intent.getExtras()));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	public void onMessageReceived(RemoteMessage message) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
