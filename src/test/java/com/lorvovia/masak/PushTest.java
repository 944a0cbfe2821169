/*
 * Checks the app's Firebase handling under Robolectric by starting the stub services directly.
 * push() sends one message and returns notification 10002, or null if none is posted. The tests
 * check which topics post, when a large icon appears, where a tap leads with the message's fields,
 * and that token refreshes are logged.
 */
package com.lorvovia.masak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvovia.masak.firebase.MyFirebaseInstanceIDService;
import com.lorvovia.masak.firebase.MyFirebaseMessagingService;
import com.lorvovia.masak.model.Video;
import com.lorvovia.masak.screen.ActivityNotificationLoading;
import com.lorvovia.masak.screen.DetailScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

public class PushTest extends AppTest {

	private static NotificationManager manager() {
		return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf(manager());
	}

	private Notification push(String from, String thumb) {
		// The stub service ignores the action and passes every string extra except "from" on as
		// data, so these fields reach the app as data entries and the message has no notification
		// payload.
		Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", from)
				.putExtra("title", "Resep baru").putExtra("desc", "Cara membuat opor").putExtra("videoid", "ayam03").putExtra("thumb", thumb);
		Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
		// Waits instead of reading at once, so a notification posted after startCommand returns is
		// still seen; if none is posted, getNotification gives null.
		idle(100, () -> notifications().getNotification(10002) != null);
		return notifications().getNotification(10002);
	}

	@Test
	public void newContentMessagePostsNotification() {
		// These are asserted before any newcontent push, so id 10002 is still free and null means
		// these topics posted nothing.
		assertNull(push("/topics/news", server.url() + "/thumb/ayam03/default.png"));
		assertNull(push("/topics/other", server.url() + "/thumb/ayam03/default.png"));

		Notification plain = push("/topics/newcontent", "none");
		assertEquals("Resep baru", shadowOf(plain).getContentTitle());
		assertEquals("Cara membuat opor", shadowOf(plain).getContentText());
		assertNull(plain.getLargeIcon());

		// Without clearing, the wait in push() would find the previous notification under id 10002
		// and return that one.
		manager().cancelAll();
		assertNull(push("/topics/newcontent", server.url() + "/missing.png").getLargeIcon());

		manager().cancelAll();
		Notification withIcon = push("/topics/newcontent", server.url() + "/thumb/ayam03/default.png");
		assertNotNull(withIcon.getLargeIcon());
	}

	@Test
	public void notificationTapOpensDetailScreen() {
		String thumb = server.url() + "/thumb/ayam03/default.png";
		Intent[] intents = shadowOf(push("/topics/newcontent", thumb).contentIntent).getSavedIntents();
		// The tap's PendingIntent holds a stack: intents[0] opens LoadingScreen underneath, and
		// intents[1] is the screen shown on top.
		assertEquals(LoadingScreen.class.getName(), intents[0].getComponent().getClassName());
		// Cleared so the closing wait shows that the tap path loads the playlists itself.
		AppConfig.playlists.clear();

		ActivityNotificationLoading activity = Robolectric.buildActivity(ActivityNotificationLoading.class, intents[1]).setup().get();
		assertTrue(activity.isFinishing());
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailScreen.class.getName(), detail.getComponent().getClassName());
		Video video = detail.getParcelableExtra("obj");
		assertEquals("Resep baru", video.getTitle());
		assertEquals("ayam03", video.getVideoId());
		assertEquals("Cara membuat opor", video.getDescription());
		assertEquals(thumb, video.getThumbnail());
		idleUntil(() -> AppConfig.playlists.size() == 2);
	}

	@Test
	public void tokenRefreshIsLogged() {
		Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
		assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
	}
}
