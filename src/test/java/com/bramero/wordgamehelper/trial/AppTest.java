package com.bramero.wordgamehelper.trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher entry and follows it from screen to screen as a user taps through it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static Activity launch() {
		// Starts whatever activity the manifest makes the launcher entry.
		return start(launchIntent());
	}

	static Intent launchIntent() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	static Activity start(Intent intent) {
		// setup takes the activity through create, start and resume, so it is on screen when
		// returned.
		return controller(intent).setup().get();
	}

	static ActivityController<? extends Activity> controller(Intent intent) {
		try {
			// The activity class is read from the intent's component; an unknown class fails the
			// test.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the app and waits until its word database is loaded. */
	static Activity home() throws InterruptedException {
		Activity home = launch();
		awaitLoaded();
		return home;
	}

	/** Taps the view and starts the screen that it opens. */
	static Activity tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return next(activity);
	}

	/** Types the query, taps the button and starts the screen that it opens. */
	static Activity search(Activity page, String query, int button) {
		((EditText) page.findViewById(R.id.search_edit_text)).setText(query);
		return tap(page, button);
	}

	/** Taps the list's item and starts the screen that it opens. */
	static Activity tapItem(Activity list, int position) {
		shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(position);
		return next(list);
	}

	static Activity next(Activity activity) {
		// Robolectric only records the intents an activity starts, so the next one is started here
		// by hand; if no activity was started, the intent is null and this fails.
		return start(shadowOf(activity).getNextStartedActivity());
	}

	/** Waits for the screens' background tasks to dismiss their progress dialogs. */
	static void awaitLoaded() throws InterruptedException {
		// Checks every dialog shown so far, not just the latest one.
		for (Dialog progress : ShadowDialog.getShownDialogs()) {
			// Waits up to 1000 × 10 ms, about 10 seconds, per dialog, then goes on without
			// failing. The sleep lets the background work finish, and the idle runs the results it
			// posts.
			for (int i = 0; i < 1000 && progress instanceof ProgressDialog && progress.isShowing(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	static List<String> items(Activity activity) {
		ListView list = activity.findViewById(android.R.id.list);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add((String) list.getAdapter().getItem(i));
		}
		return items;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
