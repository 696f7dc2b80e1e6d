/*
 * Accepts a query only when every character is a letter or '?' (case ignored) and the query has at
 * most 15 characters.
 */
package com.bramero.wordgamehelper.trial.util;

public class QueryChecker {
	
	public static boolean isValidQueryWithWildcards(String query) {
		String check = query.toLowerCase().replaceAll("[a-z?]", "");
		return ( check.length() <= 0 && query.length() <= 15 );
	}
	
	/**
	 * Applies the same test as isValidQueryWithWildcards, so '?' is accepted here as well.
	 */
	public static boolean isValidQuery(String query) {
		String check = query.toLowerCase().replaceAll("[a-z?]", "");
		return  ( check.length() <= 0 && query.length() <= 15 );
	}
	
}
