/*
 * Base class for the Robolectric tests: before each test it starts PlaylistServer and resets the
 * shared playlist list to two known entries, and after each test it stops the server. Its helpers
 * run the main looper until a condition holds, find the shown fragment and a row's text, and open
 * the first playlist's video list.
 */
package com.lorvovia.masak;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.screen.FragmentVideoList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.PlaylistServer;

/** Starts the stand-in server with the app pointed at it, and runs the main looper for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected PlaylistServer server;

	@Before
	public void startServer() throws Exception {
		server = PlaylistServer.start();
		// AppConfig.playlists is static and outlives a test, so it is reset to the same two
		// playlists each time.
		AppConfig.playlists.clear();
		AppConfig.playlists.add(new Playlist("Resep Ayam", "PLayam"));
		AppConfig.playlists.add(new Playlist("Resep Kue", "PLkue"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where Volley and Glide answer, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		// 400 rounds of 20 ms allow up to 8 s of looper time before the assertion fails.
		idle(400, condition);
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** Runs the main looper for a number of rounds of 20 ms, or until the condition holds. */
	public static void idle(int rounds, BooleanSupplier condition) {
		// The condition is checked before each round, so one that is already true runs no looper
		// time.
		for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				// The real sleep gives network and image threads time to post their answers, which
				// idleFor alone does not wait for.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static Fragment shown(MyMainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	public static String text(RecyclerView list, int position, int id) {
		// Throws NullPointerException if the row has no bound holder, so callers wait for it
		// first.
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}

	/** Opens the first playlist and waits for its first page. */
	public static RecyclerView openVideoList(MyMainActivity activity) {
		activity.openPlaylist(AppConfig.playlists.get(0));
		// The replace transaction commits asynchronously, so the fragment and its view appear only
		// after the looper runs.
		idleUntil(() -> shown(activity) instanceof FragmentVideoList && shown(activity).getView() != null);
		RecyclerView list = shown(activity).getView().findViewById(R.id.recyclerview);
		// Ten rows, AppConfig.maxResults, mean the first page has arrived.
		idleUntil(() -> list.getAdapter().getItemCount() == AppConfig.maxResults);
		return list;
	}
}
