/*
 * Runs the word finder's search screen. The user enters letters and picks a minimum word length
 * with radio buttons. On a tap of the search button, QueryChecker decides whether the letters go
 * to WordFinderResultsActivity with that minimum, or the rejected text goes to
 * InvalidQueryActivity. Letters passed in a "letters" extra prefill the box, and a trial build
 * adds a banner ad.
 */
package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bramero.wordgamehelper.trial.util.QueryChecker;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class WordFinderPageActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wordfinder_page_view);
		final EditText searchEditText = (EditText) findViewById(R.id.search_edit_text);
		final Button searchButton = (Button) findViewById(R.id.search_button);
		final RadioButton exactLengthRadioButton = (RadioButton) findViewById(R.id.radioUseAll);
		final RadioButton twoFewerRadioButton = (RadioButton)findViewById(R.id.radio2fewer);
		
		// Null when the screen is opened without letters, in which case the field keeps its layout
		// text.
		String word = getIntent().getStringExtra("letters");
		if(word != null) {
			searchEditText.setText(word);
		}
		
		// search button click listener
		searchButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
					String query = searchEditText.getText().toString();
					// The default of 2 applies when neither length option is checked.
					int minWordSize = 2;
					
					// Example for "planet": using all letters gives 6, two fewer gives 4, and any
					// other choice keeps 2. The value is worked out before validation and is only
					// sent with a valid query.
					if (exactLengthRadioButton.isChecked()) {
						minWordSize = query.length();
					} else if (twoFewerRadioButton.isChecked()) {
						minWordSize = query.length()-2;
					}

					if (QueryChecker.isValidQuery(query)) {
						Intent intent = new Intent(WordFinderPageActivity.this, WordFinderResultsActivity.class);
						intent.putExtra("letters", query);
						intent.putExtra("minWordSize", minWordSize);
						startActivity(intent);
					} else {
						// An invalid query sends only its text; InvalidQueryActivity explains the
						// rules and the user goes back to edit it.
						Intent intent = new Intent(WordFinderPageActivity.this, InvalidQueryActivity.class);
						intent.putExtra("query", query);
						startActivity(intent);
					}
			}
		});
		
		
		// The banner goes in at index 0 of mainLayout, before the search controls already in that
		// layout.
		if(Config.getInstance().isTrial()) {
			// Create the adView
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			// Lookup your LinearLayout assuming it's been given
			// the attribute android:id="@+id/mainLayout"
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			// Add the adView to it
			layout.addView(adView, 0);
			// Initiate a generic request to load it with an ad
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		}
	}
}
