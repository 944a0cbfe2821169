/*
 * Favourites adapter built on HomeAdapter's binding and tap handling. It edits the list it was
 * given and notifies the RecyclerView, and its holders expose the row layout for swipe handling.
 */
package com.lorvovia.masak.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Video;

import java.util.List;

/**
 * Rows of favourite videos. Their rootLayout is what a swipe moves; removeItem and insertItem
 * change the list in place.
 */
public class FavListAdapter extends HomeAdapter {

	public FavListAdapter(Context context, List<Video> videos) {
		super(context, videos);
	}

	public void setOnItemClickListener(FavItemClickListener listener) {
		setItemClickListener(listener);
	}

	/**
	 * Removes from the caller's own list, so the caller must save the change itself; position must
	 * be a current index.
	 */
	public void removeItem(int position) {
		videos.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * Putting a video back at its old position undoes a removal; position may equal the size to
	 * append.
	 */
	public void insertItem(Video video, int position) {
		videos.add(position, video);
		notifyItemInserted(position);
	}

	@Override
	public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Same row layout as HomeAdapter, but a FavViewHolder, so rootLayout is found.
		return new FavViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
	}

	public static class FavViewHolder extends VideoViewHolder {
		public RelativeLayout rootLayout;

		FavViewHolder(View view) {
			super(view);
			rootLayout = view.findViewById(R.id.rootLayout);
		}
	}

	public interface FavItemClickListener extends HomeItemClickListener {
	}
}
