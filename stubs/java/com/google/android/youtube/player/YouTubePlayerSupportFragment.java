package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's support fragment (a player, not rebuilt): it
 * needs the YouTube app and a developer key, and its player shows the id of the cued video.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
	private TextView screen;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		screen = new TextView(getActivity());
		return screen;
	}

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		if (getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") == null) {
			listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
		} else if (developerKey == null || developerKey.isEmpty()) {
			listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
		} else {
			// Answers synchronously, and its player only shows the id; the library connects to the
			// YouTube app and plays the video.
			listener.onInitializationSuccess(this, new YouTubePlayer() {
				@Override
				public void cueVideo(String videoId) {
					screen.setText(videoId);
				}
			}, false);
		}
	}
}
