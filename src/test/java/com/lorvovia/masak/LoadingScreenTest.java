/*
 * Drives LoadingScreen against PlaylistServer: a good answer must fill the shared playlist list
 * and start MyMainActivity, and a failed one must show a dialog whose button retries.
 */
package com.lorvovia.masak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoadingScreenTest extends AppTest {

	@Test
	public void loadsPlaylistsAndOpensMainScreen() {
		// Emptied first, so the two playlists asserted below can only come from the server's
		// answer.
		AppConfig.playlists.clear();
		ActivityController<LoadingScreen> controller = Robolectric.buildActivity(LoadingScreen.class).setup();
		idleUntil(() -> controller.get().isFinishing());

		assertEquals(2, AppConfig.playlists.size());
		assertEquals("Resep Ayam", AppConfig.playlists.get(0).getName());
		assertEquals("PLkue", AppConfig.playlists.get(1).getPlaylistId());
		// Robolectric does not start the next activity; its intent is read from the shadow.
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MyMainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void failedLoadOffersRetry() {
		// A path under which the first load fails.
		AppConfig.baseUrl = server.url() + "/missing";
		AppConfig.playlists.clear();
		ActivityController<LoadingScreen> controller = Robolectric.buildActivity(LoadingScreen.class).setup();
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		// A failed load leaves the screen running behind the dialog.
		assertFalse(controller.get().isFinishing());

		// Pointing back at the playlists path before the tap means the retry, which reads baseUrl
		// again, succeeds.
		AppConfig.baseUrl = server.url() + "/playlists";
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> controller.get().isFinishing());
		assertEquals(2, AppConfig.playlists.size());
	}
}
