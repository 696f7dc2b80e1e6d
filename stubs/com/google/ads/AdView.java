// Stand-in for AdMob's ad banner (com.google.ads): an empty view that shows no ad and asks no server.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Does nothing; the library's loadAd requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
