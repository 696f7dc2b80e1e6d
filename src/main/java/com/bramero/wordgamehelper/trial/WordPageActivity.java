/*
 * Shows one word, passed in the "word" intent extra, in both the title bar and the page body, and
 * turns five labels into links. The anagrams, front hooks and end hooks labels each open another
 * screen with the word. The subwords label reopens the word finder with the word as its letters,
 * and the last label opens a web search for the word. Trial builds also put a banner ad at the top
 * of the main layout.
 */
package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class WordPageActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String word = getIntent().getStringExtra("word");
		setContentView(R.layout.word_page_view);
		
		TextView textViewTitleBar = (TextView) findViewById(R.id.wordTitleBar);
		textViewTitleBar.setText(word);
		
		TextView textView = (TextView) findViewById(R.id.word);
		textView.setText(word);
		
		TextView anagramLbl = (TextView) findViewById(R.id.anagramLbl);
		anagramLbl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordPageActivity.this, WordAnagramsActivity.class);
				intent.putExtra("word", word);
				// The heading is built here, so the anagram screen receives it ready to show.
				intent.putExtra("title", "Anagrams of \"" + word + "\"" );
				startActivity(intent);
			}
		});
		
		TextView frontHooksLbl = (TextView) findViewById(R.id.frontHooksLbl);
		frontHooksLbl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordPageActivity.this, HooksResultsActivity.class);
				intent.putExtra("word", word);
				// Front and end hooks open the same activity; only the "type" extra, "front" or
				// "end", tells them apart.
				intent.putExtra("type", "front");
				startActivity(intent);
			}
		});
		
		TextView endHooksLbl = (TextView) findViewById(R.id.endHooksLbl);
		endHooksLbl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordPageActivity.this, HooksResultsActivity.class);
				intent.putExtra("word", word);
				intent.putExtra("type", "end");
				startActivity(intent);
			}
		});
		
		TextView subwordsLbl = (TextView) findViewById(R.id.subwordsLbl);
		subwordsLbl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WordPageActivity.this, WordFinderPageActivity.class);
				intent.putExtra("letters", word);
				// The depth is two less than the word length, so "house" sends 3.
				intent.putExtra("depth", word.length()-2 );
				startActivity(intent);
			}
		});
		
		TextView googleItLbl = (TextView) findViewById(R.id.googleItLbl);
		googleItLbl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String url = "http://google.com/?q=" + word;
			    Intent i = new Intent(Intent.ACTION_VIEW);
			    // ACTION_VIEW with an http URI lets the system choose an app, such as a browser,
			    // to open the search.
			    i.setData(Uri.parse(url));
			    startActivity(i);
			}
		});
		if( Config.getInstance().isTrial() ) {
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			// Index 0 puts the banner before the page's other views.
			layout.addView(adView, 0);
			adView.loadAd(new AdRequest());
		}
	}


}
