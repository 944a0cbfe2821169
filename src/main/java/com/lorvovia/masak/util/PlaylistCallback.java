package com.lorvovia.masak.util;

import com.lorvovia.masak.model.Playlist;

/**
 * Receives a raw playlist response with its playlist, or an error.
 */
public interface PlaylistCallback {
	void onPlaylistItem(Playlist playlist, Object result);

	void onError(Object error);
}
