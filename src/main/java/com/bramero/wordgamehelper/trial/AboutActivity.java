package com.bramero.wordgamehelper.trial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AboutActivity extends Activity {
	private static final String sowpodsEdition = "SOWPODS Edition - This version contains the 267,751 words from the SOWPODS list.\n\nSOWPODS is " +
	"the word list used in tournament Scrabble in most countries except the USA, Thailand and Canada)";
	private static final String twlEdition = "TWL Edition";
	private static final String trialMsg = "Free Edition (SOWPODS with ads)";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_view);
		TextView twlLink = (TextView) findViewById(R.id.twlLinkTextView);
	    TextView sowpodsLink = (TextView) findViewById(R.id.sowpodsLinkTextView);
	    TextView linkMessage = (TextView) findViewById(R.id.linkMessage);
		// Only a trial build makes the links and link message visible; other builds leave them as
		// the layout declares.
		boolean isFreeVersion = Config.getInstance().isTrial();
        if(isFreeVersion){
        	linkMessage.setVisibility(View.VISIBLE);
        	sowpodsLink.setVisibility(View.VISIBLE);
        	twlLink.setVisibility(View.VISIBLE);
        	AdView adView = new AdView(this, AdSize.BANNER, Config.getInstance().getAdUnitId());
    		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
    		// Index 0 puts the banner above everything already in mainLayout.
    		layout.addView(adView, 0); 
    		adView.loadAd(new AdRequest());
        }
        TextView wordTextView = (TextView) findViewById(R.id.title);
        wordTextView.setText(Config.getVersionString());
		TextView editionMsg = (TextView) findViewById(R.id.editionMessage);
		// The trial check comes first, so a trial build shows trialMsg whatever isTWL() returns.
		if(Config.getInstance().isTrial()){
			editionMsg.setText(trialMsg);
		}
		else{
			if(Config.getInstance().isTWL()){
				editionMsg.setText(twlEdition);
			}
			else{
				editionMsg.setText(sowpodsEdition);
			}
		}
		
		// Both listeners are attached in every build, but the links can only be tapped where they
		// are visible.
		twlLink.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setData(Uri.parse(Config.getTwlMarketUrl()));
            	startActivity(intent);
			}
		});
		
		sowpodsLink.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setData(Uri.parse(Config.getSowpodsMarketUrl()));
            	startActivity(intent);
			}
		});
	}
}
