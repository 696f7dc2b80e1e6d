/*
 * Shows the hook words for a word. A background task turns the word and the "front" or "end" type
 * from the intent into an underscore pattern, fetches matches from the shared DatabaseHelper, and
 * fills the list with them in LengthComparator order. The title first shows the side and the word,
 * and is rewritten with a match count once the task ends. Tapping a row opens WordPageActivity for
 * that text, and onDestroy stops the task held in bt and closes its dialog.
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

import com.bramero.wordgamehelper.trial.util.LengthComparator;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.TreeSet;

public class HooksResultsActivity extends ListActivity {
	/**
	 * Created and started in onCreate and used again by onDestroy, so it is set whenever the
	 * activity has been created.
	 */
	private BackgroundThread bt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String word = getIntent().getStringExtra("word");
		String type = getIntent().getStringExtra("type");
		
		String title = null;
		// The intent must carry a "type" extra, since a missing one throws here; any value other
		// than "front" is treated as an end hook.
		if (type.equals("front")) {
			title = "Front Hooks: " + word;
		} else {
			title = "End Hooks: " + word;
		}
		
		bt = new BackgroundThread();
		// The task starts before the layout is set, which is fine because the list and title are
		// only touched in onPostExecute, and that runs on the UI thread after onCreate has
		// returned.
		bt.execute(word, type);
		setContentView(R.layout.results_list_view);

		
		if (Config.getInstance().isTrial()) {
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

		TextView tv = (TextView)findViewById(R.id.listTitle);
		tv.setText(title);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// cancel(false) lets a running query finish, but AsyncTask then skips onPostExecute, so no
		// adapter is set on a destroyed activity and the dialog has to be closed here instead.
		bt.cancel(false);
		bt.progress.dismiss();
	}

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		String word = (String)l.getItemAtPosition(position);
		Intent intent = new Intent(HooksResultsActivity.this, WordPageActivity.class);
		intent.putExtra("word", word);
				startActivity(intent);
	}
	
	public class BackgroundThread extends AsyncTask<String, Integer, TreeSet<String>> {
		/**
		 * Built in the constructor rather than in onPreExecute, so it exists as soon as the task
		 * does and onDestroy can always dismiss it.
		 */
		ProgressDialog progress;
		
		// this does nothing but create the dialog that will be dismissed whenever the task finishes.
		BackgroundThread() {
			progress = new ProgressDialog(HooksResultsActivity.this);
		}

		protected void onPreExecute() {
			super.onPreExecute();
			progress.setIndeterminate(true);
			progress.setCancelable(true);
			progress.setMessage("Searching...");
			progress.show();
		}
		
		protected TreeSet<String> doInBackground(String...strings) {
			// The TreeSet takes its order from LengthComparator and keeps only one of any words
			// that comparator ranks as equal.
			TreeSet<String> results = new TreeSet<String>(new LengthComparator());
			String searchStr = strings[0];
			
			// The underscore marks the slot for the hook letter: "at" with type "front" becomes
			// "_at", and with type "end" becomes "at_".
			if (strings[1].equals("front")) {
				searchStr = "_" + searchStr;
			} else {
				searchStr = searchStr + "_";
			}
			
			DatabaseHelper dh = DatabaseHelper.getInstance(HooksResultsActivity.this);
			results.addAll(dh.getResults(searchStr));
			return results;
		}

		protected void onProgressUpdate(Integer...values) {
			super.onProgressUpdate(values);
		}
		
		protected void onPostExecute(TreeSet<String> results) {
			super.onPostExecute(results);
			if (progress != null) {
				progress.dismiss();
			}
			
			// An empty result is shown as a single "None." row so the list is never blank.
			if (results.isEmpty()) {
				results.add("None.");
			}
			
			setListAdapter(new ArrayAdapter<String>(HooksResultsActivity.this, android.R.layout.simple_list_item_1, new ArrayList<String>(results)));
			
			String word = getIntent().getStringExtra("word");
			String type = getIntent().getStringExtra("type");
			
			String title = null;
			if (type.equals("front")) {
				title = "Front Hooks: " + word;
			} else {
				title = "End Hooks: " + word;
			}
			
			TextView tv = (TextView)findViewById(R.id.listTitle);
			
			// Corrects the count for that row: with only "None." in the set the title reads "Front
			// Hooks: at (0)", while three hooks give "(3)".
			int size = results.size();
			
			if (size == 1 && results.first().equalsIgnoreCase("None.")) {
				size = 0;
			}
			
			tv.setText(title + " (" + size + ")");
		}
	}
}
