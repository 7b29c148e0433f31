/*
 * Runs the main screen of a five-letter guessing game. onResume re-inflates the layout, builds the
 * keyboard from a per-language raw file, repaints the six-by-five tile grid from the static
 * WordleState fields, and routes key touches to onKeyPressed. onKeyPressed types and deletes
 * letters, and on ENTER checks the guess against a raw dictionary and the hard-mode rules. It then
 * flips the tiles, colours the keyboard, and after 2 s calls showGameOver or advances the row.
 * showGameOver updates the play, win and streak counters in shared preferences and shows a stats
 * dialog with a countdown to midnight. onStart opens a Branch session whose link metadata can
 * replace the word, language and author before onResume redraws; the static inputEnabled flag
 * gates all key input across these paths.
 */
package com.welnorix.game.wordle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.wordle.state.FullscreenListener;
import state.GameBootstrap;
import app.wordle.state.KeyTouchListener;
import app.wordle.state.MainMenuActivity;
import app.wordle.state.Prefs;
import state.RateAppHelper;
import state.RewardAdCallback;
import app.wordle.state.SetFlagRunnable;
import state.ShareHelper;
import state.StatisticsStore;
import app.wordle.state.ThemeConfig;
import app.wordle.state.WordleState;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welnorix.game.wordle.util.AlarmReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import org.json.JSONException;
import org.json.JSONObject;


public class MainActivity extends MainMenuActivity {

	/**
	 * onKeyPressed ignores every key while this is false. It is cleared when a guess is submitted
	 * and set back to true at the end of each onResume.
	 */
	public static boolean inputEnabled = true;
	/**
	 * Maps each key's label to its view: an upper-case letter, "ENTER", or "BACK" for the ⌫ key.
	 * onResume refills it after every re-inflation, and colorKeyboard looks letters up in it.
	 */
	public final HashMap<String, TextView> keyViews = new HashMap<>();
	public AlertDialog gameOverDialog;
	/**
	 * Static and bound to the main looper, so removeCallbacksAndMessages in showGameOver also
	 * clears a countdown posted from an earlier instance of this screen.
	 */
	private static final Handler countdownHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set in onCreate; onWindowFocusChanged re-applies the immersive flags only when this is at
	 * least 19.
	 */
	public int sdkVersion;

	public final void shakeRow(int row) {
		// The row number picks the guess row's layout by resource name, e.g. row 3 resolves
		// "word3".
		int i = getResources().getIdentifier("word" + row, "id", getPackageName());
		LinearLayout linearLayout = findViewById(i);
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
		linearLayout.startAnimation(shake);
	}

	/**
	 * For each letter of a guess, the key takes the first matching state in the order correct,
	 * wrong, fail, so a letter listed as correct keeps that colour even if it is also listed
	 * elsewhere. A matched key gets a new touch listener whose pressed and released drawables
	 * follow that state. A letter in none of the lists keeps its earlier listener and background.
	 */
	public final void colorKeyboard(final String currentWord) {
		for (int i = 0; i < currentWord.length(); i++) {
			char letter = currentWord.charAt(i);
			int colorLetter = 0;
			int colorLetterPressed = 0;
			TextView keyView = keyViews.get("" + letter);
			// The text colour is set before the state check, so it changes even for letters that
			// are then skipped.
			keyView.setTextColor(getResources().getColor(R.color.fore_color));
			if (WordleState.correctLetters.contains("" + letter)) {
				if (ThemeConfig.darkTheme) {
					colorLetter = R.drawable.key_correct;
					colorLetterPressed = R.drawable.key_correct_pressed;
				} else {
					colorLetter = R.drawable.key_correct_light;
					colorLetterPressed = R.drawable.key_correct_light_pressed;
				}
				keyView.setBackgroundResource(colorLetter);
			}
			else if (WordleState.wrongLetters.contains("" + letter)) {
				if (ThemeConfig.darkTheme) {
					colorLetter = R.drawable.key_wrong;
					colorLetterPressed = R.drawable.key_wrong_pressed;
				} else {
					colorLetter = R.drawable.key_wrong_light;
					colorLetterPressed = R.drawable.key_wrong_light_pressed;
				}
				keyView.setBackgroundResource(colorLetter);
			}
			else if (WordleState.failLetters.contains("" + letter)) {
				if (ThemeConfig.darkTheme) {
					colorLetter = R.drawable.key_fail;
					colorLetterPressed = R.drawable.key_fail_pressed;
				} else {
					colorLetter = R.drawable.key_fail_light;
					colorLetterPressed = R.drawable.key_fail_light_pressed;
				}
				keyView.setBackgroundResource(colorLetter);
			}
			else {
				continue;
			}
			// Copies the chosen drawables into final locals so the anonymous listener below can
			// capture them.
			final int colorKeyLetter = colorLetter;
			final int colorKeyPressedLetter = colorLetterPressed;
			keyView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true on ACTION_DOWN claims the gesture, so the matching ACTION_UP
					// reaches this listener and restores the resting drawable. The letter is typed
					// on the press, not on release.
					if (event.getAction() == MotionEvent.ACTION_DOWN){
						keyView.setBackgroundResource(colorKeyPressedLetter);
						onKeyPressed("" + letter);
						return true;
					}else if(event.getAction() == MotionEvent.ACTION_UP){
						keyView.setBackgroundResource(colorKeyLetter);
						return true;
					}
					return false;
				}
			});
		}
	}

	@Override
	public final void onBackPressed() {
		// The rate helper's listeners act on this activity through the static context set here.
		RateAppHelper.context = this;
		SharedPreferences preferences = App.getDefaultPrefs();
		// Once "dontshowagain" is stored as true, back closes the screen directly. Otherwise the
		// rate dialog appears, and cancelling it runs the same listener as the positive button.
		if (preferences.getBoolean("dontshowagain", false)) {
			((Activity) RateAppHelper.context).finish();
		}
		else {
			SharedPreferences.Editor editor = preferences.edit();
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.rate_dialog_title);
			builder.setMessage(App.getStringRes(R.string.rate_dialog_message))
					.setPositiveButton(R.string.btn_positive_action, new RateAppHelper.RateListener())
					.setNegativeButton(R.string.btn_exit_action, new RateAppHelper.ExitListener())
					.setOnCancelListener(new RateAppHelper.RateListener());
			Dialog dialog = builder.create();
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			editor.commit();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requests immersive full screen. Any exception is swallowed, so setup continues on
		// devices that reject the flags.
		try { this.sdkVersion = android.os.Build.VERSION.SDK_INT;
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			final View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new FullscreenListener(decorView));
		} catch (Exception ex) { }

		// The layout is inflated here and again in every onResume, which rebuilds all views.
		setContentView(R.layout.activity_main);
		Intent intent = getIntent();
		String action = intent.getAction();
		Uri data = intent.getData();
		Log.i("WORDLE", " action = " + action + " data = " + data);

		StatisticsStore.load(this);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later calls to getIntent(), such as the Branch init
		// in onStart, read the new link data.
		this.setIntent(intent);
		Log.i("WORDLE_BranchSDK", "onNewIntent call !!");

		// Re-initialises the Branch session only when the extra branch_force_new_session is true;
		// BranchInitLogger logs the result.
		if (intent != null && intent.hasExtra("branch_force_new_session")
				&& intent.getBooleanExtra("branch_force_new_session",false)) {
			Branch.InitSessionBuilder sessionBuilder = Branch.sessionBuilder(this);
			BranchInitLogger initLogger = new BranchInitLogger();
			sessionBuilder.withCallback(initLogger);
			sessionBuilder.reInit();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The theme must be applied before setContentView so the freshly inflated views use it.
		// Every view below is new and has to be styled and wired again.
		setTheme(ThemeConfig.getThemeResource());
		setContentView(R.layout.activity_main);

		// Only when wordIndex is 0 is a wake-up alarm scheduled for the next day at 10:00:00. For
		// example, resuming at 22:15 on the 3rd targets 10:00 on the 4th.
		if (WordleState.wordIndex == 0) {
			// configurar una alarma para la notificación
			Calendar calendar = Calendar.getInstance();
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(this, AlarmReceiver.class);
			alarmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// A fixed request code and the same intent yield a matching PendingIntent, so
			// AlarmManager.set replaces any alarm scheduled earlier rather than adding a second
			// one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
					100, alarmIntent, PendingIntent.FLAG_IMMUTABLE);

			// Programar la alarma para las 10:00 AM del próximo día
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			// Establecer la hora programada de la alarma en 10:00 AM
			calendar.set(Calendar.HOUR_OF_DAY, 10);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);

			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			Log.d("WORDLE", "Alarma establecida para la notificación");
		}

		Calendar lastGameOverTime = Calendar.getInstance();
		Calendar currentTime = Calendar.getInstance();
		//si es del siguiente día escoger nueva palabra
		long lastGameOver = App.getDefaultPrefs().getLong(App.getStringRes(R.string.pk_save_last_gameover), 0);
		lastGameOverTime.setTimeInMillis(lastGameOver);
		// A different date picks a new word before the saved rows are redrawn.
		if (currentTime.get(Calendar.DATE) != lastGameOverTime.get(Calendar.DATE)
				|| currentTime.get(Calendar.MONTH) != lastGameOverTime.get(Calendar.MONTH)
				|| currentTime.get(Calendar.YEAR) != lastGameOverTime.get(Calendar.YEAR)) {
			WordleState.chooseNewWord(this);
		}

		//si ya hay un game over cuando se resume mostrar el dialog para ver la stats del juego
		if (WordleState.gameOver) {
			// Only reopens the stats dialog for the finished game; nothing is recorded again.
			showGameOver(false,true);
		}

		int colorResId;

		if (ThemeConfig.darkTheme) {
			colorResId = R.color.icon_fore;
		}
		else {
			colorResId = R.color.icon_fore_light;
		}

		// Each name is resolved to a view id in the layout, and the icon is tinted and given a
		// theme-matching circle.
		String[] icons = { "info", "statistics", "share", "dark", "settings" };
		for (String icon : icons) {
			int icon_id = getResources().getIdentifier(icon, "id", getPackageName());
			ImageView imageView = findViewById(icon_id);
			imageView.setColorFilter(App.instance.getResources().getInteger(colorResId));
			imageView.setBackgroundResource(ThemeConfig.darkTheme ? R.drawable.circle_icon : R.drawable.circle_icon_light);
		}

		int money_id = getResources().getIdentifier("money", "id", getPackageName());
		TextView textView = findViewById(money_id);
		textView.setTextColor(App.instance.getResources().getInteger(colorResId));
		textView.setBackgroundResource(ThemeConfig.darkTheme ? R.drawable.button_gray : R.drawable.button_gray_light);

		int language_id = getResources().getIdentifier("language", "id", getPackageName());
		textView = findViewById(language_id);
		textView.setTextColor(App.instance.getResources().getInteger(colorResId));

		int dark_id = getResources().getIdentifier("dark", "id", getPackageName());
		ImageView ivdark = findViewById(dark_id);
		ivdark.setImageResource(ThemeConfig.darkTheme ? R.drawable.ic_baseline_wb_sunny_24 : R.drawable.ic_baseline_brightness_24);

		@SuppressLint("ResourceType") LinearLayout linearKeyboard = findViewById(R.id.keyboard);

		String language_code = WordleState.language.toLowerCase();

		String[][] letterList = {
				{"q","w","e","r","t","y","u","i","o","p"},
				{"a","s","d","f","g","h","j","k","l"},
				{"⇨","z","x","c","v","b","n","m","⌫"}};
		// Dimension pixels divided by density give the number passed to setTextSize, which reads
		// it as sp. For example, 24 px at density 2.0 gives 12.
		int key_text = (int)(getResources().getDimension(R.dimen.key_text) / getResources().getDisplayMetrics().density);
		int key_text_action = (int)(getResources().getDimension(R.dimen.key_action_text) / getResources().getDisplayMetrics().density);
		int key_text_back = (int)(getResources().getDimension(R.dimen.key_back_text) / getResources().getDisplayMetrics().density);
		int key_width = (int)getResources().getDimension(R.dimen.key_width);
		int key_height = (int)getResources().getDimension(R.dimen.key_height);
		int key_margin = (int)getResources().getDimension(R.dimen.key_margin);
		int key_line_margin = (int)getResources().getDimension(R.dimen.key_line_margin);
		int key_action_width = (int)getResources().getDimension(R.dimen.key_action_width);

		// Removes keyboard rows named keyline1 upward, stopping at the first name that finds no
		// view.
		for (int i = 1; i < 10; i++) {
			@SuppressLint("ResourceType") LinearLayout ll = findViewById(getResources().getIdentifier("keyline" + i, "id", getPackageName()));
			if (ll != null) {
				linearKeyboard.removeView(ll);
				Log.d("WORDLE", " delete linear id = " + "keyline" + i);
			}
			else {
				break;
			}
		}

		//rellenar teclado
		try {

			//cargar letras
			int id = getResources().getIdentifier(language_code + "_characters", "raw", getPackageName());

			// Loads "<language>_characters", e.g. "en_characters" for "EN". Each line is one
			// keyboard row, with keys separated by spaces. If anything fails, such as a missing
			// resource, the QWERTY rows above are kept. An empty file gives no rows at all.
			Scanner sc = new Scanner(getResources().openRawResource(id));

			// Read the file line by line
			sc.useDelimiter(System.getProperty("line.separator"));

			ArrayList<String[]> al = new ArrayList<>();
			while (sc.hasNext()) {
				al.add(sc.next().split(" "));
			}
			sc.close();

			letterList = al.toArray(new String[al.size()][]);

		}catch(Exception ex) {
		}

		// Builds one centred horizontal row per line, with key_line_margin above each row.
		for (int i1 = 0; i1 < letterList.length; i1++) {
			LinearLayout keyLine = new LinearLayout(this);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lineParams.setMargins(0, key_line_margin, 0, 0);
			lineParams.gravity = Gravity.CENTER;
			keyLine.setLayoutParams(lineParams);
			keyLine.setId(getResources().getIdentifier("keyline" + i1 + "", "id", getPackageName()));
			keyLine.setGravity(Gravity.CENTER);
			keyLine.setOrientation(LinearLayout.HORIZONTAL);
			linearKeyboard.addView(keyLine);

			for (int j1 = 0; j1 < letterList[i1].length; j1++) {
				int kw = key_width;
				// The enter and back symbols get the wider action width; every other key uses
				// key_width.
				if (letterList[i1][j1].equals("⇨") || letterList[i1][j1].equals("⌫")) {
					kw = key_action_width;
				}

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(kw, key_height);
				//Setting the parameters
				layoutParams.setMargins(0, 0, 0, 0);
				// A left margin only between keys, so the i1 is centred with no gap at its edges.
				if (j1 > 0) layoutParams.setMargins(key_margin, 0, 0, 0);

				// Key ids follow 1-based row and column, so the third key of the second row is
				// "k23". A name with no declared id resolves to 0.
				int id = getResources().getIdentifier("k" + (i1 + 1) + (j1 + 1), "id", getPackageName());
				Log.d("WORDLE", " letter id = " + id + " = " + letterList[i1][j1].toUpperCase());

				TextView textView2 = new TextView(this);
				textView2.setId(id);
				textView2.setTag("" + letterList[i1][j1].toUpperCase());
				textView2.setGravity(Gravity.CENTER);
				textView2.setLayoutParams(layoutParams);
				textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				final Typeface interMediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
				textView2.setTypeface(interMediumTypeface);
				// Removes a trailing "\r" left when a file with CRLF endings is split on "\n".
				textView2.setText(letterList[i1][j1].toUpperCase().replace("\r",""));

				// "ß" is shown unchanged because Java upper-cases it to "SS".
				if (letterList[i1][j1].equals("ß")) {
					textView2.setText(letterList[i1][j1]);
				}

				textView2.setTextColor(getResources().getColor(R.color.text_key));
				textView2.setBackgroundResource(R.drawable.key_dark);

				if (letterList[i1][j1].equals("⇨")) {
					textView2.setTextSize(key_text_action);
					// The enter key shows "ENTER", and that text becomes its keyViews key. The
					// back key keeps its ⌫ text and is stored as "BACK" below.
					textView2.setText("ENTER");
				}
				else {
					if (letterList[i1][j1].equals("⌫")) {
						textView2.setTextSize(key_text_back);
					}
					else {
						textView2.setTextSize(key_text);
					}
				}

				keyLine.addView(textView2);
			}
		}

		keyViews.clear();
		// Rebuilds keyViews by probing ids k11 through k516 and keying each view by its text. If
		// two keys share a label, the later one wins.
		for (int line = 1; line <= 5; line++) {
			for (int col = 1; col <= 16; col++) {
				int keyId = getResources().getIdentifier("k" + line + "" + col, "id", getPackageName());
				if (keyId != 0) {
					TextView keyView = findViewById(keyId);
					if (keyView != null) {
						if (keyView.getText().equals("⌫")) {
							keyViews.put("BACK", keyView);
						}
						else {
							keyViews.put((String) keyView.getText(), keyView);
						}
					}
				}
			}
		}

		int key_resource, key_pressed_resource;
		if(ThemeConfig.darkTheme) {
			key_resource = R.drawable.key_dark;
			key_pressed_resource = R.drawable.key_dark_pressed;
		}
		else {
			key_resource = R.drawable.key_light;
			key_pressed_resource = R.drawable.key_light_pressed;
		}

		// Every key is reset to the plain theme background with a fresh KeyTouchListener. This
		// must happen before the saved rows are replayed, because colorKeyboard then recolours the
		// letters already guessed.
		for (final Map.Entry<String, TextView> e : keyViews.entrySet()) {
			final String key = e.getKey();
			final TextView value = e.getValue();
			value.setBackground(getResources().getDrawable(key_resource));
			value.setTextColor(getResources().getColor(ThemeConfig.darkTheme ? R.color.text_key : R.color.text_key_light));
			value.setOnTouchListener(new KeyTouchListener(this, value, key_pressed_resource, key, key_resource));

			// "Ñ" stays visible only when the language code contains "ES".
			if (key.equals("Ñ") && !WordleState.language.contains("ES")) {
				value.setVisibility(View.GONE);
			}
			else {
				value.setVisibility(View.VISIBLE);
			}
		}

		int textBackResource;
		if(ThemeConfig.darkTheme) {
			textBackResource = R.drawable.textback;
		}
		else {
			textBackResource = R.drawable.textback_light;
		}

		// Resets all 30 guess tiles, x11 through x65, to the theme's empty background and text
		// colour.
		for (int line = 1; line < 7; line++) {
			for (int col = 1; col < 6; col++) {
				int keyId = getResources().getIdentifier("x" + line + "" + col, "id", getPackageName());
				TextView keyView = findViewById(keyId);
				keyView.setBackground(getResources().getDrawable(textBackResource));
				keyView.setTextColor(getResources().getColor(ThemeConfig.darkTheme ? R.color.fore_color : R.color.fore_color_light));
			}
		}

		//llenar el texto anterior
		for (int line = 1; line <= WordleState.rowIndex; line++) {
			for (int col = 0; col < WordleState.getSavedWord(line).length(); col++) {
				int keyId = getResources().getIdentifier("x" + line + "" + (col + 1), "id", getPackageName());
				TextView keyView = findViewById(keyId);
				keyView.setText("" + WordleState.getSavedWord(line).charAt(col));
			}

			if (line < WordleState.rowIndex){
				int[] scores = new int[5];
				// If scoring throws, the array stays all zeros and the row is painted with the
				// fail background.
				try {
					scores = WordleState.checkIfWordle(WordleState.getSavedWord(line));
				} catch (Exception e) {
				}

				for (int col = 0; col < scores.length; col++) {
					int keyId = getResources().getIdentifier("x" + line + "" + (col + 1), "id", getPackageName());
					if (keyId != 0) {
						TextView keyView = findViewById(keyId);
						if (keyView != null) {
							int score = scores[col];
							keyView.setTextColor(getResources().getColor(ThemeConfig.darkTheme ? R.color.icon_fore : R.color.icon_fore));
							// Score 0 gives the fail background, 1 the wrong background and 2 the
							// correct background; the other values leave the tile unchanged.
							if (score == 0) {
								keyView.setBackground(getResources().getDrawable(ThemeConfig.darkTheme ? R.drawable.textback_fail : R.drawable.textback_fail_light));
							}
							else if (score == 1) {
								keyView.setBackground(getResources().getDrawable(R.drawable.textback_wrong));
							}
							else if (score == 2) {
								keyView.setBackground(getResources().getDrawable(R.drawable.textback_correct));
							}
						}
					}
				}

				colorKeyboard(WordleState.getSavedWord(line));
			}
		}

		//idioma
		TextView tvLanguage = findViewById(R.id.language);

		String[] languageAliases = getResources().getStringArray(R.array.languageAlias);
		String[] languageNames = getResources().getStringArray(R.array.language);
		// The alias and name arrays are matched by index. If no alias matches, the label keeps its
		// layout text.
		for (int i = 0; i < languageAliases.length; i++) {
			if (WordleState.language.equals(languageAliases[i])) {
				tvLanguage.setText(languageNames[i]);
			}
		}

		//custom author info
		LinearLayout llCustomLayout = findViewById(R.id.customLayout);
		TextView tvCustomAuthor = findViewById(R.id.customAuthor);
		// The author line is shown only for a non-empty customAuthor; otherwise it keeps its
		// layout visibility.
		if (WordleState.customAuthor != null && WordleState.customAuthor.length() > 0) {
			llCustomLayout.setVisibility(View.VISIBLE);
			tvCustomAuthor.setText(getString(R.string.create_main_title) + " " + WordleState.customAuthor);
		}

		// Re-enables input in case the screen was rebuilt while a guess was still animating.
		inputEnabled = true;

		GameBootstrap.start(this);
	}

	/**
	 * The confirmation's positive button loads a rewarded ad. The callable is handed to
	 * RewardAdCallback.
	 */
	public final class RewardOfferListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Callable<Void> runnable = new Callable<Void>() {
				@Override
				public Void call() {
					//marcarlo como gameover y new word
					if(!WordleState.gameOver) {
						// An unfinished game is counted as played and the current streak is reset
						// to 0 before the word is replaced. A finished game just gets a new word.
						WordleState.setGameOver(true);
						WordleState.gamesPlayed++;
						App.getDefaultPrefs().edit().putInt(App.getAppContext().getResources().getString(R.string.pk_save_played), WordleState.gamesPlayed).commit();
						App.getDefaultPrefs().edit().putInt(App.getAppContext().getResources().getString(R.string.pk_save_actual_streak), 0).commit();
					}
					WordleState.chooseNewWord(MainActivity.this);
					// Calling onResume directly rebuilds the screen for the new word.
					MainActivity.this.onResume();
					return null;
				}
			};

			Bundle bundle = new Bundle();
			AdRequest adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();

			RewardedAd.load(MainActivity.this, App.getStringRes(R.string.reward_id),
					adRequest, new RewardAdCallback(MainActivity.this, runnable));
		}
	}

	public final void fillRecordBar(TextView textView, int record, boolean highlight, int maxRecord) {
		// The bar height is a percentage of the largest bucket, floored at 20 dp. For example, 3
		// of 12 gives 25 dp, and 1 of 12 gives 8, which is raised to 20. The caller only passes
		// buckets above zero, so maxRecord is at least 1.
		int fill = (int)((float) record / maxRecord * 100f);
		if (fill < 20) {
			fill = 20;
		}
		if (highlight) {
			textView.setBackgroundColor(getResources().getColor(R.color.key_correct));
		}
		else {
			textView.setBackgroundColor(getResources().getColor(R.color.icon_circle_shadow));
		}
		textView.setText("" + record);
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fill, getResources().getDisplayMetrics());
		textView.setHeight(px);
		Log.d("WORDLE", " dp: " + fill + " px: " + px);
		ViewGroup.LayoutParams params = textView.getLayoutParams();
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		textView.setLayoutParams(params);
	}

	@Override
	public final void onStart() {
		// Starts a Branch session on every start, passing the current intent's data. The listener
		// applies any shared word, language and author from the link.
		super.onStart();
		// Branch init
		Branch.BranchUniversalReferralInitListener branchUniversalReferralInitListener =
				new Branch.BranchUniversalReferralInitListener() {
					@Override
					public void onInitFinished(BranchUniversalObject branchUniversalObject,
								  LinkProperties linkProperties,
								  BranchError error) {
						if (error != null) {
							Log.e("WORDLE_BranchSDK", "branch init failed. Caused by -" + error.getMessage());
						}
						else {
							Log.i("WORDLE_BranchSDK", "branch init complete!");
							if (branchUniversalObject != null) {
								Log.i("WORDLE_BranchSDK", "title " + branchUniversalObject.getTitle());
								Log.i("WORDLE_BranchSDK", "CanonicalIdentifier " + branchUniversalObject.getCanonicalIdentifier());
								Log.i("WORDLE_BranchSDK", "metadata " + branchUniversalObject.getContentMetadata().convertToJson());

								JSONObject obj = branchUniversalObject.getContentMetadata().convertToJson();

								try {
									Log.i("WORDLE_BranchSDK", "word = " + obj.getString("word"));
									// The shared word and author pass through rot13Decode before
									// use.
									String xword = WordleState.rot13Decode(obj.getString("word"));
									Log.i("WORDLE_BranchSDK", "author decrypted = " + xword);

									// chooseNewWord runs first so its reset happens before
									// setWordToday overrides the word with the linked one.
									WordleState.chooseNewWord(MainActivity.this);
									WordleState.setWordToday(xword);

									Log.i("WORDLE_BranchSDK", "lang = " + obj.getString("lang"));
									String xlang = obj.getString("lang");
									// If "lang" is missing, the JSONException skips the language
									// and author, but the linked word has already been set.
									if (!WordleState.language.equals(xlang)) {
										WordleState.setLanguage(xlang);
									}
									Log.i("WORDLE_BranchSDK", "author = " + obj.getString("author"));
									String xauthor = WordleState.rot13Decode(obj.getString("author"));
									Log.i("WORDLE_BranchSDK", "author decrypted = " + xauthor);
									if (xauthor != null && xauthor.length() > 0) {
										WordleState.setCustomAuthor(xauthor);
									}
								} catch (JSONException ex) {
									Log.e("WORDLE_BranchSDK", "branch JSON error " + ex.getMessage());
								} finally {
									//refrescar la pantalla
									onResume();
								}

							}
							else {
								Log.i("WORDLE_BranchSDK", "branchUniversalObject null!");
							}

							if (linkProperties != null) {
								Log.i("WORDLE_BranchSDK", "Channel " + linkProperties.getChannel());
								Log.i("WORDLE_BranchSDK", "control params " + linkProperties.getControlParams());

								HashMap<String, String> dataHash = linkProperties.getControlParams();

								// The canonical URL is appended as a query string so
								// getQueryParameter can pull out word and author; both are only
								// written to the log.
								Uri branchData = Uri.parse("http://www.sample.com/json/just_in.asp?" + dataHash.get("$canonical_url"));

								/* Use getQueryParameter() for the required parameters (or null if not there) */
								String word = branchData.getQueryParameter("word");
								String author = branchData.getQueryParameter("author");

								Log.i("WORDLE_BranchSDK", "word = " + word);
								Log.i("WORDLE_BranchSDK", "author = " + author);
							}
							else {
								Log.i("WORDLE_BranchSDK", "linkProperties null!");
							}
						}
					}
				};

		Branch.InitSessionBuilder b = Branch.sessionBuilder(this);
		b.withCallback(branchUniversalReferralInitListener);
		Uri data = getIntent().getData();
		b.withData(data);
		b.init();
	}

	@SuppressLint("NewApi")
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus);
		try {
			// Re-applies the immersive flags each time the window regains focus. It is limited to
			// API 19 and up, where IMMERSIVE_STICKY exists.
			if (sdkVersion >= 19 && hasFocus) { getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); }
		} catch (Exception ex) { }
	}

	/**
	 * Turns the tile edge-on over 200 ms after the delay, swaps its background and text colour
	 * while it is invisible, then jumps to -90 and turns back to 0 over another 200 ms. Each flip
	 * takes 400 ms in total, matching the stagger used in onKeyPressed.
	 */
	public final void flipTile(final TextView view, final Drawable drawable, int delay){
		view.animate()
				.withLayer()
				.rotationY(90)
				.setDuration(200)
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						view.setBackground(drawable);
						view.setTextColor(getResources().getColor(ThemeConfig.darkTheme ? R.color.icon_fore : R.color.icon_fore));
						view.setRotationY(-90);
						view.animate()
								.withLayer()
								.rotationY(0)
								.setDuration(200)
								.setStartDelay(0)
								.start();
					}
				})
				.setStartDelay(delay)
				.start();
	}

	/**
	 * won means the guess in rowIndex matched. noNewGame true only displays the stats, and finds
	 * won from the last saved row. false records the result, plays the win animation and shows the
	 * dialog 1.2 s later.
	 */
	public final void showGameOver(boolean won, boolean noNewGame) {
		// prevent multiple dialogs
		if (gameOverDialog != null && gameOverDialog.isShowing()) {
			return;
		}

		// wongames[i] counts wins that took i+1 guesses, and wgames is their total.
		int games = Prefs.getIntPref(R.string.pk_save_played, R.integer.default_integer_zero);
		int[] wongames = new int[6];
		wongames[0] = Prefs.getIntPref(R.string.pk_save_wons_1, R.integer.default_integer_zero);
		wongames[1] = Prefs.getIntPref(R.string.pk_save_wons_2, R.integer.default_integer_zero);
		wongames[2] = Prefs.getIntPref(R.string.pk_save_wons_3, R.integer.default_integer_zero);
		wongames[3] = Prefs.getIntPref(R.string.pk_save_wons_4, R.integer.default_integer_zero);
		wongames[4] = Prefs.getIntPref(R.string.pk_save_wons_5, R.integer.default_integer_zero);
		wongames[5] = Prefs.getIntPref(R.string.pk_save_wons_6, R.integer.default_integer_zero);
		int wgames = wongames[0] + wongames[1] + wongames[2] + wongames[3] + wongames[4] + wongames[5];
		int maxgames = Prefs.getIntPref(R.string.pk_save_record_streak, R.integer.default_integer_zero);
		int nowstreak = Prefs.getIntPref(R.string.pk_save_actual_streak, R.integer.default_integer_zero);

		SharedPreferences.Editor pref = App.getDefaultPrefs().edit();

		// A new result marks the game over, increments and saves the play count, then updates the
		// win bucket and streak or resets the streak.
		if (!noNewGame) {
			WordleState.setGameOver(true);
			games++;
			WordleState.gamesPlayed = games;
			pref.putInt(getResources().getString(R.string.pk_save_played), games).commit();

			if (won) {
				// rowIndex is still the winning row here, because onKeyPressed advances it only
				// after this call returns.
				int rowIndex = WordleState.rowIndex;
				TextView imShakeText1 = findViewById(getResources().getIdentifier("x" + rowIndex + "" + "1", "id", getPackageName()));
				TextView imShakeText2 = findViewById(getResources().getIdentifier("x" + rowIndex + "" + "2", "id", getPackageName()));
				TextView imShakeText3 = findViewById(getResources().getIdentifier("x" + rowIndex + "" + "3", "id", getPackageName()));
				TextView imShakeText4 = findViewById(getResources().getIdentifier("x" + rowIndex + "" + "4", "id", getPackageName()));
				TextView imShakeText5 = findViewById(getResources().getIdentifier("x" + rowIndex + "" + "5", "id", getPackageName()));

				//jump layer
				Animation animJump1 = AnimationUtils.loadAnimation(this, R.anim.winanim);
				// Each tile's jump starts 20 ms after the one before, from 0 to 80 ms.
				animJump1.setStartOffset(0);
				Animation animJump2 = AnimationUtils.loadAnimation(this, R.anim.winanim);
				animJump2.setStartOffset(20);
				Animation animJump3 = AnimationUtils.loadAnimation(this, R.anim.winanim);
				animJump3.setStartOffset(40);
				Animation animJump4 = AnimationUtils.loadAnimation(this, R.anim.winanim);
				animJump4.setStartOffset(60);
				Animation animJump5 = AnimationUtils.loadAnimation(this, R.anim.winanim);
				animJump5.setStartOffset(80);
				imShakeText1.startAnimation(animJump1);
				imShakeText2.startAnimation(animJump2);
				imShakeText3.startAnimation(animJump3);
				imShakeText4.startAnimation(animJump4);
				imShakeText5.startAnimation(animJump5);

				// The message is chosen by the guess count, e.g. row 3 uses msg_won_3.
				int id = getResources().getIdentifier("msg_won_" + WordleState.rowIndex, "string", getPackageName());
				WordleState.showToast(getResources().getString(id));

				// Rows 1 to 6 map to bucket indexes 0 to 5; the bucket is then saved under
				// pk_save_wons_<row>.
				wongames[WordleState.rowIndex - 1]++;
				wgames++;

				int id2 = getResources().getIdentifier("pk_save_wons_" + WordleState.rowIndex, "string", getPackageName());

				pref.putInt(App.getAppContext().getResources().getString(id2), wongames[WordleState.rowIndex - 1]).commit();

				nowstreak++;
				pref.putInt(getResources().getString(R.string.pk_save_actual_streak), nowstreak).commit();
				// The record streak is raised and saved only when the current streak exceeds it.
				if (nowstreak > maxgames) {
					maxgames = nowstreak;
					pref.putInt(getResources().getString(R.string.pk_save_record_streak), maxgames).commit();
				}

			}
			else {
				pref.putInt(getResources().getString(R.string.pk_save_actual_streak), 0).commit();
				nowstreak = 0;
				WordleState.showToast(getResources().getString(R.string.msg_lost) + " " + WordleState.wordToday);
			}
		}
		else {
			// Reopened stats: the game was won if the last submitted row holds the word.
			won = WordleState.getSavedWord(WordleState.rowIndex - 1).equals(WordleState.wordToday);
			if (WordleState.gameOver && !won) {
				WordleState.showToast(getResources().getString(R.string.msg_lost) + " " + WordleState.wordToday);
			}
		}

		// dialog code
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final View view = getLayoutInflater().inflate(R.layout.gameover_dialog, null);
		builder.setView(view);

		ImageView iv = view.findViewById(R.id.sunrays);
		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotate.setInterpolator(lin);
		if (won) {
			iv.startAnimation(rotate);
		}
		else {
			iv.setVisibility(View.INVISIBLE);
		}

		// show message according to result
		TextView tv = view.findViewById(R.id.title);
		if (won) {
			tv.setText(R.string.gameover_win);
		}
		else {
			tv.setText(R.string.gameover_title);
		}

		TextView tv1 = view.findViewById(R.id.record_played);
		tv1.setText("" + games);

		TextView tvc = view.findViewById(R.id.win_perc);
		// Truncated percentage: 7 wins out of 9 games gives 77. The zero check avoids 0 ÷ 0 on a
		// fresh install.
		tvc.setText("" + (wgames == 0 ? 0 : (int)(wgames / (float)games * 100)));

		TextView tv2 = view.findViewById(R.id.current_streak);
		tv2.setText("" + nowstreak);

		TextView tv3 = view.findViewById(R.id.max_streak);
		tv3.setText("" + maxgames);

		// The largest bucket sets full height for the bars. Buckets with no wins are left as in
		// the layout.
		int maxWinsGames = 0;
		for (int i = 0; i < 6; i++) {
			if (wongames[i] > maxWinsGames) {
				maxWinsGames = wongames[i];
			}
		}
		//1.
		if (wongames[0] > 0) {
			TextView tx1 = view.findViewById(R.id.record1);
			// The bar whose guess count equals WordleState.rowIndex is highlighted.
			fillRecordBar(tx1, wongames[0], WordleState.rowIndex == 1, maxWinsGames);
		}
		//2.
		if (wongames[1] > 0) {
			TextView tx2 = view.findViewById(R.id.record2);
			fillRecordBar(tx2, wongames[1], WordleState.rowIndex == 2, maxWinsGames);
		}
		//3.
		if (wongames[2] > 0) {
			TextView tx3 = view.findViewById(R.id.record3);
			fillRecordBar(tx3, wongames[2], WordleState.rowIndex == 3, maxWinsGames);
		}
		//4.
		if (wongames[3] > 0) {
			TextView tx4 = view.findViewById(R.id.record4);
			fillRecordBar(tx4, wongames[3], WordleState.rowIndex == 4, maxWinsGames);
		}
		//5.
		if (wongames[4] > 0) {
			TextView tx5 = view.findViewById(R.id.record5);
			fillRecordBar(tx5, wongames[4], WordleState.rowIndex == 5, maxWinsGames);
		}
		//6.
		if (wongames[5] > 0) {
			TextView tx6 = view.findViewById(R.id.record6);
			fillRecordBar(tx6, wongames[5], WordleState.rowIndex == 6, maxWinsGames);
		}

		gameOverDialog = builder.create();
		gameOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView tvNewWord = view.findViewById(R.id.newWord);
		// Offers an immediate new word behind a confirmation whose positive button loads a
		// rewarded ad through RewardOfferListener. The stats dialog closes as soon as the
		// confirmation appears.
		tvNewWord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.nowait_dialog_title)
						.setMessage(App.getStringRes(R.string.nowait_message_title))
						.setPositiveButton(R.string.btn_positive_action, new RewardOfferListener())
						.setNegativeButton(R.string.btn_negative_action, null)
						.show();
				gameOverDialog.dismiss();
			}
		});

		ImageView ivShare = view.findViewById(R.id.share);
		ivShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = WordleState.buildShareText();
				String streak = WordleState.buildStreakLabel();
				ShareHelper.share(MainActivity.this, text, streak);
			}
		});

		// countdown timer code
		TextView tvtime = view.findViewById(R.id.time);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		// The target is the next local midnight. For example, 21:30 on the 4th gives 00:00:00 on
		// the 5th.
		Calendar endtime = Calendar.getInstance();
		endtime.setTime(new Date());
		endtime.add(Calendar.DAY_OF_MONTH, 1);
		//borrar horas minutos segundos
		endtime.set(Calendar.HOUR_OF_DAY, 0);
		endtime.set(Calendar.MINUTE, 0);
		endtime.set(Calendar.SECOND, 0);
		// Ticks every second on the main thread. Once midnight passes, it picks a new word,
		// redraws, closes the dialog and stops rescheduling.
		// A new dialog's countdown replaces the one before, in this screen or an earlier one.
		countdownHandler.removeCallbacksAndMessages(null);
		countdownHandler.post(new Runnable() {
			@Override
			public void run() {
				Date d1 = new Date();
				// Splits the remaining time into clock parts. For example, 9,015,000 ms gives 2 h
				// 30 min 15 s, shown as "02:30:15".
				long diff = endtime.getTimeInMillis() - d1.getTime();
				Long seconds = (diff / 1000) % 60;
				Long minutes = (diff / (60 * 1000)) % 60;
				Long hours = (diff / (60 * 60 * 1000)) % 24;
				Long day = diff / (24 * 60 * 60 * 1000);

				if (diff < 0) {
					WordleState.chooseNewWord(MainActivity.this);
					// The screen is rebuilt for the new word before the dialog is dismissed.
					onResume();
					gameOverDialog.dismiss();
				}
				else {
					String strTime = String.format("%02d", hours) + ":" +
							String.format("%02d", minutes) + ":" +
							String.format("%02d", seconds);
					tvtime.setText(strTime);

					countdownHandler.postDelayed(this, 1000);
				}
			}
		});

		if (!noNewGame) {
			// A Handler created without a looper uses the calling thread's looper, here the main
			// thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					gameOverDialog.show();
				}
			}, 1200);
		}
		else {
			gameOverDialog.show();
		}
	}

	public final void onKeyPressed(String key) {
		if (!inputEnabled) {
			return;
		}

		// ENTER after the game ends reopens the stats; the check below then ignores the key.
		if (key == "ENTER" && WordleState.gameOver) {
			showGameOver(false,true);
		}

		// A rowIndex above 6 means all six rows have been used.
		if (WordleState.rowIndex > 6 || WordleState.gameOver) {
			return;
		}

		if (key == "BACK") {
			// columnIndex is the next free column, from 1 to 6. With three letters typed it is 4,
			// so back moves it to 3, clears tile x<row>3 and drops the last character.
			if (WordleState.columnIndex > 1) {
				WordleState.setColumnIndex(WordleState.columnIndex - 1);
				int keyId = getResources().getIdentifier("x" + WordleState.rowIndex + "" + WordleState.columnIndex, "id", getPackageName());
				TextView keyView = findViewById(keyId);
				keyView.setText("");
				WordleState.setCurrentWord(WordleState.currentWord.substring(0, WordleState.currentWord.length() - 1));
			}
		}
		else if (key == "ENTER") {

			if (WordleState.rowIndex > 6) { // game is over
				return;
			}

			// A columnIndex below 6 means fewer than five letters have been typed.
			if (WordleState.columnIndex < 6) { // not enough letters
				WordleState.showToast(getResources().getString(R.string.msg_short));
				if (WordleState.vibrateEnabled) App.vibrate();
				shakeRow(WordleState.rowIndex);
				return;
			}

			if (WordleState.columnIndex == 6) {
				// validar palabra si existe en diccionario
				if (!WordleState.currentWord.equals(WordleState.wordToday)) {
					boolean wordSpotted = false;
					String word = WordleState.currentWord;
					String langFile = WordleState.language.toLowerCase();
					// Scans "<language>_5dictionary" token by token, upper-casing each with
					// toUpperWord before comparing. The finally block closes the scanner even when
					// reading throws.
					int dictionaryId = getResources().getIdentifier(langFile + "_5dictionary", "raw", getPackageName());
					Scanner sc = null;
					try {
						sc = new Scanner(getResources().openRawResource(dictionaryId));
						while (sc.hasNext()) {
							if (WordleState.toUpperWord(sc.next()).equals(word)) {
								wordSpotted = true;
								break;
							}
						}
					}
					finally {
						if (sc != null) {
							sc.close();
						}
					}

					if (!wordSpotted) {
						WordleState.showToast(getResources().getString(R.string.msg_unvalid));
						if (WordleState.vibrateEnabled) App.vibrate();
						shakeRow(WordleState.rowIndex);
						return;
					}

					//si esta habilitado el hardmodo validar resultado
					if (Prefs.getBooleanPref(R.string.pk_hardmode, R.bool.default_hardmode) && WordleState.rowIndex > 1) {
						for (int i = 0; i < WordleState.actualResult.length(); i++) {
							if (Character.isAlphabetic(WordleState.actualResult.charAt(i)) && WordleState.currentWord.charAt(i) != WordleState.actualResult.charAt(i)) {
								Log.d("WORDLE", "(" + WordleState.actualResult + ")char " + i + " = " + WordleState.actualResult.charAt(i) + " actual: " + WordleState.currentWord.charAt(i));
								String itemOrder = "";
								// The position is labelled 1 to 5 with an ordinal suffix; any
								// other value falls back to the plain number.
								switch (i + 1) {
									case 0:
										itemOrder = "" + (i + 1);
										break;
									case 1:
										itemOrder = "1ra";
										break;
									case 2:
										itemOrder = "2da";
										break;
									case 3:
										itemOrder = "3ra";
										break;
									case 4:
										itemOrder = "4ta";
										break;
									case 5:
										itemOrder = "5ta";
										break;
									default:
										itemOrder = "" + (i + 1);
										break;
								}
								WordleState.showToast(itemOrder + " " +
										getResources().getString(R.string.msg_mustbe) + " " +
										WordleState.actualResult.charAt(i));
								if (WordleState.vibrateEnabled)
									App.vibrate();
								shakeRow(WordleState.rowIndex);
								return;
							}
						}

						// Every letter in wrongLetters must also appear somewhere in the guess.
						for (int i = 0; i < WordleState.wrongLetters.length(); i++) {
							if (!WordleState.currentWord.contains("" + WordleState.wrongLetters.charAt(i))) {
								WordleState.showToast(getResources().getString(R.string.msg_unvalid) +
										WordleState.wrongLetters.charAt(i));
								if (WordleState.vibrateEnabled)
									App.vibrate();
								shakeRow(WordleState.rowIndex);
								return;
							}
						}
					}
				}

				// Input stays off while the tiles flip.
				inputEnabled = false;

				//animate color
				int[] scoresWord = WordleState.checkIfWordle(WordleState.currentWord);

				int ri = WordleState.rowIndex;
				int delay = 0;
				// Tiles start flipping at 0, 400, 800, 1200 and 1600 ms, so the last one finishes
				// at 2000 ms, the final value of delay.
				for (int x = 0; x < 5; x++) {
					int keyId = getResources().getIdentifier("x" + ri + "" + (x + 1), "id", getPackageName());
					TextView keyView = findViewById(keyId);
					int score = scoresWord[x]; 
					if (score == 0) {
						flipTile(keyView, getResources().getDrawable(ThemeConfig.darkTheme ? R.drawable.textback_fail : R.drawable.textback_fail_light), delay);
					}
					else if (score == 1) {
						flipTile(keyView, getResources().getDrawable(R.drawable.textback_wrong), delay);
					}
					else if (score == 2) {
						flipTile(keyView, getResources().getDrawable(R.drawable.textback_correct), delay);
					}
					delay += 400;
				}

				//set flag de aceptado cuando terminen las animaciones
				Handler handler = new Handler();
				handler.postDelayed(new SetFlagRunnable(), delay);

				// The keyboard is coloured right away, while the tiles are still flipping.
				colorKeyboard(WordleState.currentWord);

				handler = new Handler();
				// Runs after the last flip has finished. A win or a sixth-row miss ends the game,
				// and rowIndex is advanced in every case. After the last row it reaches 7, which
				// blocks further input and makes the reopened stats read row rowIndex-1.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (WordleState.currentWord.equals(WordleState.wordToday)) {
							showGameOver(true,false);
						}
						else if (WordleState.rowIndex == 6) {
							showGameOver(false,false);
						}

						WordleState.setRowIndex(WordleState.rowIndex + 1);
						WordleState.setColumnIndex(1);
						WordleState.setCurrentWord("");
					}
				}, 2000);
			}
		}
		else {
			// Letters are accepted only while columnIndex is at most 5, so a row holds at most
			// five and a sixth letter is ignored.
			if (WordleState.columnIndex <= 5) {
				int keyId = getResources().getIdentifier("x" + WordleState.rowIndex + "" + WordleState.columnIndex, "id", getPackageName());
				TextView keyView = findViewById(keyId);
				keyView.setText(key);
				keyView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.writeanim));
				WordleState.setCurrentWord(WordleState.currentWord + key);
				WordleState.setColumnIndex(WordleState.columnIndex + 1);
			}
		}
	}
}
