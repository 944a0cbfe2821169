package com.lorvovia.masak.util;

/**
 * Receives a raw request result or an error value.
 */
public interface ResponseCallback {
	void onSuccess(Object result);
	
	void onError(Object error);
}
