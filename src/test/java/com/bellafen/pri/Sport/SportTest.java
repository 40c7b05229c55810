/*
 * Tests the sport category by hand instead of through RecordFlow. Its add form has a brand field,
 * and its item screen shows brand, type and state. addListOpenDelete adds two records through the
 * add screen, then checks the list row, the opened item screen, the tag intent and the long-press
 * delete. dialogHandlersAndNameCheck calls the sport and drug dialog handlers directly. It checks
 * the fields and defaults they store, then checks that blank names are refused on both add
 * screens.
 */
package com.bellafen.pri.Sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Drug.DrugAddActivity;
import com.bellafen.pri.Drug.DrugAddAlertPositive;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class SportTest extends AppTest {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void addListOpenDelete() throws Exception {
		signIn("u");
		Activity list = Robolectric.buildActivity(SportActivity.class, new Intent().putExtra("name", "u")).setup().get();
		// Sport's title uses a half-width colon before the count.
		idleUntil(() -> "运动户外类:0件".equals(list.getTitle().toString()));
		for (int i = 0; i < 2; i++) {
			list.findViewById(R.id.bookadd).performClick();
			mainThreadRequests.clear(); // the add button's allowance check (v/v.action) runs on the main thread
			Intent started = shadowOf(list).getNextStartedActivity();
			Activity add = Robolectric.buildActivity(SportAddActivity.class, started).setup().get();
			((EditText) add.findViewById(R.id.Sportnameadd)).setText("球" + i);
			((EditText) add.findViewById(R.id.Sportpriceadd)).setText("9" + i);
			((EditText) add.findViewById(R.id.Sportbrandadd)).setText("牌" + i);
			// The buy-date and wrranty fields, picked in that order.
			int[] dates = { R.id.Sportbuydateadd, R.id.Sportwrrantyadd };
			for (int k = 0; k < 2; k++) {
				add.findViewById(dates[k]).requestFocus();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				// Month 8 is September, and k moves the year: record 1 gets buy date 2024/09/06
				// and wrranty 2025/09/06.
				picker.updateDate(2024 + k, 8, 5 + i);
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				// Idles so the picked date lands in the field before the next picker opens.
				shadowOf(Looper.getMainLooper()).idle();
			}
			add.findViewById(R.id.applia3234cneitemaddok).performClick();
			idleUntil(add::isFinishing);
			assertEquals("添加成功", toast());
			assertNoMainThreadRequests();
			shadowOf(list).receiveResult(started, 1, new Intent());
		}
		idleUntil(() -> "运动户外类:2件".equals(list.getTitle().toString()));
		ListView lv = list.findViewById(R.id.allBookListView);
		// Row 1 is 球1 with price 91, and its brand 牌1 must appear in booktag111.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("球1", text(row, R.id.bookname));
		assertEquals("91", text(row, R.id.bookintroduce));
		assertTrue(text(row, R.id.booktag111).contains("牌1"));

		// 打开一件: 只读, 编辑隐藏 (index 0), 标签按钮
		lv.getOnItemClickListener().onItemClick(lv, row, 1, 1);
		// Single-element array lets the lambda keep the polled intent.
		Intent[] opened = new Intent[1];
		idleUntil(() -> (opened[0] = shadowOf(list).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		// Built as SportItemActivity directly; the intent only supplies the extras.
		Activity item = Robolectric.buildActivity(SportItemActivity.class, opened[0]).setup().get();
		assertEquals("球1", item.getTitle().toString());
		View iv = item.getWindow().getDecorView();
		assertEquals("2024/09/06", text(iv, R.id.Sportbuydateaddlook));
		assertEquals("2025/09/06", text(iv, R.id.Sportwrrantyaddlook));
		assertEquals("牌1", text(iv, R.id.Sportbrandaddlook));
		// 球类 was never typed, yet the item screen shows it as the type.
		assertEquals("球类", text(iv, R.id.Sporttypeaddlook));
		assertFalse(item.findViewById(R.id.Sportstateaddlook).isFocusable());
		assertEquals(View.GONE, item.findViewById(R.id.sportitemedit).getVisibility());
		item.findViewById(R.id.sportitemmore).performClick();
		Intent tags = shadowOf(item).getNextStartedActivity();
		assertEquals(ObjectTagActivity.class.getName(), tags.getComponent().getClassName());
		// The tag id is the server id of the second sport record in store order.
		assertEquals(server.store.records("u", "sport").get(1).id, tags.getIntExtra("id", -1));
		assertEquals("sport", tags.getStringExtra("type"));
		assertEquals("球1", tags.getStringExtra("name"));

		// 长按删除
		Store.Rec first = server.store.records("u", "sport").get(0);
		// Long-press position 0 with a null view targets 球0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除球0吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> "运动户外类:1件".equals(list.getTitle().toString()));
		assertNoMainThreadRequests();
		// Sport's delete toast reads 删除成功, unlike the 成功删除 that the RecordFlow categories pass.
		assertEquals("删除成功", toast());
		assertTrue(first.deleted);
	}

	/**
	 * Each handler reads only the layout it is given, so only name, location and taboo are typed.
	 * The other fields stay as inflated, and the stored defaults for them are checked.
	 */
	@Test
	public void dialogHandlersAndNameCheck() throws Exception {
		signIn("u");
		Context c = RuntimeEnvironment.getApplication();
		View sport = LayoutInflater.from(c).inflate(R.layout.sportaddalert, null);
		((EditText) sport.findViewById(R.id.Sportnameadd)).setText("跑鞋");
		((EditText) sport.findViewById(R.id.Sportlocationadd)).setText("鞋柜");
		View drug = LayoutInflater.from(c).inflate(R.layout.drugaddalert, null);
		((EditText) drug.findViewById(R.id.drugnameaddlookadd)).setText("跑鞋");
		((EditText) drug.findViewById(R.id.druglocationaddlookadd)).setText("鞋柜");
		((EditText) drug.findViewById(R.id.drugtabooaddlookadd)).setText("忌酒");
		// Called with a null dialog; both handlers submit for user u.
		new SportAddAlertActivity(sport, c, "u").onClick(null, DialogInterface.BUTTON_POSITIVE);
		new DrugAddAlertPositive(drug, "u", c).onClick(null, DialogInterface.BUTTON_POSITIVE);
		// Waits until each handler has shown one toast before reading the stored records.
		idleUntil(() -> ShadowToast.shownToastCount() == 2);
		assertNoMainThreadRequests();
		assertEquals("添加成功", toast());
		// Expected values for each record type and for untouched fields: sport gets type 球类 and
		// frequency 经常使用; drug gets type 感冒药 and an empty frequency.
		String[][] expected = { { "sport", "球类", "经常使用" }, { "drug", "感冒药", "" } };
		for (String[] e : expected) {
			// get(0) is the only record of that type at this point.
			Store.Rec r = server.store.records("u", e[0]).get(0);
			assertEquals("跑鞋", r.get("name"));
			assertEquals("鞋柜", r.get("location"));
			assertEquals(e[1], r.get("type"));
			assertEquals(e[2], r.get("frequency"));
		}
		// The drug-only taboo field is stored from its own input.
		assertEquals("忌酒", server.store.records("u", "drug").get(0).get("taboo"));

		// 名称为空: 提示, 不提交, 不关闭
		Activity sa = Robolectric.buildActivity(SportAddActivity.class).setup().get();
		// Clicked with no name typed at all.
		sa.findViewById(R.id.applia3234cneitemaddok).performClick();
		assertEquals("正确填写名称", toast());
		assertFalse(sa.isFinishing());
		Activity da = Robolectric.buildActivity(DrugAddActivity.class).setup().get();
		((EditText) da.findViewById(R.id.drugnameaddlookadd)).setText(" ");
		// A single space is refused like an empty name.
		da.findViewById(R.id.appliacneitemaddok31213).performClick();
		assertEquals("正确填写名称", toast());
		assertFalse(da.isFinishing());
		// Still two records for u, so neither refused screen submitted anything.
		assertEquals(2, server.store.records("u", null).size());
	}
}
