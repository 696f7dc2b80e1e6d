/*
 * Runs a letter-and-wildcard word search off the UI thread and lists what it finds. onCreate reads
 * the letters and minimum word size from the launching intent and starts BackgroundThread, whose
 * doInBackground calls getMatches. getMatches loads candidate words from DatabaseHelper and keeps
 * those that can be spelled from the letters, with each '?' standing for any one letter.
 * onPostExecute fills the list, longest words first, and adds the count to the title. Tapping a
 * word opens WordPageActivity for it.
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;

public class WordFinderResultsActivity extends ListActivity {
	private BackgroundThread bt;
	/**
	 * Shared singleton helper; the background task reads from it in getMatches and getSubwords.
	 */
	DatabaseHelper dh;
	String progressMessage = "Working...";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		dh = DatabaseHelper.getInstance(this);
		final String letters = getIntent().getStringExtra("letters");
		// Defaults to 2 when the intent carries no minimum. It is passed to the task as a string
		// because every AsyncTask parameter here is a String.
		int minWordSize = getIntent().getIntExtra("minWordSize", 2);
        setContentView(R.layout.results_list_view);
        bt = new BackgroundThread();
        bt.execute(letters, String.valueOf(minWordSize));
        if( Config.getInstance().isTrial() ) {
        	AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
        	LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
        	// Index 0 places the banner above the rest of the main layout.
        	layout.addView(adView, 0);
	    	adView.loadAd(new AdRequest());
        }
       
        TextView tv = (TextView) findViewById(R.id.listTitle);
        // Shows only the raw letters until onPostExecute appends the result count.
        tv.setText(letters);
	}
	  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With false, a running doInBackground is not interrupted, but onPostExecute is skipped
		// once the task is cancelled, so the dialog is dismissed here instead of being left on a
		// destroyed activity.
		bt.cancel(false);
		bt.progress.dismiss();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		String word = (String) getListAdapter().getItem(position);
		Intent intent = new Intent(this, WordPageActivity.class);
		intent.putExtra("word", word);
		startActivity(intent);
	}
	
	public class BackgroundThread extends AsyncTask<String, Integer, TreeSet<String>> {
		/**
		 * Built when the task object is created, with the enclosing activity as its context.
		 */
		ProgressDialog progress = new ProgressDialog(WordFinderResultsActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.setIndeterminate(true);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setCancelable(true);
			progress.setMessage("Loading words...");
			progress.show();
		}
		
		@Override
		protected TreeSet<String> doInBackground(String... searchWordArray) {
			String searchStr = searchWordArray[0];
			int minWordSize = Integer.valueOf(searchWordArray[1]);
			return getMatches(searchStr, minWordSize);
		}
		
		public TreeSet<String> getMatches(String query, int minWordSize) {
			// For example, "ca?" gives the letters ['c','a'] and a wildcardCount of 1.
			char[] inputChars = query.replaceAll("[?]", "").toCharArray();
			int wildcardCount = query.replaceAll("[^?]", "").length();
			publishProgress(-1);
			// Candidates come from the helper, bounded by minWordSize and the full query length,
			// which includes any '?' characters.
			ArrayList<String> words = dh.getWordsBySize(minWordSize, query.length(), null);
			TreeSet<String> results = new TreeSet<String>(new LengthComparator());
			if( wildcardCount > 0 ) {
				publishProgress(-2);
			}
			progress.setMax(words.size());
			int pos = 0;
			publishProgress(pos);
			for( String word : words ) {
				// A word no longer than the wildcard count can be spelled from wildcards alone, so
				// isMatch is skipped. Otherwise isMatch gets a clone because it overwrites used
				// letters with '-'.
				if( wildcardCount >= word.length() ) { results.add(word); }
				else if( isMatch(inputChars.clone(), word, wildcardCount ) ) {
					results.add(word);
				}
				if( pos % 10 == 0 ) { publishProgress(pos++); }
			}
			return results;
		}
		
		// Used letters are marked with '-' so each input letter matches at most once.
		public boolean isMatch(char[] query, String word, int wildcardCount) {
			// Sorting again on each call keeps binarySearch valid after a letter has become '-',
			// which sorts before the letters. Trace for letters [a,c], one wildcard and "cat": 'c'
			// is found and marked, then 'a' is found and marked, then 't' is missing so the
			// wildcard is spent, and the empty remainder returns true. A miss with no wildcards
			// left returns false.
			Arrays.sort(query);
			if( "".equals(word) ) { return true; }
			int pos = Arrays.binarySearch(query, word.charAt(0));
			if( pos < 0 && wildcardCount <= 0 ) {
				return false;
			} else if( pos < 0 && wildcardCount > 0 ) {
				return isMatch(query, word.substring(1), wildcardCount - 1);
			} else {
				query[pos] = '-';
				return isMatch(query, word.substring(1), wildcardCount );
			}
		}
		
		/**
		 * Searches by sorted letter keys. Every subset that populateSubwords produces from the
		 * sorted, lower-cased letters stays sorted, with '?' sorting before the letters. Subsets
		 * without '?' are looked up with getWordsBySorted, and the others with
		 * getWildCardSearchResults after each '?' is turned into '_'.
		 */
		public TreeSet<String> getSubwords(String searchStr, int minWordSize) {
			HashSet<String> subwordsSet = new HashSet<String>();
			char[] letters = searchStr.toLowerCase().toCharArray();
			Arrays.sort(letters);
			String sorted = new String(letters);
			populateSubwords(sorted, subwordsSet, minWordSize);
			publishProgress(-2);
			TreeSet<String> results = new TreeSet<String>(new LengthComparator());
			for( String word : subwordsSet ) {
				if( word.indexOf("?") != -1 ) results.addAll(dh.getWildCardSearchResults(word.replaceAll("\\?", "\\_")));
				else results.addAll(dh.getWordsBySorted(word));
			}
			return results;
		}

		/**
		 * Drops one character at a time and recurses until the string is shorter than minWordSize,
		 * adding every string of allowed length. The HashSet absorbs repeats: with a minimum of 1,
		 * "b" is reached from both "bc" and "ab".
		 */
		public void populateSubwords(String word, HashSet<String> subwords, int minWordSize) {
			if( word.length() >= minWordSize ) {
				subwords.addAll(getPermutations(word));
				for( int pos = 0; pos < word.length(); pos++ ) {
					String buff = word.substring(0, pos) + word.substring(pos + 1);
					populateSubwords(buff, subwords, minWordSize);
				}
			} else { return; }
		}
		
		/**
		 * A word containing '?' comes back as its letters with the marks in every placement, so
		 * "ab?" becomes "?ab", "a?b" and "ab?".
		 */
		public HashSet<String> getPermutations(String word) {
			HashSet<String> set = new HashSet<String>();
			int questionMarkCount = word.replaceAll("[^?]", "").length();
			if( questionMarkCount > 0 ) {
				word = word.replaceAll("[?]", "");
				set.add(word);
				HashSet<String> outSet = new HashSet<String>();
				set = addQuestionMarkAtEachPos(set, outSet, 0, questionMarkCount);
			}
			else { set.add(word); }
			return set;
		}
		
		/**
		 * Each depth inserts one '?' at each of the length+1 positions of every string, then
		 * recurses on the new set until total marks have been placed.
		 */
		public HashSet<String> addQuestionMarkAtEachPos(HashSet<String> inputSet, HashSet<String> outputSet, int depth, int total) {
			if( depth < total ) {
				for( String word : inputSet ) {
					char[] letters = word.toCharArray();
					int wordlength = letters.length;
					StringBuilder buff = new StringBuilder();
					for( int outerPos = 0; outerPos <= wordlength; outerPos++ ) {
						buff.setLength(0);
						for( int pos = 0; pos < wordlength; pos++ ) {
							if( pos == outerPos ) { buff.append("?"); }
							buff.append(letters[pos]);
						}
						if( outerPos == wordlength ) { buff.append("?"); }
						outputSet.add(buff.toString());
					}
				}
				return addQuestionMarkAtEachPos(outputSet, new HashSet<String>(), depth + 1, total);
			}
			else { return inputSet; }
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			
			// The value -2 only changes the dialog text; any other value is set as the bar
			// position.
			if( values[0] == -2 ) {
				progress.setMessage("Expanding wildcards...");
			} else if ( values[0] == -3 ) {
				progress.setMessage("Filtering list...");
			} else {
				progress.setProgress(values[0]);
			}
		}

		@Override
		protected void onPostExecute(TreeSet<String> results) {
			super.onPostExecute(results);
			if( progress != null ) {
				progress.dismiss();
			}
			
			// The placeholder keeps the list from being empty; its count is reported as 0 below.
			if( results.isEmpty() ) { results.add("None - perhaps try showing more results."); }
			
			// Copying into an ArrayList keeps the comparator's order: longest first, then
			// alphabetical within each length.
			setListAdapter(new ArrayAdapter<String>(WordFinderResultsActivity.this, android.R.layout.simple_list_item_1, new ArrayList<String>(results)));
	        // Read again from the intent because the letters local from onCreate is not in scope
	        // here.
	        String letters = getIntent().getStringExtra("letters");
	        TextView tv = (TextView) findViewById(R.id.listTitle);
	        int size = results.size();
	        if( size == 1 && results.first().startsWith("None") ) { size = 0; }
	        tv.setText( letters + " (" + size + ")");
		}

	}

}
