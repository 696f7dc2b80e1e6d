/*
 * Reads one word and lets the user search its front or end hooks. Each button validates the raw
 * text with QueryChecker.isValidQuery. Valid input opens HooksResultsActivity with the word and a
 * "front" or "end" type. Invalid input opens InvalidQueryActivity. The two buttons differ only in
 * that type value.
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

public class HooksPageActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hooks_page_view);
		
		// Unlike the other pages, the ad is added before the listeners are set up.
		if(Config.getInstance().isTrial()){
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			layout.addView(adView, 0); 
			adView.loadAd(new AdRequest());
		}
		
		// Final so both anonymous listeners can read its current text when clicked.
		final EditText searchEditText = (EditText) findViewById(R.id.search_edit_text);
		Button frontHooksSearchButton = (Button) findViewById(R.id.front_hooks_search_button);
		Button endHooksSearchButton = (Button) findViewById(R.id.end_hooks_search_button);
		
		frontHooksSearchButton.setOnClickListener(new View.OnClickListener() {
			//TODO check for wildcards or not?
			@Override
			public void onClick(View v) {
				// The text is neither lowercased nor trimmed, and the checker is the variant
				// without wildcards.
				String word = searchEditText.getText().toString();
				if(!QueryChecker.isValidQuery(word)){
					Intent intent = new Intent(HooksPageActivity.this, InvalidQueryActivity.class);
					intent.putExtra("query", word);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(HooksPageActivity.this, HooksResultsActivity.class);
					intent.putExtra("word", word);
					// "type" is the only value that tells the two searches apart in
					// HooksResultsActivity.
					intent.putExtra("type", "front");
					startActivity(intent);
				}
			}
		});
		
		endHooksSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String word = searchEditText.getText().toString();
				if(!QueryChecker.isValidQuery(word)){
					Intent intent = new Intent(HooksPageActivity.this, InvalidQueryActivity.class);
					intent.putExtra("query", word);
					startActivity(intent);
				}
				else{
					Intent intent = new Intent(HooksPageActivity.this, HooksResultsActivity.class);
					intent.putExtra("word", word);
					// The same word and invalid-query handling as the front button, with type
					// "end".
					intent.putExtra("type", "end");
					startActivity(intent);
				}
			}
		});
	}	
}
