/*
 * Seeds records through call() and checks the price-totals and count screens by reading rows
 * straight from their adapters. It also presses each day button on the tips screen, checking two
 * new tips per day and the dialog a tip opens. Both the helpers and the tips test read the shared
 * list field, which must be set before text or progress runs.
 */
package com.bellafen.pri.Statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that the more tab opens: category totals, category counts and the daily tips. */
public class MoreTabScreensTest extends AppTest {

	/**
	 * Set by open and by the tips test; text and progress read rows from it.
	 */
	private ListView list;

	/**
	 * The adapter appears and fills only after loading, so this waits for exactly rows entries.
	 */
	private ListView open(Class<? extends Activity> screen, int listId, int rows) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		list = activity.findViewById(listId);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	private String text(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Reads the value of the row's horizontal progress bar.
	 */
	private int progress(int position) {
		return ((ProgressBar) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.progress_horizontal12312312)).getProgress();
	}

	@Test
	public void totalsLargestFirstAndCountsOfEachCategory() throws Exception {
		signIn("u");
		// Keys are spelled as each action takes them: lower case for food, upper case for book and
		// digital.
		call("food/ffa.action", "name", "milk", "price", "5", "username", "u");
		call("food/ffa.action", "name", "rice", "price", "7", "username", "u");
		call("book/addnewbook.action", "NAME", "x", "PRICE", "30", "USERNAME", "u");
		call("digital/addnewdigital.action", "NAME", "cable", "PRICE", "1.5", "USERNAME", "u");
		// Belongs to user v, so its 99 must stay out of u's totals.
		call("book/addnewbook.action", "NAME", "other's", "PRICE", "99", "USERNAME", "v");

		// Eight category rows, largest total first: book 30, food 5+7=12, digital 1.5, then the
		// rest.
		open(CatSumPirceActivity.class, R.id.listView1111423, 8);
		assertEquals("书籍类[ 30.0 ]", text(0, R.id.statisticstextView1111));
		assertEquals("美食类[ 12.0 ]", text(1, R.id.statisticstextView1111));
		assertEquals("数码类[ 1.5 ]", text(2, R.id.statisticstextView1111));
		assertEquals("1", text(0, R.id.c3323ountNumwqe));
		assertEquals(69, progress(0)); // 30 / 43.5 = 68.9%，加 1
		// The last row's bar is 1, which is 0% plus 1 for a category with nothing recorded.
		assertEquals(1, progress(7));

		// Name.count is the divisor of the count bars, so 4 here gives the 51 checked below.
		Name.count = 4;
		// Eleven rows, with 记事本 last.
		open(CatCountActivity.class, R.id.listView1111423, 11);
		assertEquals("书籍类[ 1 ]", text(0, R.id.statisticstextView1111));
		assertEquals("美食类[ 2 ]", text(6, R.id.statisticstextView1111));
		assertEquals("记事本[ 0 ]", text(10, R.id.statisticstextView1111));
		assertEquals(51, progress(6)); // 2 * 100 / 4 + 1
	}

	@Test
	public void tipsOfEachDayAndOneTipsText() {
		// No sign-in is needed; the screen's first load gives two rows.
		KnowledgeActivity tips = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
		list = tips.findViewById(R.id.all212Book21ListViqqqqew);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		String seen = "";
		// Kept in an array so the anonymous observer can increment it.
		int[] replies = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				replies[0]++;
			}
		});
		for (int button : new int[] { R.id.booka212dd, R.id.booeqwka212dd, R.id.beqwoeqew112oka212dd }) {
			Button day = tips.findViewById(button);
			int before = replies[0];
			day.performClick();
			// each button's own reply, not only text that an earlier list already shows
			idleUntil(() -> replies[0] > before && list.getAdapter().getCount() == 2
					&& text(0, R.id.bookintroduce).equals(day.getText().toString()));
			// Both tips of a day carry the pressed button's text.
			assertEquals(day.getText().toString(), text(1, R.id.bookintroduce));
			// The two titles end with ';', so one day's pair cannot be mistaken for part of
			// another's.
			String titles = text(0, R.id.bookname) + "," + text(1, R.id.bookname) + ";";
			assertFalse(seen.contains(titles)); // 每天两条，三天各不相同
			seen += titles;
		}
		// booktag111 of row 1 holds the tip text that the dialog must show.
		String content = text(1, R.id.booktag111);
		// Clicks position 1 with a null view, opening the second tip of the last day.
		list.performItemClick(null, 1, 1);
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertNoMainThreadRequests();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The dialog's title is the tip's title, and its message is the tip text read from the
		// row.
		assertEquals(text(1, R.id.bookname), dialog.getTitle().toString());
		assertEquals(content, dialog.getMessage().toString());
	}
}
