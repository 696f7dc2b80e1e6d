/*
 * Runs the main menu. In the paid build it first starts a license check, whose callback may show a
 * buy-or-quit dialog. In both builds a background task calls DatabaseHelper.getInstance off the UI
 * thread behind a non-cancelable dialog. The method then swaps in the menu layout and wires each
 * menu entry to start its activity. In the trial build it also shows the links to the paid
 * listings and a banner ad. Config.getInstance().isTrial() picks the branch, and onDestroy cleans
 * up the task, the dialog and the checker if it exists.
 */
package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.wordgamehelper.trial.util.AppRater;
import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class IndexPageActivity extends Activity {
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	// Generate your own 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };

	private LicenseCheckerCallback mLicenseCheckerCallback;
	/**
	 * Set only in the paid build and left null in the trial build, where its onDestroy call fails
	 * and is caught.
	 */
	private LicenseChecker mChecker;
	private BackgroundThread bt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean isFreeVersion = Config.getInstance().isTrial();

		// Must be requested before the first setContentView, or the platform throws; it enables
		// the title-bar spinner that doCheck turns on.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		// Replaced by the menu layout further down in this same method.
		setContentView(R.layout.license_check_view);

		// Try to use more data here. ANDROID_ID is a single point of attack.
		if (!isFreeVersion) {
			// The device id and package name, together with SALT, tie the policy's saved license
			// data to this device and app.
			String deviceId = Secure.getString(getContentResolver(),
					Secure.ANDROID_ID);
			// Library calls this when it's done.
			mLicenseCheckerCallback = new MyLicenseCheckerCallback();
			// Construct the LicenseChecker with a Policy.
			mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
					new AESObfuscator(SALT, getPackageName(), deviceId)),
					BASE64_PUBLIC_KEY);
			// The check runs asynchronously and reports later to MyLicenseCheckerCallback, so the
			// rest of onCreate goes ahead whatever the outcome.
			doCheck();
		}

		bt = new BackgroundThread();
		// Starts the database setup while the menu is built; the Loading dialog from onPreExecute
		// stays up until onPostExecute.
		bt.execute(IndexPageActivity.this);

		AppRater.app_launched(this);
		
		// Replaces the license-check layout, so every findViewById below resolves against the menu
		// layout.
		setContentView(R.layout.index_page_view);
		TextView linkMessage = (TextView) findViewById(R.id.linkMessage);
		TextView sowpodsLink = (TextView) findViewById(R.id.sowpodsLinkTextView);
		TextView twlLink = (TextView) findViewById(R.id.twlLinkTextView);

		// Only the trial build makes the upgrade message and the two store links visible; the
		// banner goes in at index 0, before the layout's other children.
		if (isFreeVersion) {
			linkMessage.setVisibility(View.VISIBLE);
			sowpodsLink.setVisibility(View.VISIBLE);
			twlLink.setVisibility(View.VISIBLE);
			// Create the adView
			AdView adView = new AdView(this, AdSize.BANNER, Config
					.getInstance().getAdUnitId());
			// Lookup your LinearLayout assuming it's been given
			// the attribute android:id="@+id/mainLayout"
			LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
			// Add the adView to it
			layout.addView(adView, 0);
			// Initiate a generic request to load it with an ad
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		}

		// Wordfinder Button
		TextView wordFinderBttn = (TextView) findViewById(R.id.wordFinderBttn);
		wordFinderBttn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// launch the word finder activity
				Intent intent = new Intent(IndexPageActivity.this,
						WordFinderPageActivity.class);
				startActivity(intent);
			}
		});

		// Hooks Button
		TextView hooksBttn = (TextView) findViewById(R.id.hooksBttn);
		hooksBttn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// launch the hooks activity
				Intent intent = new Intent(IndexPageActivity.this,
						HooksPageActivity.class);
				startActivity(intent);
			}
		});

		// Crossword Button
		TextView crosswordHelperBttn = (TextView) findViewById(R.id.crosswordHelperBttn);
		crosswordHelperBttn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// launch the crossword helper activity

				Intent intent = new Intent(IndexPageActivity.this,
						CrosswordHelperPageActivity.class);
				startActivity(intent);
			}
		});

		// Browse Button
		TextView browseWordsBttn = (TextView) findViewById(R.id.browseWordsBttn);
		browseWordsBttn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// launch the browse words activity
				Intent intent = new Intent(IndexPageActivity.this,
						BrowseWordsActivity.class);
				startActivity(intent);
			}
		});

		// About Button
		TextView aboutBttn = (TextView) findViewById(R.id.aboutBttn);
		aboutBttn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// launch the about activity
				Intent intent = new Intent(IndexPageActivity.this,
						AboutActivity.class);
				startActivity(intent);
			}
		});

		// Opens the URL from Config with ACTION_VIEW, leaving the system to pick the app that
		// handles it.
		twlLink.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Config.getTwlMarketUrl()));
				startActivity(intent);
			}
		});

		sowpodsLink.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Config.getSowpodsMarketUrl()));
				startActivity(intent);
			}
		});

	}

	/**
	 * Reached through showDialog(0) from dontAllow; the id is not checked, so any id gets this
	 * same unlicensed dialog.
	 */
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this)
				.setTitle(R.string.unlicensed_dialog_title)
				.setMessage(R.string.unlicensed_dialog_body)
				.setPositiveButton(R.string.buy_button,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the store details page for this app's own package name.
								Intent marketIntent = new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://market.android.com/details?id="
												+ getPackageName()));
								startActivity(marketIntent);
							}
						})
				.setNegativeButton(R.string.quit_button,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Quitting closes only this activity.
								finish();
							}
						}).create();
	}

	/**
	 * Shows the title-bar spinner while the check runs; dontAllow and applicationError hide it
	 * again.
	 */
	private void doCheck() {
		setProgressBarIndeterminateVisibility(true);
		mChecker.checkAccess(mLicenseCheckerCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the task from delivering onPostExecute and closes its dialog in case the task had
		// not yet finished.
		bt.cancel(false);
		bt.progress.dismiss();
		try {
			mChecker.onDestroy();
		} catch (Exception e) { // no checker exists in the free version
		}
	}
	
	/**
	 * Creates the DatabaseHelper instance off the UI thread; the returned Long only marks
	 * completion.
	 */
	public class BackgroundThread extends AsyncTask<Context, Integer, Long> {
		ProgressDialog progress;

		// this does nothing but create the dialog that will be dismissed
		// whenever the task finishes.
		BackgroundThread() {
			progress = new ProgressDialog(IndexPageActivity.this);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progress.setIndeterminate(true);
			// Not cancelable, so the user cannot dismiss it with back before the database setup
			// finishes.
			progress.setCancelable(false);
			progress.setMessage("Loading...");
			progress.show();
		}

		protected Long doInBackground(Context... contexts) {
			DatabaseHelper.getInstance(IndexPageActivity.this);
			return 1L;
		}

		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		protected void onPostExecute(Long result) {
			super.onPostExecute(result);
			if (progress != null) {
				progress.dismiss();
			}
		}
	}
	
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {
		/**
		 * On success nothing needs changing, because the menu is already in place; the spinner is
		 * left as it is.
		 */
		public void allow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
		}

		public void dontAllow() {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}

			setProgressBarIndeterminateVisibility(false);
			// Shows the dialog built by onCreateDialog, which offers buying the app or quitting.
			showDialog(0);
		}

		public void applicationError(
				com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode errorCode) {
			if (isFinishing()) {
				// Don't update UI if Activity is finishing.
				return;
			}
			// Check for server error.
			String result = String.format(
					getString(R.string.application_error), errorCode);

			setProgressBarIndeterminateVisibility(false);
			// The error code is formatted into the application_error string and shown as a long
			// toast, and the menu stays usable.
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
		}
	}
}
