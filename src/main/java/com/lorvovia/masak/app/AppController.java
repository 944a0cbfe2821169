/*
 * Application subclass that keeps itself in a static field once created and fills AppConfig's base
 * URL and app id from resources and package info. It also hands out one lazily built Volley queue
 * for the app's network requests.
 */
package com.lorvovia.masak.app;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.R;
import com.lorvovia.masak.util.Logger;

public class AppController extends Application {

	private String TAG = AppController.class.getSimpleName();

	private RequestQueue requestQueue;
	private static AppController instance;

	/**
	 * Returns null until onCreate has stored the instance.
	 */
	public static synchronized AppController getInstance() {
		return instance;
	}
	
	private void initAppInfo() {
		AppConfig.baseUrl = getString(R.string.url_base);
		
		try {
			// The id is the package version name behind the SYAIR_ prefix; if the package lookup
			// fails, the version falls back to 0.0.0.
			AppConfig.appId = "SYAIR_" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.info(TAG, e.toString());
			AppConfig.appId = "SYAIR_0.0.0";
		}
		
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// An empty or null tag falls back to the class name, so every queued request has a tag it
		// can be cancelled by.
		req.setTag((TextUtils.isEmpty(tag) ? TAG : tag));
		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate(); 
		instance = this;
		initAppInfo();
	}

}
