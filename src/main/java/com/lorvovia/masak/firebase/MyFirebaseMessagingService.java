/*
 * Turns incoming Firebase messages into new-content notifications. onMessageReceived logs the
 * payloads and routes every message to handleDataMessage, which acts only on the newcontent topic.
 * With an http thumbnail it starts a ThumbnailTask, which loads the image off the main thread and
 * posts the notification when done; otherwise it posts at once without an image. Both paths build
 * a VideoNotification from the videoid, title and desc data keys.
 */
package com.lorvovia.masak.firebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvovia.masak.model.VideoNotification;
import com.lorvovia.masak.util.Logger;
import com.lorvovia.masak.util.UiHelper;
import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
			Log.d("MyFirebaseMsgService", "title: " + remoteMessage.getData().get("title"));
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}

		handleDataMessage(remoteMessage);
	}

	// Shows a notification for messages from the "newcontent" topic
	private void handleDataMessage(RemoteMessage data) {

		// Messages with no sender or from the news topic are dropped without logging; other
		// senders reach the log in the else branch.
		if (data == null || data.getFrom() == null || data.getFrom().equals("") || data.getFrom().equals("/topics/news")) return;

		if (data.getFrom().equals("/topics/newcontent")) {

			String thumb = data.getData().get("thumb");

			if (thumb != null && thumb.startsWith("http")) {

				VideoNotification item = new VideoNotification();
				// A fixed id means each new notification replaces the one before it instead of
				// stacking.
				item.setId(10002);
				item.setVideoId(data.getData().get("videoid"));
				item.setTitle(data.getData().get("title"));
				item.setDescription(data.getData().get("desc"));
				item.setThumbnail(thumb);

				ThumbnailTask task = new ThumbnailTask(item);
				// The image fetch blocks, so it runs on the task's background thread, and the
				// notification is posted from onPostExecute on the main thread.
				task.execute(thumb);
			} else {
				VideoNotification item = new VideoNotification();
				item.setId(10002);
				item.setVideoId(data.getData().get("videoid"));
				item.setTitle(data.getData().get("title"));
				item.setDescription(data.getData().get("desc"));
				UiHelper.showNewContentNotification(getApplicationContext(), item);

			}

		} else {
			Logger.info("MyFirebaseMsgService", "sender: " + data.getFrom());

		}

	}

	// Loads the thumbnail, then shows the notification with it
	class ThumbnailTask extends AsyncTask<String, Integer, Bitmap> {

		VideoNotification item;

		ThumbnailTask(VideoNotification item) {
			this.item = item;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}


		@Override
		protected void onPostExecute(Bitmap bmp) {
			showBitmap(bmp);
		}

		protected Bitmap loadBitmap(String... params) {
			Bitmap bmp = null;
			Context context = getApplicationContext();
			try {

				// get() waits for Glide to finish. On an execution failure or interruption bmp
				// stays null, and the notification still goes out, without a large icon.
				bmp = Glide.with(context)
						.load(params[0])
						.asBitmap()
						.into(-1, -1)
						.get();

			} catch (ExecutionException ee) {
				Log.e("MyFirebaseMsgService", ee.getMessage());
			} catch (InterruptedException ie) {
				Log.e("MyFirebaseMsgService", ie.getMessage());
			}
			return bmp;
		}

		protected void showBitmap(Bitmap bmp) {
			item.setThumbBitmap(bmp);
			UiHelper.showNewContentNotification(getApplicationContext(), item);

		}

		protected void updateProgress(Integer... values) {

		}
	}


}
