/*
 * Checks the list of MainActivity in this test package. It has 39 items, where positions 0, 4 and
 * 8 are disabled headers A, B and C showing only itemTitle, and other positions are enabled rows
 * with itemTitle1 and itemTitle2. The second test captures System.out while Test.main runs and
 * compares what it printed.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.wylj.R;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GroupListTest extends AppTest {

	@org.junit.Test
	public void headersAndRows() {
		// With no import of another MainActivity, this resolves to test.MainActivity in the same
		// package.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.MyListView);
		ListAdapter adapter = list.getAdapter();
		assertEquals(39, adapter.getCount());
		int[] headers = { 0, 4, 8 };
		String[] titles = { "A", "B", "C" };
		for (int h = 0; h < 3; h++) {
			View header = adapter.getView(headers[h], null, list);
			assertEquals(titles[h], ((TextView) header.findViewById(R.id.itemTitle)).getText().toString());
			// A header view has no row fields, so headers and rows are inflated from different
			// layouts.
			assertNull(header.findViewById(R.id.itemTitle2));
			assertFalse(adapter.isEnabled(headers[h]));
		}
		View row = adapter.getView(9, null, list);
		assertEquals("30", ((TextView) row.findViewById(R.id.itemTitle2)).getText().toString());
		assertEquals("男", ((TextView) row.findViewById(R.id.itemTitle1)).getText().toString());
		assertNull(row.findViewById(R.id.itemTitle));
		assertTrue(adapter.isEnabled(9));
		assertEquals("女", ((TextView) adapter.getView(1, null, list).findViewById(R.id.itemTitle1)).getText().toString());
	}

	@org.junit.Test
	public void testPrintsItsLine() {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Output is restored in finally, so an exception from main does not leave System.out
		// redirected.
		System.setOut(new PrintStream(bytes));
		try {
			Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// trim removes any trailing line separator before the comparison.
		assertEquals("dsfsf", bytes.toString().trim());
	}
}
