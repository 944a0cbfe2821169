package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (not served here): this install's token, made once and kept
 * for the life of the process.
 */
public class FirebaseInstanceId {
	private static FirebaseInstanceId instance;
	/**
	 * New for each process; Firebase's real token persists across restarts.
	 */
	private final String token = UUID.randomUUID().toString();

	/** The instance of this install. */
	public static synchronized FirebaseInstanceId getInstance() {
		if (instance == null) {
			instance = new FirebaseInstanceId();
		}
		return instance;
	}

	/** The token. */
	public String getToken() {
		return token;
	}
}
