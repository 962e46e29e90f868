/*
 * Tests OptixDb's five tables through one writable database. It fills each table with one row,
 * counts the rows, and checks that a repeated chat message id is rejected. It then empties every
 * table with clearAll. Next it refills them, marks the file with an older version, and reopens it.
 * The reopened database reports DB_VERSION and empty tables.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import prilatia.net.optixapp.PrilatiaApplication;

@RunWith(RobolectricTestRunner.class)
public class OptixDbTest {

	private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();

	/**
	 * Each row pairs a table name with the one column that fill writes. The summary table's total
	 * column stands in for an id.
	 */
	private static final String[][] TABLES = {
			{ OptixDb.MemberContract.TABLE_NAME, OptixDb.MemberContract.COLUMN_MEMBER_ID },
			{ OptixDb.ConversationContract.TABLE_NAME, OptixDb.ConversationContract.COLUMN_CONVERSATION_ID },
			{ OptixDb.ConversationSummaryContract.TABLE_NAME, OptixDb.ConversationSummaryContract.COLUMN_CONVERSATION_ID },
			{ OptixDb.ConversationScreenInfoContract.TABLE_NAME, OptixDb.ConversationScreenInfoContract.COLUMN_TOTAL },
			{ OptixDb.ChatMessageContract.TABLE_NAME, OptixDb.ChatMessageContract.COLUMN_MESSAGE_ID },
	};
	/**
	 * Index-aligned with TABLES: SELECTIONS[i] is the projection queried on TABLES[i][0]. Both
	 * arrays must keep the same order and length.
	 */
	private static final String[][] SELECTIONS = {
			OptixDb.MemberContract.SELECTION,
			OptixDb.ConversationContract.SELECTION,
			OptixDb.ConversationSummaryContract.SELECTION,
			OptixDb.ConversationScreenInfoContract.SELECTION,
			OptixDb.ChatMessageContract.SELECTION,
	};

	/**
	 * Returns per-table row counts in TABLES order, so the arrays print as "[1, 1, 1, 1, 1]" after
	 * one fill.
	 */
	private static int[] counts(SQLiteDatabase db) {
		int[] counts = new int[TABLES.length];
		for (int i = 0; i < TABLES.length; i++) {
			try (Cursor cursor = db.query(TABLES[i][0], SELECTIONS[i], null, null, null, null, null)) {
				counts[i] = cursor.getCount();
			}
		}
		return counts;
	}

	private static void fill(SQLiteDatabase db) {
		for (String[] table : TABLES) {
			ContentValues values = new ContentValues();
			values.put(table[1], "1");
			db.insertOrThrow(table[0], null, values);
		}
	}

	@Test
	public void tablesAreMadeQueriedClearedAndRebuiltOnUpgrade() {
		OptixDb optixDb = app.getComponent().optixDb();
		SQLiteDatabase db = optixDb.getWritableDatabase();
		assertEquals(OptixDb.DB_VERSION, db.getVersion());
		fill(db);
		assertEquals("[1, 1, 1, 1, 1]", Arrays.toString(counts(db)));
		ContentValues duplicate = new ContentValues();
		duplicate.put(OptixDb.ChatMessageContract.COLUMN_MESSAGE_ID, "1");
		// The first fill already stored message id "1", so a second row with that id breaks a
		// constraint, and insertOrThrow raises SQLiteConstraintException.
		assertThrows(SQLiteConstraintException.class,
				() -> db.insertOrThrow(OptixDb.ChatMessageContract.TABLE_NAME, null, duplicate));

		optixDb.clearAll();
		assertEquals("[0, 0, 0, 0, 0]", Arrays.toString(counts(db)));

		fill(db);
		// Marks the file as version 4 with rows still in it. Reopening through a fresh helper then
		// runs OptixDb's version-change path, which the asserts expect to drop the rows.
		db.setVersion(4);
		optixDb.close();
		// The component is unscoped, so this is a new OptixDb that opens the file anew and
		// compares its stored version.
		OptixDb reopened = app.getComponent().optixDb();
		SQLiteDatabase upgraded = reopened.getWritableDatabase();
		assertEquals(OptixDb.DB_VERSION, upgraded.getVersion());
		assertEquals("[0, 0, 0, 0, 0]", Arrays.toString(counts(upgraded)));
		reopened.close();
	}
}
