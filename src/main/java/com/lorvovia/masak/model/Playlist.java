/*
 * Holds a playlist's name and id, with video count and thumbnail filled in later through setters.
 * It is parcelled so it can ride in fragment arguments, and the four fields must be read in the
 * same order they are written.
 */
package com.lorvovia.masak.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A YouTube playlist; its video count and thumbnail come from its first playlistItems page.
 */
public class Playlist implements Parcelable {
	private String name;
	private String playlistId;
	/**
	 * Zero until setTotalVideos is called.
	 */
	private int totalVideos;
	private String thumbnailUrl;

	public Playlist(String name, String playlistId) {
		this.name = name;
		this.playlistId = playlistId;
	}

	/**
	 * Order must match writeToParcel: name, id, count, thumbnail.
	 */
	protected Playlist(Parcel in) {
		name = in.readString();
		playlistId = in.readString();
		totalVideos = in.readInt();
		thumbnailUrl = in.readString();
	}

	/**
	 * Used by the framework to rebuild a Playlist from a parcel, such as fragment arguments.
	 */
	public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
		@Override
		public Playlist createFromParcel(Parcel in) {
			return new Playlist(in);
		}

		@Override
		public Playlist[] newArray(int size) {
			return new Playlist[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(playlistId);
		dest.writeInt(totalVideos);
		dest.writeString(thumbnailUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	public int getTotalVideos() {
		return totalVideos;
	}

	public void setTotalVideos(int totalVideos) {
		this.totalVideos = totalVideos;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
}
