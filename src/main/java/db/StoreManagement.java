/*
 * Keeps game progress in two stores: names of discovered elements go into the SQLite table behind
 * DbLayer, while high scores, games played, preferred difficulty and the sound flag live in a
 * private SharedPreferences file. Each database method opens a connection for its single operation
 * and closes it before returning, and each preference write commits synchronously.
 */
package db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class StoreManagement {
	private DbLayer dbAccess;
	private SharedPreferences prefs;
	public static String HIGH_SCORE = "HIGH_SCORE";
	public static String GAMES_PLAYED = "GAMES_PLAYED";
	public static String PREFERRED_DIFFICULTY = "PREFERRED_DIFFICULTY";
	public static String SOUND_ON = "SOUND_ON";
	public static String SHARED_PREFS_NAME = "scores";

	public StoreManagement(Activity context) {
		dbAccess = new DbLayer(context);
		prefs = context.getSharedPreferences(SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
	}

	public List<String> retrieveDiscoveredElements() {
		List<String> discoveredElements = new ArrayList<String>();

		dbAccess.openToRead();
		Cursor c = dbAccess.selectDiscoveredElements();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// Column 1 is the element name, because column 0 of select * is the _id key.
			discoveredElements.add(c.getString(1));
			c.moveToNext();
		}
		c.close();
		dbAccess.close();
		return discoveredElements;
	}

	public void insertDiscoveredElemName(String elem) {

		dbAccess.openToWrite();
		dbAccess.insertDiscoveredElemName(elem);
		dbAccess.close();
	}

	public int getHighScoreForDifficulty(int difficutyNr) {
		// The key is the prefix plus the number, so difficulty 2 reads HIGH_SCORE2; -1 means no
		// score stored yet.
		return prefs.getInt(HIGH_SCORE + difficutyNr, -1);
	}

	public int getPreferredDifficulty() {
		return prefs.getInt(PREFERRED_DIFFICULTY, 0);
	}

	public boolean isSoundOn() {
		return prefs.getBoolean(SOUND_ON, true);
	}

	public int getGamesPlayed() {
		return prefs.getInt(GAMES_PLAYED, 0);
	}

	/**
	 * Stores the new high score only if the new score is higher the current
	 * high score
	 * 
	 * @param score
	 * @param difficutyNr
	 * @return True if a new high score has been set
	 */
	public boolean putHighScore(int score, int difficutyNr) {
		boolean newHighScore = false;
		int highScore = getHighScoreForDifficulty(difficutyNr);
		// Since an unset score reads as -1, any score of 0 or more sets the first record; a tie
		// does not, e.g. stored 40 and score 40 returns false.
		if (score > highScore) {
			Editor editor = prefs.edit();
			editor.putInt(HIGH_SCORE + difficutyNr, score);
			editor.commit();
			newHighScore = true;
		}
		return newHighScore;
	}

	public void incrementGamesPlayed() {
		// The count defaults to 0, so the first call stores 1.
		int gamesPlayed = getGamesPlayed();
		gamesPlayed++;
		Editor editor = prefs.edit();
		editor.putInt(GAMES_PLAYED, gamesPlayed);
		editor.commit();
	}

	public void updatePreferredDiff(int diff) {
		Editor editor = prefs.edit();
		editor.putInt(PREFERRED_DIFFICULTY, diff);
		editor.commit();
	}

	public void updateSoundOn(boolean soundOn) {
		Editor editor = prefs.edit();
		editor.putBoolean(SOUND_ON, soundOn);
		editor.commit();
	}
}
