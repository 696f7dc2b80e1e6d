/*
 * Drives the rate prompt by relaunching the whole app again and again, with the launch count
 * building up in the preferences across the starts of one test. The days are made to pass by
 * moving the stored first-launch time back, not by changing the clock.
 */
package com.bramero.wordgamehelper.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AppRaterTest extends AppTest {
	static Activity home;

	/** Starts the app; returns the rate dialog if this start shows one. */
	static AlertDialog start() {
		home = launch();
		Dialog latest = ShadowDialog.getLatestDialog();
		// The latest dialog may be the loading ProgressDialog, or a prompt from an earlier start
		// that was already dismissed; both mean this start showed no prompt.
		return latest instanceof ProgressDialog || !latest.isShowing() ? null : (AlertDialog) latest;
	}

	static void threeDaysPass() {
		SharedPreferences prefs = home.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Moving the first launch back exactly three days is enough, because the prompt needs the
		// current time to be at least three days after it.
		prefs.edit().putLong("date_firstlaunch", firstLaunch - Duration.ofDays(3).toMillis()).commit();
	}

	static void tapButton(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click's dismissal run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void asksForARatingAfterEnoughLaunchesOverEnoughDays() {
		// Trace: start 1 gives count 1 with no prompt, starts 2 to 6 give none, start 7 prompts
		// and Later is tapped, start 8 prompts again and No, thanks is tapped, start 9 shows
		// nothing.
		assertNull(start());
		threeDaysPass();
		for (int i = 0; i < 5; i++) {
			assertNull(start());
		}
		tapButton(start(), AlertDialog.BUTTON_NEUTRAL);
		tapButton(start(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(start());
	}

	@Test
	public void rateOpensTheMarketPage() {
		// Ten starts on day zero pass the launch threshold but not the day threshold, so none of
		// them prompts; start 11, after the shift, does.
		for (int i = 0; i < 10; i++) {
			assertNull(start());
		}
		threeDaysPass();
		tapButton(start(), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Config.getCurrentMarketUrl(), intent.getDataString());
	}
}
