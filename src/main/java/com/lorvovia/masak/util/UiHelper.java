/*
 * Static UI helpers for dialogs, banner ads and new-content notifications.
 * showNewContentNotification builds a notification whose tap opens LoadingScreen with
 * ActivityNotificationLoading on top, carrying the VideoNotification as an extra. loadBannerAd
 * creates an AdView, adds it to the given container and shows the container from the listener's b
 * callback. destroyAdView acts on a container's first child when it is an AdView. Most helpers
 * catch exceptions, so a failure means no dialog or notification rather than a crash.
 */
package com.lorvovia.masak.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.lorvovia.masak.LoadingScreen;
import com.lorvovia.masak.R;
import com.lorvovia.masak.model.VideoNotification;
import com.lorvovia.masak.screen.ActivityNotificationLoading;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class UiHelper {

	private static String TAG = "CommonViews";

	public static ProgressDialog showProgressDialog(Context context, String msg) {
		ProgressDialog dialog = null;
		// A null context yields null, which dismissDialog accepts.
		if (context != null) {
			// progress dialog
			dialog = new ProgressDialog(context) {
				@Override
				public void onBackPressed() {
					super.onBackPressed();
				}
			};
			dialog.setMessage(msg);
			dialog.show();
		}
		return dialog;
	}

	public static void dismissDialog(ProgressDialog dialog) {
		try {
			// The isShowing check avoids dismissing twice, and the catch absorbs any exception
			// from dismissing.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
		} catch (Exception ignore) {
		}
	}

	public static void destroyAdView(final Context context, ViewGroup container) {
		try {
			// Destroy existing adview
			if (container.getChildCount() > 0) {
				View view = container.getChildAt(0);
				// Only the first child is checked, so an AdView at any other index is left alone.
				if (view instanceof AdView) {
					((AdView) view).removeAllViews();
					((AdView) view).c();
				}
			}
		} catch (Exception e) {
			Logger.info(TAG, e.getMessage());
		}
	}

	public static void showNewContentNotification(Context context, VideoNotification notifItem) {
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.ic_stat_icon2);
			builder.setAutoCancel(true);
			builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			builder.setShowWhen(true);

			Intent intent1 = new Intent(context, LoadingScreen.class);
			// The first intent given to getActivities needs NEW_TASK because the notification
			// starts activities from outside any task; it becomes the bottom of the back stack.
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent intent2 = new Intent(context, ActivityNotificationLoading.class);
			intent2.setAction("newvideo");
			Logger.debug(TAG, "showNewContentNotification videoid: " + notifItem.getVideoId());
			// The video id goes in as a String under "code" and the whole item under "notif", so
			// VideoNotification must be Parcelable or Serializable.
			intent2.putExtra("code", "" + notifItem.getVideoId());
			intent2.putExtra("notif", notifItem);
			// The request code keeps the low 28 bits of the clock. That gives a non-negative int,
			// at most 268435455, that changes every millisecond, so a new notification gets its
			// own PendingIntent instead of updating an earlier one's extras.
			PendingIntent pendingIntent = PendingIntent.getActivities(context, (int) (System.currentTimeMillis() & 0xfffffff), new Intent[]{intent1, intent2}, PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setContentIntent(pendingIntent);
			builder.setContentTitle("" + notifItem.getTitle());
			builder.setContentText("" + notifItem.getDescription());
			// Only the thumbnail path sets a bitmap; otherwise the notification shows just the
			// small icon.
			if (notifItem.getThumbBitmap() != null) {
				builder.setLargeIcon(notifItem.getThumbBitmap());
			}

			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting with an existing id replaces the notification already shown under it.
			manager.notify(notifItem.getId(), builder.build());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showAlertDialog(Context context, String message, String buttontext, android.content.DialogInterface.OnClickListener listener) {
		// With a null context nothing is shown and the listener is never called.
		if (context != null) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(message);

				builder.setPositiveButton(buttontext, listener);
				builder.show();
			} catch (Exception ignore) {
			}
		}
	}
	
	public static void loadBannerAd(Context context, final ViewGroup container){
		Logger.info(TAG, "ADMOB ADS=======");
		
		final AdView adView = new AdView(context);
		adView.setAdSize(AdSize.g);
		adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
		
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
			.b("AA8B41E81CF1FA88C536F87DFFFF24A6")
			.b("175CE9647202BDB03BCF76207CC744C7")
			.b("BBED94005413B53B2BF8ECA393258C35")
			.b("60C65EC12786E77E2310205D20121A16")
			.b("5A400A729F29783C4C21AAF1D667A7C1")
			.b("91600FF04D9C2102B0758AB08F76D2B2")
			.b("22CD9C94528D970A296C65BDD621A037")
			.a();
	    
	    
		// A final alias lets the anonymous listener reuse the same request for its retry.
		final AdRequest adRequest2 = adRequest;
	    adView.setAdListener(new AdListener() {
	        // The flag lives as long as this listener, so each AdView retries once in its
	        // lifetime; a later failure, even after a successful load, gets no retry.
	        private boolean retried = false;

	        @Override
	        public void b() {
	            super.b();
	            // The container is made visible only here, so until this callback fires it keeps
	            // whatever visibility it had.
	            container.setVisibility(View.VISIBLE);
	        }

	        // Retries once with the same request after a failed load
	        @Override
	        public void onAdFailedToLoad(int i) {
	            super.onAdFailedToLoad(i);
	            if (!retried) {
	                retried = true;
	                adView.loadAd(adRequest2);
	            }
	        }
	    });
	    adView.loadAd(adRequest);
	    container.addView(adView);

	}

}
