/*
 * Checks the daily reminder: starting the game schedules an alarm, and firing that alarm posts a
 * notification whose tap opens MainActivity.
 */
package com.welnorix.game.wordle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.wordle.state.WordleState;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class ReminderTest extends GameTestBase {

	@Test
	public void theAlarmSetOnResumePostsANotificationThatOpensTheGame() throws Exception {
		WordleState.wordIndex = 0;
		start(launcher());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// The alarm is due at 10:00, read in the device's time zone.
		assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));

		// Sending the alarm's pending intent delivers it as the system would, and idling runs what
		// that delivery posted to the main looper.
		alarm.operation.send();
		idle(0);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Palabra del día", notification.extras.getString(Notification.EXTRA_TITLE));
		// getSavedIntent gives the intent held inside the notification's pending intent.
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}
}
