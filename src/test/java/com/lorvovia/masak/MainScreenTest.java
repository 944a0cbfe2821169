/*
 * Checks MyMainActivity and PlaylistActivity against PlaylistServer with the two playlists AppTest
 * sets. The grid must fill in counts and thumbnails, a tap must open that playlist's video list,
 * and the video list must page on scroll and open a detail screen. A playlist that fails must not
 * stop the grid refreshing, and the playlist menu group must show only while a video list is on
 * top.
 */
package com.lorvovia.masak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.screen.DetailScreen;
import com.lorvovia.masak.screen.FragmentFavList;
import com.lorvovia.masak.screen.FragmentPlaylist;
import com.lorvovia.masak.screen.FragmentVideoList;
import com.lorvovia.masak.screen.PlaylistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainScreenTest extends AppTest {

	/**
	 * Expects counts of 12 and 3 for the two playlists, the first playlist's thumbnail from the
	 * server's ayam01 image, and two grid columns.
	 */
	private void assertGrid(RecyclerView grid) {
		// The first layout may come after some answers, so wait until both rows show their counts.
		idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null
				&& text(grid, 0, R.id.info).equals("12 video") && text(grid, 1, R.id.info).equals("3 video"));
		assertEquals("Resep Ayam", text(grid, 0, R.id.title));
		assertEquals(server.url() + "/thumb/ayam01/default.png", AppConfig.playlists.get(0).getThumbnailUrl());
		assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
	}

	@Test
	public void gridShowsCountsAndOpensPlaylist() {
		MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		RecyclerView grid = activity.findViewById(R.id.recyclerview);
		assertGrid(grid);

		// Tapping row 1 opens the second playlist, PLkue, passed in the fragment's arguments under
		// data.
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		idleUntil(() -> shown(activity) instanceof FragmentVideoList);
		Playlist data = shown(activity).getArguments().getParcelable("data");
		assertEquals("PLkue", data.getPlaylistId());
	}

	@Test
	public void videoListPagesAndOpensDetail() {
		ActivityController<MyMainActivity> controller = Robolectric.buildActivity(MyMainActivity.class).setup();
		MyMainActivity activity = controller.get();
		RecyclerView list = openVideoList(activity);
		View view = shown(activity).getView();
		assertEquals("Ayam Goreng Kremes", text(list, 0, R.id.title));

		// Scrolling to row 9, the last of the first page of ten, loads the next page; the total
		// becomes 12, so that page holds two videos.
		list.scrollToPosition(AppConfig.maxResults - 1);
		idleUntil(() -> list.getAdapter().getItemCount() == 12);
		// Reaching row 11 must not load more: after 50 idle rounds the count is still 12 and the
		// loading view is hidden.
		list.scrollToPosition(11);
		// A condition that is never true makes idle run all 50 rounds, about 1 s of looper time.
		idle(50, () -> false);
		assertEquals(12, list.getAdapter().getItemCount());
		assertEquals(View.GONE, view.findViewById(R.id.loading).getVisibility());

		list.findViewHolderForAdapterPosition(11).itemView.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailScreen.class.getName(), intent.getComponent().getClassName());
		// Row 11 is the last video, ayam12.
		assertEquals("ayam12", ((Video) intent.getParcelableExtra("obj")).getVideoId());

		// Back from the detail screen after the last page: no page is asked for, so no spinner.
		controller.pause().resume();
		// Gives the looper time after resume, so a load started by resuming would have shown its
		// spinner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(View.GONE, view.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void failedPlaylistStillRefreshesGrid() {
		// A third playlist whose load fails; the first two rows must still show their counts.
		AppConfig.playlists.add(new Playlist("Hilang", "PLmissing"));
		MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		assertGrid(activity.findViewById(R.id.recyclerview));
	}

	@Test
	public void playlistActivityFillsGrid() {
		// PlaylistActivity must fill the same grid without MyMainActivity.
		PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
		assertGrid(activity.findViewById(R.id.recyclerview));
	}

	@Test
	public void menuGroupShowsOnlyOnVideoList() {
		MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		// A MenuBuilder is passed in by hand; onCreateOptionsMenu keeps it, so later visibility
		// changes act on this menu.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		idleUntil(() -> shown(activity) instanceof FragmentPlaylist);
		assertFalse(menu.findItem(R.id.action_playlist).isVisible());

		activity.openPlaylist(AppConfig.playlists.get(0));
		// Opening a playlist must make the group visible.
		idleUntil(() -> menu.findItem(R.id.action_playlist).isVisible());

		// Favourites is pushed over the video list and must hide the group again.
		activity.onOptionsItemSelected(menu.findItem(R.id.action_favorite));
		idleUntil(() -> shown(activity) instanceof FragmentFavList);
		assertFalse(menu.findItem(R.id.action_playlist).isVisible());

		// The playlist item empties the back stack, returning to the grid with the group hidden.
		activity.onOptionsItemSelected(menu.findItem(R.id.action_playlist));
		idleUntil(() -> shown(activity) instanceof FragmentPlaylist);
		assertFalse(menu.findItem(R.id.action_playlist).isVisible());
	}
}
