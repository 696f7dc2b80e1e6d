/*
 * Runs the word finder, hooks, crossword helper, invalid-query and word pages end to end against
 * the bundled word list, comparing the listed words and the query (count) titles. Each search
 * types into the search box, taps a button and waits for the progress dialogs to close before the
 * list is read. The last test holds AsyncTask work on a paused executor so that it can recreate
 * each screen in mid-search, as a rotation does, and only then let the queued work run.
 */
package com.bramero.wordgamehelper.trial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

public class SearchTest extends AppTest {

	/**
	 * The list fills in the background, so reading it before awaitLoaded returns would see no
	 * results.
	 */
	static Activity results(Activity page, String query, int button) throws InterruptedException {
		Activity results = search(page, query, button);
		awaitLoaded();
		return results;
	}

	/**
	 * choice is the id of the radio button that decides which words qualify; it is checked before
	 * the search starts.
	 */
	static Activity findWords(Activity finder, String letters, int choice) throws InterruptedException {
		((RadioButton) finder.findViewById(choice)).setChecked(true);
		return results(finder, letters, R.id.search_button);
	}

	@Test
	public void wordFinderListsTheWordsTheLettersMakeLongestFirst() throws Exception {
		Activity finder = tap(home(), R.id.wordFinderBttn);
		assertTrue(((RadioButton) finder.findViewById(R.id.radioShowAll)).isChecked());

		Activity results = findWords(finder, "tca", R.id.radioShowAll);
		// Show all lists words made from any subset of the letters, longest first: act and cat
		// have 3 letters, at and ta have 2, so the title count is 4.
		assertEquals(asList("act", "cat", "at", "ta"), items(results));
		assertEquals("tca (4)", text(results, R.id.listTitle));
		// Use all keeps only the words that use every letter, so the two-letter ones drop out.
		assertEquals(asList("act", "cat"), items(findWords(finder, "tca", R.id.radioUseAll)));

		// From the five letters of tacos, two fewer allows lengths 5 down to 3, so the longest,
		// ascot, comes first and a three-letter word comes last.
		List<String> tacos = items(findWords(finder, "tacos", R.id.radio2fewer));
		assertEquals("ascot", tacos.get(0));
		assertEquals(3, tacos.get(tacos.size() - 1).length());

		results = findWords(finder, "c?t", R.id.radioShowAll);
		assertEquals("c?t (18)", text(results, R.id.listTitle));
		assertTrue(items(results).containsAll(asList("cit", "cut")));

		// With no match the list holds one explanatory row, so items has size 1 while the title
		// count is 0.
		results = findWords(finder, "qqz", R.id.radioUseAll);
		assertEquals(asList("None - perhaps try showing more results."), items(results));
		assertEquals("qqz (0)", text(results, R.id.listTitle));
	}

	@Test
	public void hooksListTheWordsMadeByAddingOneLetterBeforeOrAfter() throws Exception {
		Activity hooks = tap(home(), R.id.hooksBttn);
		Activity results = results(hooks, "ox", R.id.end_hooks_search_button);
		assertEquals(asList("oxo", "oxy"), items(results));
		assertEquals("End Hooks: ox (2)", text(results, R.id.listTitle));

		results = results(hooks, "ox", R.id.front_hooks_search_button);
		// Front hooks come back in alphabetical order.
		assertEquals(asList("box", "cox", "fox", "gox", "hox", "lox", "nox", "pox", "sox", "vox", "wox"), items(results));
		assertEquals("Front Hooks: ox (11)", text(results, R.id.listTitle));
	}

	@Test
	public void crosswordHelperListsTheWordsThatFitThePattern() throws Exception {
		// Here ? stands for one letter at that position, so c?t gives only the four c_t words,
		// whereas the word finder treats the same query as letters to rearrange and finds 18.
		Activity results = results(tap(home(), R.id.crosswordHelperBttn), "c?t", R.id.search_button);
		assertEquals(asList("cat", "cit", "cot", "cut"), items(results));
		assertEquals("c?t (4)", text(results, R.id.listTitle));
	}

	@Test
	public void invalidQueriesOpenTheInvalidQueryPage() throws Exception {
		Activity home = home();
		// Sixteen letters is too long for the crossword helper; ab1 is rejected by the other two
		// screens.
		String tooLong = "abcdefghijklmnop";
		Activity[] pages = { search(tap(home, R.id.wordFinderBttn), "ab1", R.id.search_button),
				search(tap(home, R.id.hooksBttn), "ab1", R.id.front_hooks_search_button),
				search(tap(home, R.id.crosswordHelperBttn), tooLong, R.id.search_button) };
		for (Activity page : pages) {
			assertTrue(page instanceof InvalidQueryActivity);
		}
		assertEquals("ab1", text(pages[0], R.id.word));
		assertEquals(tooLong, text(pages[2], R.id.word));
		// The hooks page's message gives the trial's allowed range of 2 to 7 letters.
		assertTrue(text(pages[1], R.id.message).contains("in this trial version be between 2 and 7 letters long"));
	}

	@Test
	public void wordPageOpensAnagramsHooksSubwordsAndSearch() throws Exception {
		Activity results = results(tap(home(), R.id.crosswordHelperBttn), "stop", R.id.search_button);
		// Item 0 of the stop results is stop itself.
		Activity page = tapItem(results, 0);
		assertEquals("stop", text(page, R.id.word));

		Activity anagrams = tap(page, R.id.anagramLbl);
		// The anagrams are read without awaitLoaded, unlike the hooks screens below.
		assertEquals(asList("opts", "post", "pots", "spot", "tops"), items(anagrams));
		Activity hooks = tap(page, R.id.endHooksLbl);
		awaitLoaded();
		assertEquals("End Hooks: stop (3)", text(hooks, R.id.listTitle));
		Activity front = tap(page, R.id.frontHooksLbl);
		awaitLoaded();
		assertEquals("Front Hooks: stop (1)", text(front, R.id.listTitle));
		// Subwords opens a search screen with the word already in its box.
		assertEquals("stop", text(tap(page, R.id.subwordsLbl), R.id.search_edit_text));

		page.findViewById(R.id.googleItLbl).performClick();
		Intent google = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, google.getAction());
		assertEquals("http://google.com/?q=stop", google.getDataString());
	}

	@Test
	public void turningAScreenWhileItSearchesClosesItsDialogAndSearchesAgain() throws Exception {
		// The paused executor holds each screen's background search until runAll, so the search is
		// still pending when the screen is recreated.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Context context = RuntimeEnvironment.getApplication();
		// The home screen loads the words, and each result screen is started straight from its
		// extras.
		Intent[] screens = { launchIntent(),
				new Intent(context, CrosswordHelperResultsActivity.class).putExtra("query", "c?t"),
				new Intent(context, HooksResultsActivity.class).putExtra("word", "ox").putExtra("type", "end"),
				new Intent(context, WordFinderResultsActivity.class).putExtra("letters", "tca"),
				new Intent(context, BrowseByLengthResultsActivity.class).putExtra("length", 2).putExtra("startLetter", "A") };
		for (Intent intent : screens) {
			ActivityController<? extends Activity> screen = controller(intent).setup();
			Activity turned = screen.get();
			// Right after setup, the latest dialog is the screen's progress dialog.
			Dialog searching = ShadowDialog.getLatestDialog();
			// recreate destroys and rebuilds the activity as a rotation does, and the old dialog
			// must already be closed by then.
			screen.recreate();
			assertFalse(searching.isShowing());

			// runAll runs the searches queued by both the old and the new instance, and idling
			// delivers their results on the main thread.
			background.runAll();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The destroyed instance must get no adapter, while the new one must show real words
			// rather than a None row; the home screen is not a ListActivity, so it is skipped
			// here.
			if (turned instanceof ListActivity) {
				assertNull(((ListActivity) turned).getListAdapter());
				assertFalse(items(screen.get()).get(0).startsWith("None"));
			}
		}
	}
}
