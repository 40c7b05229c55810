/*
 * Each test starts from four seeded records, three of user u and one of user v, and a freshly
 * built MyInfoActivity. search types a query, clicks search, waits for a new toast and returns
 * that toast followed by the titles listed. The tests cover the clear button, a result opening its
 * detail screen, a record that disappears before it opens, and the price query forms.
 */
package com.bellafen.wylj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.frist.BooKItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The search tab: text and price queries over every category, their messages, a result opened. */
public class MyInfoActivityTest extends AppTest {

	private MyInfoActivity search;
	private ListView list;

	@Before
	public void seed() throws Exception {
		signIn("u");
		call("cloth/addnewcloth.action", "name", "红外套", "price", "100", "buylocation", "超市", "username", "u");
		call("book/addnewbook.action", "NAME", "小说", "PRICE", "30", "SUMMARY", "红楼", "BUYDATE", "2020-1-2",
				"USERNAME", "u");
		call("s/san.action", "name", "跑鞋", "price", "50", "username", "u");
		// This record of user v also contains "红" and costs 30, so it must never appear in u's
		// results.
		call("food/ffa.action", "name", "红枣", "price", "30", "username", "v");
		search = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		list = search.findViewById(R.id.listView1);
	}

	/** Searches and answers the toast, then the names listed. */
	private String search(String text) {
		((EditText) search.findViewById(R.id.etSearch)).setText(text);
		// Counting toasts before the click lets the wait tell this search's toast from an earlier
		// one.
		int toasts = ShadowToast.shownToastCount();
		search.findViewById(R.id.btnSearch).performClick();
		idleUntil(() -> ShadowToast.shownToastCount() > toasts);
		StringBuilder s = new StringBuilder(toast());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(" ").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.stattitle)).getText());
		}
		return s.toString();
	}

	@Test
	public void textSearchFindsTwoCategoriesAndOpensOne() {
		View clear = search.findViewById(R.id.ivDeleteText);
		((EditText) search.findViewById(R.id.etSearch)).setText("x");
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		// Clearing hides the button again; searching with empty text must then show no toast at
		// all.
		assertEquals(View.GONE, clear.getVisibility());
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(0, ShadowToast.shownToastCount());

		// "红" finds 红外套 by its name and 小说 by its summary 红楼, but not v's 红枣.
		assertEquals("查询到2条数据 红外套 小说", search("红"));
		View row = list.getAdapter().getView(1, null, list);
		// A book row shows the buy date, four spaces, then the price.
		assertEquals("2020-1-2    价格：30", ((TextView) row.findViewById(R.id.stat_intdoduce)).getText().toString());
		list.performItemClick(null, 1, 1);
		Intent[] open = new Intent[1];
		// The detail screen starts only after a further answer, so the started intent is polled
		// and kept in the array.
		idleUntil(() -> (open[0] = shadowOf(search).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		Intent intent = open[0];
		assertEquals(BooKItemActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("0", intent.getStringExtra("index"));
		assertEquals("小说", ((Book) intent.getParcelableExtra("BOOK")).getName());
	}

	@Test
	public void goneRecordOpensNothing() {
		// Any uncaught exception on another thread is stored in crash[0], and the earlier handler
		// is put back in finally.
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
		try {
			assertEquals("查询到2条数据 红外套 小说", search("红"));
			// Emptying the store leaves the detail lookup for row 1 with nothing to find.
			server.store.records.clear();
			list.performItemClick(null, 1, 1);
			// the search after it answers later than the detail request
			assertEquals("没有查询到对应数据", search("红"));
			assertNull(crash[0]);
			assertNull(shadowOf(search).getNextStartedActivity());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void priceFormsAndMessages() {
		assertEquals("没有查询到对应数据", search("没有的东西"));
		// A malformed number after the price operator is reported instead of searched.
		assertEquals("输入价格格式不正确", search("==3a"));
		assertEquals("输入价格格式不正确", search("=@1@"));
		// "==30" matches only the book; v's 红枣 at 30 belongs to another user.
		assertEquals("查询到1条数据 小说", search("==30"));
		// Prices are 100, 30 and 50: "=>50" keeps 100 and 50, "=<50" keeps 30 and 50, and
		// "=@30@50" keeps both ends of the range.
		assertEquals("查询到2条数据 红外套 跑鞋", search("=>50"));
		assertEquals("查询到2条数据 小说 跑鞋", search("=<50"));
		assertEquals("查询到2条数据 小说 跑鞋", search("=@30@50"));
	}
}
