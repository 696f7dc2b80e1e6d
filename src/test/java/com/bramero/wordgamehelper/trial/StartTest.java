/*
 * Launches the app from its launcher intent and checks the first screen: a loading ProgressDialog
 * shows at once and is gone after awaitLoaded, then the screen has the five menu buttons, the link
 * message, the two market links and an AdView as the first child of mainLayout.
 */
package com.bramero.wordgamehelper.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

	@Test
	public void launcherShowsHomeScreenOnceTheWordsAreLoaded() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof IndexPageActivity);
		// The check runs before the background load is waited on, so the latest dialog is still
		// the progress dialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		awaitLoaded();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertEquals("Word Finder", text(home, R.id.wordFinderBttn));
		assertEquals("Hooks", text(home, R.id.hooksBttn));
		assertEquals("Crossword Helper", text(home, R.id.crosswordHelperBttn));
		assertEquals("Browse Words", text(home, R.id.browseWordsBttn));
		assertEquals("About", text(home, R.id.aboutBttn));
		// The free edition shows these link views on its home screen.
		for (int id : new int[] { R.id.linkMessage, R.id.sowpodsLinkTextView, R.id.twlLinkTextView }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		assertTrue(((LinearLayout) home.findViewById(R.id.mainLayout)).getChildAt(0) instanceof AdView);
	}
}
