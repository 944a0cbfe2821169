/*
 * Binds a list of Video objects to item_video rows, loading the medium thumbnail with Glide and
 * showing the publish date as stored. The adapter keeps the caller's list itself rather than a
 * copy, so callers and subclasses change rows by editing that list and notifying. Taps go to a
 * single listener, which may be set at any time.
 */
package com.lorvovia.masak.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvovia.masak.R;
import com.lorvovia.masak.model.Video;

import java.util.List;

/**
 * Rows of videos: medium thumbnail, title and publish date. A tap is passed on with its position.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.VideoViewHolder> {

	/**
	 * Protected, so FavListAdapter edits this same list and inflates with this context.
	 */
	protected final Context context;
	protected final List<Video> videos;
	private HomeItemClickListener listener;

	public HomeAdapter(Context context, List<Video> videos) {
		this.context = context;
		this.videos = videos;
	}

	public void setItemClickListener(HomeItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
	}

	@Override
	public void onBindViewHolder(final VideoViewHolder holder, int position) {
		Video video = videos.get(position);
		holder.title.setText(video.getTitle());
		// publishedAt is shown exactly as stored, with no date formatting.
		holder.info.setText(video.getPublishedAt());
		Glide.with(context).load(video.getThumbnailMedium()).into(holder.thumbnail);
		// A new listener is set on every bind because holders are recycled between rows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener and the position are both read at tap time, so a listener set later
				// still works and a row shifted by insert or remove reports its current position;
				// it can be NO_POSITION (-1) while a change is pending.
				if (listener != null)
					listener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	public static class VideoViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Package-private, so PlaylistAdapter fills these same views.
		 */
		ImageView thumbnail;
		TextView title;
		TextView info;

		public VideoViewHolder(View view) {
			super(view);
			thumbnail = view.findViewById(R.id.thumbnail);
			title = view.findViewById(R.id.title);
			info = view.findViewById(R.id.info);
		}
	}

	public interface HomeItemClickListener {
		void onItemClick(View view, int position);
	}
}
