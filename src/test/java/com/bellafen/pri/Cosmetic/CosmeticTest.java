package com.bellafen.pri.Cosmetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Statistics.CosmeticObjectStatisticsActivity;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class CosmeticTest extends AppTest {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void set(Activity a, int id, String v) {
		((EditText) a.findViewById(id)).setText(v);
	}

	@Test
	public void addListOpenDelete() throws Exception {
		signIn("u");
		CosmeticActivity list = Robolectric.buildActivity(CosmeticActivity.class, new Intent().putExtra("name", "u")).setup().get();
		idleUntil(() -> "护肤彩妆：0件".equals(list.getTitle().toString()));
		for (String name : new String[] { "面霜", "口红" }) {
			list.findViewById(R.id.bookadd).performClick();
			mainThreadRequests.clear(); // the add button's allowance check (v/v.action) runs on the main thread
			Intent started = shadowOf(list).getNextStartedActivity();
			CosmeticAddActivity add = Robolectric.buildActivity(CosmeticAddActivity.class, started).setup().get();
			set(add, R.id.cosmeticnameaddlookadd, name);
			set(add, R.id.cosmeticpriceaddlookadd, "199");
			set(add, R.id.cosmeticlocationaddlookadd, "梳妆台");
			set(add, R.id.cosmeticeffectaddlookadd, "保湿");
			((Spinner) add.findViewById(R.id.cosmetictypeaddlookadd)).setSelection(1);
			add.findViewById(R.id.cosmeticwrrantyaddlookadd).requestFocus();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateDate(2026, 10, 3);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			add.findViewById(R.id.appliacneitemaddok11fsfsd1).performClick();
			idleUntil(add::isFinishing);
			assertEquals("添加成功", toast());
			assertNoMainThreadRequests();
			shadowOf(list).receiveResult(started, 1, new Intent());
		}
		idleUntil(() -> "护肤彩妆：2件".equals(list.getTitle().toString()));
		ListView lv = list.findViewById(R.id.allBookListView);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("口红", ((TextView) row.findViewById(R.id.bookname)).getText().toString());
		assertEquals("199", ((TextView) row.findViewById(R.id.bookintroduce)).getText().toString());
		String all = ((TextView) row.findViewById(R.id.booktag111)).getText().toString();
		assertTrue(all, all.contains("2026/11/03") && all.contains("保湿"));

		// 打开一件；index 0 隐藏编辑；统计界面显示同一件
		lv.performItemClick(row, 1, 1);
		idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertNoMainThreadRequests();
		Intent open = shadowOf(list).getNextStartedActivity();
		CosmeticItemActivity item = Robolectric.buildActivity(CosmeticItemActivity.class, open).setup().get();
		assertEquals("口红", text(item, R.id.cosmeticnameaddlook));
		assertEquals("2026/11/03", text(item, R.id.cosmeticwrrantyaddlook));
		assertEquals("彩妆", text(item, R.id.cosmetictypeaddlook));
		assertEquals("保湿", text(item, R.id.cosmeticeffectaddlook));
		assertFalse(item.findViewById(R.id.cosmeticnameaddlook).isFocusable());
		assertEquals(View.VISIBLE, item.findViewById(R.id.cosmeticitemedit).getVisibility());
		item.findViewById(R.id.cosmeticitemmore).performClick();
		Intent tag = shadowOf(item).getNextStartedActivity();
		assertEquals(ObjectTagActivity.class.getName(), tag.getComponent().getClassName());
		assertEquals(server.store.records("u", "cosmetic").get(1).id, tag.getIntExtra("id", -1));
		assertEquals("cosmetic", tag.getStringExtra("type"));
		assertEquals("口红", tag.getStringExtra("name"));
		open.putExtra("index", "0");
		Activity fixed = Robolectric.buildActivity(CosmeticItemActivity.class, open).setup().get();
		assertEquals(View.GONE, fixed.findViewById(R.id.cosmeticitemedit).getVisibility());
		Activity stat = Robolectric.buildActivity(CosmeticObjectStatisticsActivity.class, open).setup().get();
		assertEquals("口红", stat.getTitle().toString());
		assertEquals("梳妆台", text(stat, R.id.cosmeticlocationaddlook));

		// 长按删除
		lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> "护肤彩妆：1件".equals(list.getTitle().toString()));
		assertNoMainThreadRequests();
		assertEquals("删除成功", toast());
		assertEquals("口红", lv.getAdapter().getView(0, null, lv).<TextView>findViewById(R.id.bookname).getText().toString());
	}

	@Test
	public void nameRequiredAndDialogHandlerPosts() throws Exception {
		signIn("u");
		CosmeticAddActivity add = Robolectric.buildActivity(CosmeticAddActivity.class).setup().get();
		set(add, R.id.cosmeticnameaddlookadd, "   ");
		add.findViewById(R.id.appliacneitemaddok11fsfsd1).performClick();
		assertEquals("正确填写名称", toast());
		assertFalse(add.isFinishing());
		assertTrue(server.store.records.isEmpty());

		View form = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.cosmeticaddalert, null);
		((EditText) form.findViewById(R.id.cosmeticnameaddlookadd)).setText("香水");
		((EditText) form.findViewById(R.id.cosmeticbrandaddlookadd)).setText("某牌");
		new CosmeticAddAlertPositive(form, "v", RuntimeEnvironment.getApplication()).onClick(null, 0);
		idleUntil(() -> "添加成功".equals(toast()));
		assertNoMainThreadRequests();
		Store.Rec r = server.store.records("v", "cosmetic").get(0);
		assertEquals("香水", r.get("name"));
		assertEquals("某牌", r.get("brand"));
		assertEquals("护肤", r.get("type"));
	}
}
