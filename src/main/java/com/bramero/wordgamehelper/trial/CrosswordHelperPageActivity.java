/*
 * Takes a crossword-style pattern from a text box and validates it with
 * QueryChecker.isValidQueryWithWildcards. A valid pattern goes to CrosswordHelperResultsActivity;
 * an invalid one goes to InvalidQueryActivity. A trial build also shows a banner ad.
 */
package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bramero.wordgamehelper.trial.util.QueryChecker;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CrosswordHelperPageActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crossword_helper_view);

		// Final so the click listener can read its text when the button is pressed.
		final EditText searchEditText = (EditText) findViewById(R.id.search_edit_text);
		Button searchButton = (Button) findViewById(R.id.search_button);
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lowercased before validation, so the checker and results screen only ever see
				// lowercase input.
				String query = searchEditText.getText().toString().toLowerCase();
				//TODO the isValidQuery should be replaced with a method that 
				// ensures the query is valid and filters out invalid parts
				if(!QueryChecker.isValidQueryWithWildcards(query)){
					Intent intent = new Intent(CrosswordHelperPageActivity.this, InvalidQueryActivity.class);
					intent.putExtra("query", query);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(CrosswordHelperPageActivity.this, CrosswordHelperResultsActivity.class);
					intent.putExtra("query", query);
					// Counts wildcard characters too: "c?t" gives 3.
					intent.putExtra("length", query.length());
					// CrosswordHelperResultsActivity as shown reads only the "query" extra; this
					// and "length" travel along unused there.
					intent.putExtra("title", "Word: "+query);
					startActivity(intent);
				}
			}
		});

		if(Config.getInstance().isTrial()){
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			layout.addView(adView, 0); 
			adView.loadAd(new AdRequest());
		}
	}	

}
