/*
 * Static settings shared by every screen and test in the process: the list address, the YouTube
 * API key and base address, the page size and the loaded playlists.
 */
package com.lorvovia.masak;

import com.lorvovia.masak.model.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings. baseUrl and appId are set by AppController when the application is created.
 */
public class AppConfig {
	public static String baseUrl;
	public static String appId;
	public static String favPrefsKey = "favorites";
	public static String youtubeApiKey = "YOUTUBE_DATA_API_KEY";
	/**
	 * Address of the YouTube Data API that the playlistItems requests start from.
	 */
	public static String youtubeApiUrl = "https://www.googleapis.com/youtube/v3/";
	public static int maxResults = 10;
	/**
	 * One mutable list for the whole app: LoadingScreen clears and refills it, and later screens
	 * read it.
	 */
	public static List<Playlist> playlists = new ArrayList<Playlist>();
}
