/*
 * Fixed build-time settings held by an eagerly created singleton.
 */
package com.bramero.wordgamehelper.trial;

/**
 * Controls two global variables: version and isTrial.
 * 
 * version - update this string for new version. The current value can appear in the About page. 
 * isTrial - true for trial and false for paid. 
 *
 */
public class Config {
	/**
	 * Only consulted when isTrial is false; a trial build ignores it.
	 */
	private static final boolean isTWL = false;
	//true for Trial version and false for paid. 
	private static final boolean isTrial = true;
	private static final String version = "1.2.4";
	private static final String sowpods_package = "com.exampledev.wordgamehelper.sowpods";
	private static final String twl_package = "com.exampledev.wordgamereference";
	private static final String trial_package = "com.exampledev.wordgamehelper.trial";
	private static final String base_package = "com.exampledev.";
	private static final String sowpods_market_url = "market://details?id=" + sowpods_package;
	private static final String twl_market_url = "market://details?id=" + twl_package;
	private static final String trial_market_url = "market://details?id=" + trial_package;
	/**
	 * Created eagerly at class load, so getInstance() never returns null.
	 */
	private static final Config instance = new Config();
	
	private Config(){
	}
	
	public static Config getInstance(){
		return instance;
	}
	
	public String getVersion(){
		return version;
	}
	
	public static String getVersionString(){
		String freeOrPaid = "";
		if(getInstance().isTrial()){
			freeOrPaid = "Free";
		}
		// A trial build yields "Word Game Helper 1.2.4 Free"; a paid build leaves a trailing space
		// after the version.
		return "Word Game Helper " + getInstance().getVersion() + " " + freeOrPaid;
	}
	
	public boolean isTrial(){
		return isTrial;
	}
	
	public String getAdUnitId(){
		// Returned as is to every AdView constructor in these activities.
		return "YOUR_AD_UNIT_ID";
	}
	
	public boolean isTWL(){
		return isTWL;
	}
	
	public static String getSowpodsPackage(){
		return sowpods_package;
	}
	
	public static String getTwlPackage(){
		return twl_package;
	}
	
	public static String getTrialPackage(){
		return trial_package;
	}
	
	public static String getSowpodsMarketUrl(){
		return sowpods_market_url;
	}
	
	public static String getTwlMarketUrl(){
		return twl_market_url;
	}
	
	public static String getTrialMarketUrl(){
		return trial_market_url;
	}

	/**
	 * Precedence is trial, then TWL, then SOWPODS. With the current constants this returns the
	 * trial URL.
	 */
	public static String getCurrentMarketUrl(){
		if(getInstance().isTrial()){
			return getTrialMarketUrl();
		}
		if(getInstance().isTWL()){
			return getTwlMarketUrl();
		}
		else{
			return getSowpodsMarketUrl();
		}
	}
	
	/**
	 * Same precedence as getCurrentMarketUrl, so the package and market URL always describe the
	 * same edition.
	 */
	public static String getCurrentPackage(){
		if(getInstance().isTrial()){
			return getTrialPackage();
		}
		if(getInstance().isTWL()){
			return getTwlPackage();
		}
		else{
			return getSowpodsPackage();
		}
	}
	
	public static String getDatabaseName(){
		// The same file name is returned for every edition.
		return "wordgame_sowpods.jpg";
	}
}
