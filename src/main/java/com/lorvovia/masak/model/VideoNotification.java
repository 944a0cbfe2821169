/*
 * A Video with a notification id and an optional thumbnail bitmap. The id is parcelled after the
 * inherited fields; the bitmap is transient, so Java and Gson serialisation skip it, and it is
 * null after unparcelling.
 */
package com.lorvovia.masak.model;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * A video announced by a push message, with the notification id and the loaded thumbnail. The
 * bitmap is not parcelled.
 */
public class VideoNotification extends Video {
	private int id;
	private transient Bitmap thumbBitmap;

	public VideoNotification() {
	}

	/**
	 * Video's fields must be read first, matching writeToParcel, which writes the id last.
	 */
	protected VideoNotification(Parcel in) {
		super(in);
		id = in.readInt();
	}

	/**
	 * Its own CREATOR, so unparcelling gives a VideoNotification and not a plain Video.
	 */
	public static final Creator<VideoNotification> CREATOR = new Creator<VideoNotification>() {
		@Override
		public VideoNotification createFromParcel(Parcel in) {
			return new VideoNotification(in);
		}

		@Override
		public VideoNotification[] newArray(int size) {
			return new VideoNotification[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(id);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Bitmap getThumbBitmap() {
		return thumbBitmap;
	}

	public void setThumbBitmap(Bitmap thumbBitmap) {
		this.thumbBitmap = thumbBitmap;
	}
}
