/*
 * Counts app launches in its own preferences file and shows a dialog asking for a rating once both
 * the launch count and the days since the first launch reach their thresholds. app_launched is
 * meant to run on each launch. It saves the new count and the first-launch time before deciding,
 * so the count builds up even when no dialog shows. Rate and No, thanks set a flag that stops all
 * later counting and prompting, while Later leaves it unset.
 */
package com.bramero.wordgamehelper.trial.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

import com.bramero.wordgamehelper.trial.Config;

/**
 * Asks the user to rate the app once it has been launched a few times over a few days.
 */
public class AppRater {
	/**
	 * The rate test opens this preferences file by name to move the first-launch time back, so
	 * renaming it breaks that test.
	 */
	private static final String PREFS_NAME = "apprater";
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once the flag is set, launches are no longer even counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		// The count includes this launch, so the very first launch stores 1.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A zero first-launch time means none was stored yet, since 0 is the default passed to
		// getLong.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).commit();

		// First launch at time T: the seventh launch shows the dialog only at T plus 3 days or
		// later. If it comes sooner, the next launch after that point still qualifies, because the
		// count stays at 7 or more.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		// Later has no listener, so it only dismisses the dialog and the flag stays false, so the
		// very next launch prompts again.
		new AlertDialog.Builder(context)
				.setTitle("Rate Word Game Helper")
				.setMessage("If you like Word Game Helper, please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The flag is saved before the market page opens.
						prefs.edit().putBoolean("dontshowagain", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.getCurrentMarketUrl())));
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}
}
