/*
 * Offers word lengths 2 through 15 as a list. Tapping a row opens BrowseAtoZActivity with the
 * matching length.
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

public class BrowseWordsActivity extends ListActivity {
	/**
	 * Row order matters: onListItemClick derives the length from the position, so entries must
	 * stay contiguous starting at 2.
	 */
	ArrayList<String> values = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 14 rows, covering lengths 2 through 15.
		values.add("2 letter words");
		values.add("3 letter words");
		values.add("4 letter words");
		values.add("5 letter words");
		values.add("6 letter words");
		values.add("7 letter words");
		values.add("8 letter words");
		values.add("9 letter words");
		values.add("10 letter words");
		values.add("11 letter words");
		values.add("12 letter words");
		values.add("13 letter words");
		values.add("14 letter words");
		values.add("15 letter words");
		setContentView(R.layout.results_list_view);
		TextView tv = (TextView)findViewById(R.id.listTitle);
		tv.setText("Browse Words");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, values));
		// Ad is inserted after the adapter is set, at index 0 of mainLayout so it sits above the
		// list.
		if(Config.getInstance().isTrial()){
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			layout.addView(adView, 0); 
			adView.loadAd(new AdRequest());
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, BrowseAtoZActivity.class);
		// Position 0 is "2 letter words", so length = position + 2. For example, the last row at
		// position 13 gives 15.
		intent.putExtra("length", position+2);
		startActivity(intent);
	}
}
