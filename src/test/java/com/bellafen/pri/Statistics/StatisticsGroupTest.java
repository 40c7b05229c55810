/*
 * Robolectric tests of the statistics screens, with records seeded through server actions and the
 * rows read back as text. A group with fewer records is shown by ObjectStatisticsActivity as a
 * list. A group of 19 is reached from NewsActivity and shown by ExcelCountActivity as a flow of
 * names. Tapping a record opens its item screen. The deleted group is listed but opens nothing.
 * Each test signs in first, and builds the screen only after its records exist.
 */
package com.bellafen.pri.Statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Cloth.ClothItemActivity;
import com.bellafen.pri.frist.BooKItemActivity;
import com.bellafen.util.FlowLayout;
import com.bellafen.wylj.NewsActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A value's records: ObjectStatisticsActivity under 19, ExcelCountActivity from 19, and the deleted group. */
public class StatisticsGroupTest extends AppTest {

	/**
	 * Builds the intent ObjectStatisticsActivity is started with: the group kind, its value, and a
	 * fixed count of "2", which both tests pass whatever the real number of rows.
	 */
	private static Intent group(String group, String child) {
		return new Intent().putExtra("Group", group).putExtra("Childs", child).putExtra("count", "2");
	}

	/** Each row's name | price | place | buy place. */
	private String rows(ListView list) {
		// Builds every row fresh with getView(i, null, list), so rows are read even though the
		// ListView in the test is never laid out.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			for (int id : new int[] { R.id.stattitle, R.id.stat_intdoduce, R.id.statcountNum, R.id.tagstat2123jdflask }) {
				// The three fields of a row are joined by "|", and the buy-place view ends the row
				// with ";", so two rows read as "a|b|c|d;e|f|g|h;".
				s.append(((TextView) row.findViewById(id)).getText()).append(id == R.id.tagstat2123jdflask ? ";" : "|");
			}
		}
		return s.toString();
	}

	@Test
	public void groupListedAndRecordOpened() throws Exception {
		signIn("u");
		call("cloth/addnewcloth.action", "name", "外套", "price", "5", "location", "衣柜", "buylocation", "超市",
				"username", "u");
		call("book/addnewbook.action", "NAME", "小说", "PRICE", "9", "LOCATION", "书架", "BUYLOCATION", "超市",
				"USERNAME", "u");
		call("s/san.action", "name", "跑鞋", "buylocation", "商场", "username", "u");
		// Of the three records only the coat and the book were bought at 超市; the san record's 商场
		// keeps it out of the group.
		Activity a = Robolectric.buildActivity(ObjectStatisticsActivity.class, group("购买地", "超市")).setup().get();
		ListView list = a.findViewById(R.id.statistics_fl_listview);
		idleUntil(() -> list.getAdapter() != null);
		// Rows follow insertion order, so the book added second is at position 1, which is the row
		// clicked below.
		assertEquals("外套|5|衣柜|超市;小说|9|书架|超市;", rows(list));
		list.performItemClick(null, 1, 1);
		// A one-slot array lets the lambda keep the intent, since getNextStartedActivity consumes
		// it and the check cannot be repeated.
		Intent[] open = new Intent[1];
		idleUntil(() -> (open[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		Intent intent = open[0];
		assertEquals(BooKItemActivity.class.getName(), intent.getComponent().getClassName());
		// The item screen gets index "0" when it is opened from statistics.
		assertEquals("0", intent.getStringExtra("index"));
		assertEquals("小说", ((Book) intent.getParcelableExtra("BOOK")).getName());
	}

	@Test
	public void deletedGroupListedNotOpened() throws Exception {
		signIn("u");
		call("cloth/addnewcloth.action", "name", "外套", "price", "5", "buylocation", "超市", "username", "u");
		call("cloth/addnewcloth.action", "name", "围巾", "price", "3", "username", "u");
		// Deletes the first record, the coat; the scarf stays live and so is not in the deleted
		// group.
		call("cloth/deletecloth.action", "username", "u", "id", "" + server.store.records.get(0).id);
		Activity a = Robolectric.buildActivity(ObjectStatisticsActivity.class, group("已删除", "cloth")).setup().get();
		ListView list = a.findViewById(R.id.statistics_fl_listview);
		idleUntil(() -> list.getAdapter() != null);
		// The deleted coat had no location, so its place is empty and its buy place shows as empty
		// too: "外套|5||;".
		assertEquals("外套|5||;", rows(list));
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void groupOf19OpensExcelCount() throws Exception {
		signIn("u");
		// Nineteen cloths share one buy place, reaching the size at which a group opens
		// ExcelCountActivity instead of the list.
		for (int i = 0; i < 19; i++) {
			call("cloth/addnewcloth.action", "name", "袜子" + i, "buylocation", "商场", "username", "u");
		}
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		((Spinner) news.findViewById(R.id.infantfrequencyddLlookadd1212121)).setSelection(0);
		ListView rows = news.findViewById(R.id.listView1111);
		// The spinner's first choice yields two rows here; row 0 is the buy-place group holding
		// all 19.
		idleUntil(() -> rows.getAdapter().getCount() == 2);
		rows.performItemClick(null, 0, 0);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(ExcelCountActivity.class.getName(), intent.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(ExcelCountActivity.class, intent).setup().get();
		FlowLayout fl = a.findViewById(R.id.dddddd);
		idleUntil(() -> fl.getChildCount() == 19);
		// The title joins the group kind, its value and its size: "购买地:商场:19件".
		assertEquals("购买地:商场:19件", a.getTitle().toString());
		assertEquals("袜子18", ((TextView) fl.getChildAt(18)).getText().toString());
		fl.getChildAt(18).performClick();
		Intent[] open = new Intent[1];
		idleUntil(() -> (open[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		intent = open[0];
		assertEquals(ClothItemActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("袜子18", ((Cloth) intent.getParcelableExtra("CLOTH")).getName());
	}
}
