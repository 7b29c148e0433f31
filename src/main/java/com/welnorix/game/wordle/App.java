/*
 * Stores the Application object in a static field during onCreate. Every static helper here goes
 * through that field, so code elsewhere can use them only once the application has been created.
 */
package com.welnorix.game.wordle;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import io.branch.referral.Branch;

/**
 * The application: starts the link SDK, and gives static access to its context, resources and
 * default preferences for the classes that have no context of their own.
 */
public class App extends Application {

	public static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Branch.getAutoInstance sets up the Branch SDK for this application.
		Branch.getAutoInstance(this);
	}

	public static Context getAppContext() {
		return instance;
	}

	public static Resources getAppResources() {
		return instance.getResources();
	}

	public static SharedPreferences getDefaultPrefs() {
		return PreferenceManager.getDefaultSharedPreferences(instance);
	}

	public static String getStringRes(int id) {
		return instance.getString(id);
	}

	public static void vibrate() {
		Vibrator vibrator = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
		// One 200 ms pulse at the device's default strength; VibrationEffect exists from API level
		// 26.
		vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
	}
}
