/*
 * Value holder for a video's id, title, description, publish date and three thumbnail URLs. It
 * travels in intents as a parcel, the seven strings written and read in one fixed order, and the
 * empty constructor lets instances be built blank and filled through setters.
 */
package com.lorvovia.masak.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a playlist. Passed between screens as a parcel and stored by Gson in the favourites.
 */
public class Video implements Parcelable {
	private String videoId;
	private String title;
	private String description;
	private String publishedAt;
	private String thumbnail;
	private String thumbnailMedium;
	private String thumbnailHigh;

	/**
	 * Leaves every field null until set.
	 */
	public Video() {
	}

	/**
	 * Reads the seven strings in the order writeToParcel writes them; a subclass reads its own
	 * fields after this returns.
	 */
	protected Video(Parcel in) {
		videoId = in.readString();
		title = in.readString();
		description = in.readString();
		publishedAt = in.readString();
		thumbnail = in.readString();
		thumbnailMedium = in.readString();
		thumbnailHigh = in.readString();
	}

	/**
	 * Rebuilds a plain Video; a subclass needs its own CREATOR to come back as itself.
	 */
	public static final Creator<Video> CREATOR = new Creator<Video>() {
		@Override
		public Video createFromParcel(Parcel in) {
			return new Video(in);
		}

		@Override
		public Video[] newArray(int size) {
			return new Video[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Changing this order, or adding a field, needs the same change in the parcel constructor.
		dest.writeString(videoId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(publishedAt);
		dest.writeString(thumbnail);
		dest.writeString(thumbnailMedium);
		dest.writeString(thumbnailHigh);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPublishedAt() {
		return publishedAt;
	}

	public void setPublishedAt(String publishedAt) {
		this.publishedAt = publishedAt;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getThumbnailMedium() {
		return thumbnailMedium;
	}

	public void setThumbnailMedium(String thumbnailMedium) {
		this.thumbnailMedium = thumbnailMedium;
	}

	public void setThumbnailHigh(String thumbnailHigh) {
		this.thumbnailHigh = thumbnailHigh;
	}
}
