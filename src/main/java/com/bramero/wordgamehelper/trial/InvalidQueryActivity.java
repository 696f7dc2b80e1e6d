/*
 * Shows the query that failed validation, taken from the "query" extra, with a message about the
 * allowed letters and lengths; a trial build gets the trial wording and a banner ad at the top of
 * mainLayout.
 */
package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class InvalidQueryActivity extends Activity {
	/**
	 * Shown when Config reports a trial build, whose limit is 2 to 7 letters; message below is the
	 * full-build text, with a limit of 2 to 15.
	 */
	private static final String trialMsg = "Sorry, the search can only contain the letters 'a' to 'z' and/or '?', and in this trial version be between 2 and 7 letters long (the full version includes words up to 15 letters long). Please press the back button and change the search.";
	private static final String message = "Sorry, the search can only contain the letters 'a' to 'z' and/or '?', and be between 2 and 15 letters long.  Please press the back button and change the search.";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String word = getIntent().getStringExtra("query");
		setContentView(R.layout.invalid_query_view);
		TextView wordTextView = (TextView) findViewById(R.id.word);
		// Shows the rejected text exactly as typed, so the user can see what to change.
		wordTextView.setText(word);

		TextView messageTextView = (TextView) findViewById(R.id.message);
		if(Config.getInstance().isTrial()) {
			messageTextView.setText(trialMsg);
		} else {
			messageTextView.setText(message);			
		}
		
		// The banner is inserted at index 0 of mainLayout, ahead of the word and message views.
		if(Config.getInstance().isTrial()) {
			// Create the adView
			AdView adView = new AdView(this, AdSize.BANNER,
					Config.getInstance().getAdUnitId());
			// Lookup your LinearLayout assuming it's been given
			// the attribute android:id="@+id/mainLayout"
			LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
			// Add the adView to it
			layout.addView(adView, 0);
			// Initiate a generic request to load it with an ad
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		}
	}
	
}
