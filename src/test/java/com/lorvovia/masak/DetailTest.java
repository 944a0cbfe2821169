/*
 * Checks the detail screens and the favourites list in a running app. Videos are built in memory
 * from a known id; the YouTube app is made to look installed by registering a launcher entry with
 * the package manager, and that decides between DetailScreen and DetailScreenYoutube. Favourites
 * are saved and read through AppUtils, and the favourites screen shows them newest first.
 */
package com.lorvovia.masak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.screen.DetailScreen;
import com.lorvovia.masak.screen.DetailScreenYoutube;
import com.lorvovia.masak.screen.FragmentFavList;
import com.lorvovia.masak.util.AppUtils;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailTest extends AppTest {

	/**
	 * Title and description both derive from the id, so ayam01 gives Judul ayam01 and Cara membuat
	 * ayam01; the date and thumbnails stay null.
	 */
	private static Video video(String id) {
		Video video = new Video();
		video.setVideoId(id);
		video.setTitle("Judul " + id);
		video.setDescription("Cara membuat " + id);
		return video;
	}

	/**
	 * Ids keep the list's order, so comparisons also check ordering.
	 */
	private static List<String> ids(List<Video> videos) {
		List<String> ids = new ArrayList<>();
		for (Video video : videos) ids.add(video.getVideoId());
		return ids;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Registers a launcher activity for the YouTube app's package with Robolectric's package
	 * manager, so a query for that launcher intent finds it as if the app were installed.
	 */
	private static void installYoutube() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.google.android.youtube");
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.google.android.youtube";
		info.activityInfo.name = "Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, info);
	}

	@Test
	public void detailScreenPlaysTogglesFavouriteSharesAndGoesFullscreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailScreen.class).putExtra("obj", video("ayam01"));
		// The video travels as a parcel extra under the key obj.
		DetailScreen activity = Robolectric.buildActivity(DetailScreen.class, intent).setup().get();
		assertEquals("Judul ayam01", text(activity, R.id.title));
		assertEquals("Cara membuat ayam01", text(activity, R.id.desc));
		YouTubePlayerView player = activity.findViewById(R.id.youtube_player_view);
		// The assertion expects the player's first child to be a TextView showing the loaded video
		// id.
		assertEquals("ayam01", ((TextView) player.getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_container).getVisibility());

		ImageView fav = activity.findViewById(R.id.tv_fav);
		// Drawable shadows record the resource id an image was made from, which tells the on and
		// off icons apart.
		assertEquals(R.drawable.ic_fav_off, shadowOf(fav.getDrawable()).getCreatedFromResId());
		// The first tap adds the video, so the saved favourites become exactly [ayam01].
		fav.performClick();
		assertEquals(Arrays.asList("ayam01"), ids(AppUtils.loadVideoList(activity)));
		assertEquals(R.drawable.ic_fav_on, shadowOf(fav.getDrawable()).getCreatedFromResId());
		assertEquals("Sudah ditambahkan di favorit", ShadowToast.getTextOfLatestToast());
		// Five 20 ms looper rounds with a condition that is never true, so work posted by the
		// first tap runs before the second tap.
		idle(5, () -> false);
		// The second tap removes it again, leaving the saved list empty and the icon off.
		fav.performClick();
		assertTrue(AppUtils.loadVideoList(activity).isEmpty());
		assertEquals(R.drawable.ic_fav_off, shadowOf(fav.getDrawable()).getCreatedFromResId());

		ArrayList<View> share = new ArrayList<>();
		// Found by its text Share anywhere in the window.
		activity.getWindow().getDecorView().findViewsWithText(share, "Share", View.FIND_VIEWS_WITH_TEXT);
		share.get(0).performClick();
		// Sharing starts a chooser; the real send intent is wrapped inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=ayam01"));

		// Each tap on the player toggles fullscreen, seen as the requested orientation going to
		// landscape and then back to portrait.
		player.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		player.performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void youtubeAppOpensYoutubeDetailScreen() {
		// Must come before the tap, so the list opens DetailScreenYoutube.
		installYoutube();
		MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		// The second row's video is expected to be ayam02, titled Ayam Bakar Madu.
		openVideoList(main).findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailScreenYoutube.class.getName(), intent.getComponent().getClassName());

		DetailScreenYoutube activity = Robolectric.buildActivity(DetailScreenYoutube.class, intent).setup().get();
		// The video title becomes the action bar title.
		assertEquals("Ayam Bakar Madu", activity.getSupportActionBar().getTitle());
		View screen = activity.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView();
		assertEquals("ayam02", ((TextView) screen).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_container).getVisibility());
		// Home in the action bar finishes the screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void youtubePlayerFailuresShowDialogOrToast() {
		// Without installYoutube the app is absent, and the screen answers with an alert dialog.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailScreenYoutube.class).putExtra("obj", video("ayam01"));
		Robolectric.buildActivity(DetailScreenYoutube.class, intent).setup();
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

		installYoutube();
		String key = AppConfig.youtubeApiKey;
		// The static key is blanked and restored in finally, so later tests in the same process
		// see the original value even if setup throws.
		AppConfig.youtubeApiKey = "";
		try {
			Robolectric.buildActivity(DetailScreenYoutube.class, intent).setup();
		} finally {
			AppConfig.youtubeApiKey = key;
		}
		// With the app present but the key blank, the failure shows as a toast naming the error.
		assertEquals("DEVELOPER_KEY_INVALID", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesDeleteUndoAndOpen() {
		MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		// Saved in order v1, v2, v3; the list shows them reversed, so with three items row p holds
		// saved index 2 - p, and row 0 is v3.
		AppUtils.saveVideoList(main, Arrays.asList(video("v1"), video("v2"), video("v3")));
		// commitNow puts the fragment and its view in place at once, without running the looper.
		main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentFavList()).commitNow();
		FragmentFavList fragment = (FragmentFavList) shown(main);
		RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
		// Rows bind only after the looper runs.
		idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
		assertEquals("Judul v3", text(list, 0, R.id.title));

		// Swiping row 1 removes v2: the adapter drops to two rows and the saved list keeps v1 and
		// v3 in order.
		fragment.onItemSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT, 1);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals(Arrays.asList("v1", "v3"), ids(AppUtils.loadVideoList(main)));
		// The snackbar appears only after the looper runs; its action puts v2 back in its saved
		// place between v1 and v3.
		idleUntil(() -> main.findViewById(android.support.design.R.id.snackbar_action) != null);
		main.findViewById(android.support.design.R.id.snackbar_action).performClick();
		assertEquals(Arrays.asList("v1", "v2", "v3"), ids(AppUtils.loadVideoList(main)));

		// A fresh fragment reads from storage, so this shows the undo was saved and not only
		// shown.
		main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentFavList()).commitNow();
		RecyclerView reloaded = shown(main).getView().findViewById(R.id.recyclerview);
		idleUntil(() -> reloaded.findViewHolderForAdapterPosition(1) != null);
		assertEquals("Judul v3", text(reloaded, 0, R.id.title));
		assertEquals("Judul v2", text(reloaded, 1, R.id.title));

		// Row 2 may be off screen, so it is scrolled in and waited for before the tap.
		reloaded.scrollToPosition(2);
		idleUntil(() -> reloaded.findViewHolderForAdapterPosition(2) != null);
		reloaded.findViewHolderForAdapterPosition(2).itemView.performClick();
		// With no YouTube app registered, a favourite opens DetailScreen with the video under obj;
		// row 2 is v1, the oldest saved.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("v1", ((Video) intent.getParcelableExtra("obj")).getVideoId());
	}
}
