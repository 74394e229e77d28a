/*
 * Robolectric tests of StoreManagement as reached through MainActivity: each test starts the
 * activity, stores discovered elements, high scores, games played, preferred difficulty or the
 * sound flag, and reads them back. Several tests then read through a second StoreManagement built
 * on a freshly started activity, which shows the values live in storage shared across instances
 * rather than in one object. The expected defaults assume that storage starts empty for every
 * test.
 */
package com.obdevan.memorygame.ro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import db.StoreManagement;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() drives the activity through onCreate, so the storeManagement field is already set
	 * when get() returns the activity.
	 */
	private static StoreManagement startStore() {
		return Robolectric.buildActivity(MainActivity.class).setup().get().storeManagement;
	}

	/** Another screen of the game: a new StoreManagement on a newly started activity. */
	private static StoreManagement newStoreOnNewActivity() {
		return new StoreManagement(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	@Test
	public void startCreatesStoreWithNoDiscoveredElements() {
		assertEquals(Collections.emptyList(), startStore().retrieveDiscoveredElements());
	}

	@Test
	public void discoveredElementsComeBackInOrderWithRepeatsThroughANewStore() {
		StoreManagement store = startStore();
		store.insertDiscoveredElemName("fire");
		store.insertDiscoveredElemName("water");
		store.insertDiscoveredElemName("fire");

		// Duplicates are kept and insertion order is preserved; the second check reads the same
		// list back through a separate instance.
		assertEquals(Arrays.asList("fire", "water", "fire"), store.retrieveDiscoveredElements());
		assertEquals(Arrays.asList("fire", "water", "fire"),
				newStoreOnNewActivity().retrieveDiscoveredElements());
	}

	@Test
	public void higherHighScoreIsStored() {
		StoreManagement store = startStore();
		assertTrue(store.putHighScore(120, 1));
		assertEquals(120, store.getHighScoreForDifficulty(1));
	}

	@Test
	public void gamesPlayedCountsEachGameAcrossInstances() {
		StoreManagement store = startStore();
		store.incrementGamesPlayed();
		store.incrementGamesPlayed();

		// The count goes 0, 1, 2 on the first store; the second instance starts from the stored 2,
		// so one more increment gives 3.
		assertEquals(2, store.getGamesPlayed());
		StoreManagement other = newStoreOnNewActivity();
		other.incrementGamesPlayed();
		assertEquals(3, other.getGamesPlayed());
	}

	@Test
	public void preferredDifficultyIsTheLastStored() {
		StoreManagement store = startStore();
		store.updatePreferredDiff(2);
		store.updatePreferredDiff(1);
		assertEquals(1, store.getPreferredDifficulty());
	}

	@Test
	public void soundIsTheLastStored() {
		StoreManagement store = startStore();
		store.updateSoundOn(false);
		assertFalse(store.isSoundOn());
		store.updateSoundOn(true);
		assertTrue(store.isSoundOn());
	}

	@Test
	public void defaultsBeforeAnythingIsStored() {
		StoreManagement store = startStore();
		// An unset high score reads as -1, games played and preferred difficulty read as 0, and
		// sound defaults to on.
		assertEquals(-1, store.getHighScoreForDifficulty(0));
		assertEquals(0, store.getGamesPlayed());
		assertEquals(0, store.getPreferredDifficulty());
		assertTrue(store.isSoundOn());
	}

	@Test
	public void highScoreIsReplacedOnlyByAStrictlyHigherOne() {
		StoreManagement store = startStore();
		store.putHighScore(100, 0);

		// An equal score (100) and a lower one (99) both return false and leave 100 in place; only
		// 101 is accepted.
		assertFalse(store.putHighScore(100, 0));
		assertFalse(store.putHighScore(99, 0));
		assertEquals(100, store.getHighScoreForDifficulty(0));
		assertTrue(store.putHighScore(101, 0));
		assertEquals(101, store.getHighScoreForDifficulty(0));
	}

	@Test
	public void eachDifficultyKeepsItsOwnHighScore() {
		StoreManagement store = startStore();
		store.putHighScore(300, 2);

		// Storing 300 for difficulty 2 leaves difficulty 1 unset at -1, so even 5 counts as higher
		// there.
		assertEquals(-1, store.getHighScoreForDifficulty(1));
		assertTrue(store.putHighScore(5, 1));
		assertEquals(5, store.getHighScoreForDifficulty(1));
		assertEquals(300, store.getHighScoreForDifficulty(2));
	}

	@Test
	public void valuesAreStillThereThroughANewStoreOnANewActivity() {
		StoreManagement store = startStore();
		store.putHighScore(42, 3);
		store.updatePreferredDiff(3);
		store.updateSoundOn(false);

		StoreManagement other = newStoreOnNewActivity();
		assertEquals(42, other.getHighScoreForDifficulty(3));
		assertEquals(3, other.getPreferredDifficulty());
		assertFalse(other.isSoundOn());
	}
}
