/*
 * Lists the other words spelled with the same letters as the word in the intent. The word is
 * lowercased and its letters sorted into a key, DatabaseHelper returns the words stored under that
 * key, and the word itself is dropped from them. The rest are shown alphabetically, and tapping a
 * row opens WordPageActivity for that word.
 */
package com.bramero.wordgamehelper.trial;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WordAnagramsActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String word = getIntent().getStringExtra("word");
		String title = getIntent().getStringExtra("title");

		// Key example: "Stone" becomes "stone", then sorts to "enost", which is also the key for
		// "notes" and "tones".
		char[] letters = word.toLowerCase().toCharArray();
		Arrays.sort(letters);
		String sorted = new String(letters);
		
		setContentView(R.layout.results_list_view);

		TextView tv = (TextView)findViewById(R.id.listTitle);
		tv.setText(title);
		
		DatabaseHelper dh = DatabaseHelper.getInstance(WordAnagramsActivity.this);
		ArrayList<String> results = dh.getWordsBySorted(sorted);
		results.remove(results.indexOf(word));
		
		// Sort all words alphabetically
		Collections.sort(results);
		
		// When the word has no other anagram, the list shows a single "None." row.
		if (results.isEmpty()) {
			results.add("None.");
		}
		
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
		
		// Set last, after the optional banner has been added, so the list shows the sorted
		// results, or the "None." row.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, results));
	}

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Reads from the adapter, so the tapped text is exactly what the row shows, "None."
		// included.
		String word = (String)getListAdapter().getItem(position);
		Intent intent = new Intent(WordAnagramsActivity.this, WordPageActivity.class);
		intent.putExtra("word", word);
				startActivity(intent);
	}
}
