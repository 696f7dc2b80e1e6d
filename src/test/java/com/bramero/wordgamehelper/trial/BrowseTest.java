/*
 * Walks the Browse Words path from the home screen: lengths, then first letters, then the words,
 * then one word's page, checking the list titles and counts against the bundled word list.
 */
package com.bramero.wordgamehelper.trial;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

import java.util.List;

public class BrowseTest extends AppTest {

	@Test
	public void browseListsTheWordsOfALengthAndFirstLetter() throws Exception {
		Activity lengths = tap(home(), R.id.browseWordsBttn);
		// Item 0 of the lengths list is two letters, and item 6 below is eight, so lengths start
		// at 2.
		Activity letters = tapItem(lengths, 0);
		assertEquals("2 letter words starting with:", text(letters, R.id.listTitle));

		// Item 1 is A, because item 0 is the all-letters choice used further down.
		Activity words = tapItem(letters, 1);
		awaitLoaded();
		List<String> a = items(words);
		assertEquals("2 letter words, A (16)", text(words, R.id.listTitle));
		assertEquals(asList("aa", "ay"), asList(a.get(0), a.get(15)));
		assertEquals("aa", text(tapItem(words, 0), R.id.word));

		Activity all = tapItem(letters, 0);
		awaitLoaded();
		assertEquals("2 letter words", text(all, R.id.listTitle));
		assertEquals(124, items(all).size());

		// No eight-letter word starts with A, so the list shows a single None. row while the title
		// count is 0.
		Activity eight = tapItem(tapItem(lengths, 6), 1);
		awaitLoaded();
		assertEquals(asList("None."), items(eight));
		assertEquals("8 letter words, A (0)", text(eight, R.id.listTitle));
	}
}
