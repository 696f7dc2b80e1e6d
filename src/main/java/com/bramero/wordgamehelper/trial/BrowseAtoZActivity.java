/*
 * Lists "Show All" plus the letters A to Z for a word length received from the previous screen.
 * Tapping a row opens BrowseByLengthResultsActivity with that length and the tapped label as the
 * start letter.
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

public class BrowseAtoZActivity extends ListActivity {
	/**
	 * Built in onCreate. Position 0 is "Show All" and positions 1–26 are the letters, so the list
	 * only holds these 27 rows for one onCreate.
	 */
	ArrayList<String> aToZ = new ArrayList<String>();
	/**
	 * Word length to browse, read from the "length" extra and forwarded unchanged on each click.
	 */
	int length;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aToZ.add("Show All");
		aToZ.add("A");
		aToZ.add("B");
		aToZ.add("C");
		aToZ.add("D");
		aToZ.add("E");
		aToZ.add("F");
		aToZ.add("G");
		aToZ.add("H");
		aToZ.add("I");
		aToZ.add("J");
		aToZ.add("K");
		aToZ.add("L");
		aToZ.add("M");
		aToZ.add("N");
		aToZ.add("O");
		aToZ.add("P");
		aToZ.add("Q");
		aToZ.add("R");
		aToZ.add("S");
		aToZ.add("T");
		aToZ.add("U");
		aToZ.add("V");
		aToZ.add("W");
		aToZ.add("X");
		aToZ.add("Y");
		aToZ.add("Z");
		setContentView(R.layout.results_list_view);
		if(Config.getInstance().isTrial()){
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			layout.addView(adView, 0); 
			adView.loadAd(new AdRequest());
		}
		// A missing extra falls back to 15, the longest length offered by BrowseWordsActivity.
		length = getIntent().getIntExtra("length", 15);
		TextView tv = (TextView)findViewById(R.id.listTitle);
		tv.setText(length +" letter words starting with:");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, aToZ));
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, BrowseByLengthResultsActivity.class);
		intent.putExtra("length", length);
		// The row label itself is sent, so the results screen receives either a single capital
		// letter or exactly "Show All", which it checks for.
		intent.putExtra("startLetter", (String)l.getItemAtPosition(position));
		startActivity(intent);
	}
}
