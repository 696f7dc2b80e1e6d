/*
 * Runs a pattern query for the received string on an AsyncTask and lists the matches sorted, with
 * a progress dialog while it runs. The title starts as the raw query, then gains the match count
 * when results arrive. An empty result becomes a single "None." row. Tapping a row opens
 * WordPageActivity.
 */
package com.bramero.wordgamehelper.trial;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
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
import java.util.Collections;

public class CrosswordHelperResultsActivity extends ListActivity {
	private BackgroundThread bt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String query = getIntent().getStringExtra("query");		
		
		bt = new BackgroundThread();
		// execute() runs onPreExecute right away on this thread, so the dialog appears before
		// setContentView. The results only arrive later through onPostExecute, after the layout
		// exists.
		bt.execute(query);
		setContentView(R.layout.results_list_view);
		
		if(Config.getInstance().isTrial()){
			AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
			layout.addView(adView, 0); 
			adView.loadAd(new AdRequest());
		}
		
		TextView tv = (TextView)findViewById(R.id.listTitle);
		// Temporary title; onPostExecute replaces it with the query plus the count.
		tv.setText(query);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(false) lets the query finish but skips onPostExecute, so no views of the
		// destroyed activity are touched. The dialog must be dismissed here for the same reason.
		bt.cancel(false);
		bt.progress.dismiss();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		String word = (String)l.getItemAtPosition(position);
		Intent intent = new Intent(this, WordPageActivity.class);
		intent.putExtra("word", word);
		startActivity(intent);
	}
	
	public class BackgroundThread extends AsyncTask<String, Integer, ArrayList<String>>{
		ProgressDialog progress = new ProgressDialog(CrosswordHelperResultsActivity.this);
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setIndeterminate(true);
			// Back can close the dialog, but without a cancel listener the task keeps running.
			progress.setCancelable(true);
			progress.setMessage("Searching...");
			progress.show();
		}
	
		@Override
		protected ArrayList<String> doInBackground(String ... searchWordArray) {
			// Each "?" becomes "_" before the database call, e.g. "c?t" turns into "c_t".
			String searchStr = searchWordArray[0].replaceAll("\\?", "\\_");
			DatabaseHelper dh = DatabaseHelper.getInstance(CrosswordHelperResultsActivity.this);
			return dh.getResults(searchStr);
		}
		
		@Override
		protected void onProgressUpdate(Integer ... progress) {
			super.onProgressUpdate(progress);
		}
	
		@Override
		protected void onPostExecute(ArrayList<String> results) {
			super.onPostExecute(results);
			if(progress!=null){
				progress.dismiss();
			}
			Collections.sort(results);
			// A placeholder row keeps the list from being blank.
			if(results.isEmpty()){
				results.add("None.");
			}
			setListAdapter(new ArrayAdapter<String>(CrosswordHelperResultsActivity.this, 
					android.R.layout.simple_list_item_1, 
					results));
			String query = getIntent().getStringExtra("query");
			
			TextView tv = (TextView)findViewById(R.id.listTitle);
			int size = results.size();
			// A lone "None." is the placeholder, so the count shown is 0, not 1.
			if(size==1){
				String word = results.get(0);
				//The db returned an empty list
				if(word.equalsIgnoreCase("None.")){
					size = 0;
				}
			}
			// For example, "c?t (3)".
			tv.setText(query+" ("+ size +")");
		}
	}
}
