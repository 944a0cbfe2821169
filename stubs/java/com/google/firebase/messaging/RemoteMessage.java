package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's push message (not served here), read from the delivering intent's
 * extras: "from" is the sender, "gcm.notification.body" the notification body, every other
 * string extra a data entry.
 */
public class RemoteMessage {
	private static final String BODY = "gcm.notification.body";
	private final Bundle extras;

	RemoteMessage(Bundle extras) {
		this.extras = extras;
	}

	/** The sender, such as "/topics/newcontent". */
	public String getFrom() {
		return extras.getString("from");
	}

	/** The data payload. */
	public Map<String, String> getData() {
		Map<String, String> data = new HashMap<>();
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			// Only "from" and the body are left out here; Firebase's data also drops its own
			// "google." and "gcm." keys.
			if (value instanceof String && !key.equals("from") && !key.equals(BODY)) {
				data.put(key, (String) value);
			}
		}
		return data;
	}

	/** The notification payload, or null when the message has none. */
	public Notification getNotification() {
		String body = extras.getString(BODY);
		return body == null ? null : new Notification(body);
	}

	public static class Notification {
		private final String body;

		Notification(String body) {
			this.body = body;
		}

		/** The body text. */
		public String getBody() {
			return body;
		}
	}
}
