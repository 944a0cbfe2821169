/*
 * Static helpers that read the app version and check for a YouTube launch intent. They also store
 * and restore a list of videos as one JSON string in the default shared preferences under
 * AppConfig.favPrefsKey.
 */
package com.lorvovia.masak.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.lorvovia.masak.AppConfig;
import com.lorvovia.masak.model.Video;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {
	private static String TAG = "CommonUtils";


	public static String getAppVersion(Context context) {
		// Returned unchanged when the package lookup fails.
		String version = "0.0.1";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
		}
		return version;
	}
	
	public static void saveVideoList(Context context, List<Video> videos) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String videosAsJson = gson.toJson(videos);
		editor.putString(AppConfig.favPrefsKey, videosAsJson);
		// apply writes to disk asynchronously, but the in-memory preferences hold the new value at
		// once, so a following loadVideoList reads it.
		editor.apply();
	}
	
	public static List<Video> loadVideoList(Context context) {
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String json = myPrefs.getString(AppConfig.favPrefsKey, "");
		if (json.isEmpty()) {
			return new ArrayList<Video>();
		} else {
			// The anonymous TypeToken subclass keeps the List<Video> element type, which erasure
			// would lose, so Gson builds Video objects.
			Type listType = new com.google.gson.reflect.TypeToken<List<Video>>() {
			}.getType();
			return gson.fromJson(json, listType);
		}
	}
	
	public static boolean isYoutubeInstalled (Context context) {
		// Null when the package is absent or has no launcher activity.
		return context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null;
	}


}
