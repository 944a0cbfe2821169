/*
 * Binds the shared playlists to grid cells, reusing HomeAdapter's holder and row layout, so title,
 * info and thumbnail views are the same. Count and thumbnail come from the Playlist objects, so a
 * cell changes only after those are set and the adapter is notified.
 */
package com.lorvovia.masak.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Playlist;

import java.util.List;

/**
 * Grid cells of playlists: thumbnail, name and video count. A tap is passed on with its position.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<HomeAdapter.VideoViewHolder> {

	private final Context context;
	private final List<Playlist> playlists;
	private PlaylistItemClickListener listener;

	public PlaylistAdapter(Context context, List<Playlist> playlists) {
		this.context = context;
		this.playlists = playlists;
	}

	public void setOnItemClickListener(PlaylistItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public HomeAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HomeAdapter.VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
	}

	@Override
	public void onBindViewHolder(final HomeAdapter.VideoViewHolder holder, int position) {
		Playlist playlist = playlists.get(position);
		holder.title.setText(playlist.getName());
		// A playlist of twelve shows 12 video; one whose count was never set shows 0 video.
		holder.info.setText(playlist.getTotalVideos() + " video");
		// The URL stays null until setThumbnailUrl is called on the playlist.
		Glide.with(context).load(playlist.getThumbnailUrl()).into(holder.thumbnail);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is taken when tapped, so it matches the list after any changes.
				if (listener != null)
					listener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		return playlists.size();
	}

	public interface PlaylistItemClickListener {
		void onItemClick(View v, int pos);
	}
}
