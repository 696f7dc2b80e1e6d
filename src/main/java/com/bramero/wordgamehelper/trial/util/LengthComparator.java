/*
 * Orders strings longest first and breaks length ties alphabetically, so a TreeSet of words lists
 * long words first.
 */
package com.bramero.wordgamehelper.trial.util;

import java.util.Comparator;

public class LengthComparator implements Comparator<String> {
	@Override
	public int compare(String str1, String str2) {
		int diff = str2.length() - str1.length();
		return  ( diff == 0 ) ? str1.compareTo(str2) : diff; } 
}
