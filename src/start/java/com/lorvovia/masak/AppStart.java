/*
 * Runs the app under Robolectric from its launcher intent: it resolves the launcher activity,
 * waits until that screen finishes, then builds MyMainActivity from the intent it asked for. Once
 * the grid's last playlist has a thumbnail and a count, it prints the grid rows, then opens the
 * first playlist and prints its video rows.
 */
package com.lorvovia.masak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric is the app's host. The launcher intent opens LoadingScreen against the
 * stand-in server, which AppTest starts on a loopback port; then this prints what MyMainActivity's
 * playlist grid shows, and the first playlist's videos.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class comes from the manifest rather than by name, so this follows whatever
		// activity the app launches with.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity loading = Robolectric.buildActivity(launcher, launch).setup().get();
		idleUntil(loading::isFinishing);

		// Robolectric does not start the next activity itself; the shadow records the intent, and
		// it is built here.
		Intent next = shadowOf(loading).getNextStartedActivity();
		MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class, next).setup().get();
		RecyclerView grid = main.findViewById(R.id.recyclerview);
		// Read after loading, so it counts the playlists from the server's answer; the wait below
		// assumes at least one.
		int last = AppConfig.playlists.size() - 1;
		// A count of 0 video means that playlist's count has not been set yet.
		idleUntil(() -> AppConfig.playlists.get(last).getThumbnailUrl() != null && grid.findViewHolderForAdapterPosition(last) != null
				&& !text(grid, last, R.id.info).equals("0 video"));
		System.out.println("Screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
		print(grid);

		RecyclerView videos = openVideoList(main);
		System.out.println("Screen: " + shown(main).getClass().getSimpleName() + " of " + AppConfig.playlists.get(0).getName());
		print(videos);
	}

	private static void print(RecyclerView list) {
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			// Only rows with a bound holder, that is laid-out rows, are printed; the total below
			// still counts every row.
			if (list.findViewHolderForAdapterPosition(i) != null)
				System.out.println("  row " + i + ": " + text(list, i, R.id.title) + " | " + text(list, i, R.id.info));
		}
		System.out.println("  (" + list.getAdapter().getItemCount() + " rows)");
	}
}
