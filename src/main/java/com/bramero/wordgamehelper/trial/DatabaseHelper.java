package com.bramero.wordgamehelper.trial;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The word list: one database for the whole app, shipped in assets and copied to the app's
 * database folder on first use. Its table words holds each word in lower case, its letters
 * sorted (sorted) and its length (size).
 */
public class DatabaseHelper {
	/**
	 * One helper and one open database per process, made on the first call to getInstance.
	 */
	private static DatabaseHelper instance;
	private final SQLiteDatabase db;

	private DatabaseHelper(Context context) {
		File file = context.getDatabasePath(Config.getDatabaseName());
		// The asset is copied only when no file is at the path; an existing file is opened as it
		// stands.
		if (!file.exists()) {
			copyDatabase(context, file);
		}
		// Every query here is a SELECT, so read-only is enough; with no locale collators set up,
		// the file needs no android_metadata table.
		db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Keeping the application context means the helper holds no Activity that it would
			// outlive.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	private static void copyDatabase(Context context, File file) {
		// The database folder may not exist before the app's first database.
		file.getParentFile().mkdirs();
		// Copied under another name first, so that an interrupted copy is never taken for the database.
		File partial = new File(file.getPath() + ".part");
		try (InputStream in = context.getAssets().open(Config.getDatabaseName());
				OutputStream out = new FileOutputStream(partial)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			throw new RuntimeException("Could not copy the word database", e);
		}
		// The rename runs only after the try has closed both streams, so the file at the path is
		// always a whole copy.
		if (!partial.renameTo(file)) {
			throw new RuntimeException("Could not copy the word database");
		}
	}

	// startLetter null or "show all" means words with any first letter.
	public ArrayList<String> getWordsBySize(int minSize, int maxSize, String startLetter) {
		String sql = "SELECT word FROM words WHERE size BETWEEN ? AND ?";
		if (startLetter == null || startLetter.equals("show all")) {
			return query(sql, String.valueOf(minSize), String.valueOf(maxSize));
		}
		// SQLite's LIKE ignores ASCII case, so startLetter "A" gives "A%", which matches "aa".
		return query(sql + " AND word LIKE ?", String.valueOf(minSize), String.valueOf(maxSize), startLetter + "%");
	}

	// pattern is an SQL LIKE pattern: _ for one letter, % for any number.
	public ArrayList<String> getResults(String pattern) {
		return query("SELECT word FROM words WHERE word LIKE ?", pattern);
	}

	public ArrayList<String> getWordsBySorted(String sorted) {
		// sorted must already be in letter order: "tca" has to be passed as "act" to find act and
		// cat.
		return query("SELECT word FROM words WHERE sorted = ?", sorted);
	}

	// pattern is sorted letters with _ for each blank.
	public ArrayList<String> getWildCardSearchResults(String pattern) {
		return query("SELECT word FROM words WHERE sorted LIKE ?", pattern);
	}

	private ArrayList<String> query(String sql, String... args) {
		ArrayList<String> words = new ArrayList<String>();
		// Arguments are bound, not pasted into the SQL, so quotes in them need no escaping.
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				words.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return words;
	}
}
