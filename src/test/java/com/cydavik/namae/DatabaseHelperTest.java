/*
 * Checks that a newly opened DatabaseHelper database holds exactly the rows of each of eight
 * private String[][] fields, each named like its table, read back ordered by NO.
 */
package com.cydavik.namae;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private static final String[] TABLES = { "FGYOU_TBL", "SGYOU_TBL", "FMOJI_TBL", "SMOJI_TBL",
			"MAEOTO_TBL", "KOESITU_TBL", "ADANA_TBL", "SERIFU_TBL" };

	// The eight tables hold every row of their arrays, read back in NO order.
	@Test
	public void createsEveryTableWithEveryRowInNoOrder() throws Exception {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getReadableDatabase();
		for (String table : TABLES) {
			// Reflection reaches the private array; the field must carry the table's exact name,
			// or getDeclaredField throws NoSuchFieldException.
			Field field = DatabaseHelper.class.getDeclaredField(table);
			field.setAccessible(true);
			String[][] rows = (String[][]) field.get(helper);
			Cursor c = db.rawQuery("select * from " + table + " ORDER BY NO;", null);
			assertEquals(table, rows.length, c.getCount());
			for (String[] row : rows) {
				c.moveToNext();
				// Every column is read as a string, so each array row must list its values in the
				// table's column order and have one value per column.
				String[] read = new String[c.getColumnCount()];
				for (int i = 0; i < read.length; i++) {
					read[i] = c.getString(i);
				}
				assertArrayEquals(table, row, read);
			}
			c.close();
		}
		helper.close();
	}
}
