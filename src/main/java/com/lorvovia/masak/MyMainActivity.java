/*
 * Shows one fragment at a time in the window's content view: the playlist grid as the root, with
 * the video list and favourites pushed over it on the back stack. The activity also owns the
 * options menu and remembers the playlist group's visibility in a field, which onCreateOptionsMenu
 * applies whenever the menu is built.
 */
package com.lorvovia.masak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvovia.masak.model.Playlist;
import com.lorvovia.masak.screen.FragmentFavList;
import com.lorvovia.masak.screen.FragmentPlaylist;
import com.lorvovia.masak.screen.FragmentVideoList;

/**
 * Holds the playlist grid, a playlist's video list and the favourites, one fragment at a time.
 */
public class MyMainActivity extends AppCompatActivity {

	private Menu menu;
	private boolean menuGroupVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start; after recreation the fragment manager restores its fragments, and
		// adding again would put a second grid on top.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new FragmentPlaylist())
					.commit();
		}
	}

	/**
	 * The fragment reads the playlist from its arguments under the key data.
	 */
	public void openPlaylist(Playlist playlist) {
		Bundle args = new Bundle();
		args.putParcelable("data", playlist);
		Fragment fragment = new FragmentVideoList();
		fragment.setArguments(args);
		showFragment(fragment);
	}

	/**
	 * Added to the back stack, so Back or the playlist menu item returns to what was shown before;
	 * the root grid itself was never put on the stack.
	 */
	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment)
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Called from the fragments' onResume, which may come before the menu exists.
	 */
	public void setMenuGroupVisible(boolean visible) {
		// Stored first, so a menu created later still gets the latest value.
		menuGroupVisible = visible;
		if (menu != null)
			menu.setGroupVisible(R.id.group_playlist, visible);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		this.menu = menu;
		setMenuGroupVisible(menuGroupVisible);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_favorite) {
			// Pushed over whatever is shown, so repeated taps stack several favourites screens.
			showFragment(new FragmentFavList());
			return true;
		} else if (item.getItemId() == R.id.action_playlist) {
			// Popping with null and INCLUSIVE empties the whole back stack, leaving only the root
			// playlist grid.
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
