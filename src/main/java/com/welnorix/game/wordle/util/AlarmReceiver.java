/*
 * On each broadcast it makes sure the notification channel exists and builds an intent that opens
 * MainActivity. It then posts a notification that launches that activity on tap and disappears
 * afterwards.
 */
package com.welnorix.game.wordle.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnorix.game.wordle.MainActivity;
import com.welnorix.game.wordle.R;

/**
 * The daily reminder: a notification that a new word waits, whose tap opens the game.
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL = "daily_word";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists does not make a second one, so this can run on
		// every alarm; channels need API level 26.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(context, MainActivity.class);
		// NEW_TASK is needed because a receiver has no activity to start from; CLEAR_TOP reuses a
		// MainActivity already in the task.
		open.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notification_text))
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build();
		// The fixed id 1 makes each reminder replace the previous one.
		manager.notify(1, notification);
	}
}
