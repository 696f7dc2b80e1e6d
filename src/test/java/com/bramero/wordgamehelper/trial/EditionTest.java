/*
 * assertLinks clicks each market link and reads back the intent the activity tried to start. The
 * ad test builds one instance of many kinds of screen, some by tapping and some from a direct
 * intent, and checks that the first child of mainLayout is an AdView on every one.
 */
package com.bramero.wordgamehelper.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;

/** What the free edition shows: its About page, the links to the paid editions and the ads. */
public class EditionTest extends AppTest {

	/**
	 * Links and URLs are paired by index, so both arrays must stay in the same order.
	 */
	static void assertLinks(Activity activity) {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linkMessage).getVisibility());
		int[] links = { R.id.sowpodsLinkTextView, R.id.twlLinkTextView };
		String[] urls = { Config.getSowpodsMarketUrl(), Config.getTwlMarketUrl() };
		for (int i = 0; i < links.length; i++) {
			activity.findViewById(links[i]).performClick();
			// getNextStartedActivity takes the intent off Robolectric's queue, so each pass reads
			// the intent from its own click.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
	}

	@Test
	public void aboutShowsTheVersionAndEditionWithLinksToTheOtherEditions() throws Exception {
		Activity home = home();
		assertLinks(home);
		Activity about = tap(home, R.id.aboutBttn);
		// The version number is part of the title, so this expectation must change with each
		// release.
		assertEquals("Word Game Helper 1.2.4 Free", text(about, R.id.title));
		assertEquals("Free Edition (SOWPODS with ads)", text(about, R.id.editionMessage));
		assertLinks(about);
	}

	@Test
	public void everyScreenShowsTheAdAtTheTop() throws Exception {
		Activity home = home();
		// The word page is opened straight from an intent carrying the word, without a search
		// first.
		Intent word = new Intent(home, WordPageActivity.class).putExtra("word", "stop");
		Activity page = start(word);
		// Tapping the same page or home screen several times starts a fresh screen each time, so
		// one page feeds several entries.
		Activity[] screens = { home, page, tap(page, R.id.anagramLbl), tap(page, R.id.frontHooksLbl),
				tap(page, R.id.subwordsLbl), tap(home, R.id.hooksBttn), tap(home, R.id.crosswordHelperBttn),
				tap(home, R.id.aboutBttn), tapItem(tapItem(tap(home, R.id.browseWordsBttn), 0), 0),
				search(tap(home, R.id.wordFinderBttn), "tca", R.id.search_button),
				search(tap(home, R.id.crosswordHelperBttn), "c?t", R.id.search_button),
				search(tap(home, R.id.crosswordHelperBttn), "ab1", R.id.search_button) };
		for (Activity screen : screens) {
			assertTrue(((LinearLayout) screen.findViewById(R.id.mainLayout)).getChildAt(0) instanceof AdView);
		}
		// Lets the background loads started by these screens finish before the test returns.
		awaitLoaded();
	}
}
