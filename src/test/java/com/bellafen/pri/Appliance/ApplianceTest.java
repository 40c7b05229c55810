package com.bellafen.pri.Appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Cosmetic.CosmeticActivity;
import com.bellafen.pri.Statistics.ApplianceObjectStatisticsActivity;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

public class ApplianceTest extends AppTest {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void set(Activity a, int id, String v) {
		((EditText) a.findViewById(id)).setText(v);
	}

	@Test
	public void addListOpenDelete() throws Exception {
		signIn("u");
		ApplianceActivity list = Robolectric.buildActivity(ApplianceActivity.class, new Intent().putExtra("name", "u")).setup().get();
		idleUntil(() -> "家电办公：0件".equals(list.getTitle().toString()));
		for (String name : new String[] { "冰箱", "电视" }) {
			list.findViewById(R.id.bookadd).performClick();
			mainThreadRequests.clear(); // the add button's allowance check (v/v.action) runs on the main thread
			Intent started = shadowOf(list).getNextStartedActivity();
			ApplianceAddActivity add = Robolectric.buildActivity(ApplianceAddActivity.class, started).setup().get();
			set(add, R.id.Appliancenameadd, name);
			set(add, R.id.Appliancepriceadd, "2999");
			set(add, R.id.Appliancelocationadd, "厨房");
			set(add, R.id.Appliancebrandadd, "海尔");
			((Spinner) add.findViewById(R.id.Appliancetypeadd)).setSelection(2);
			add.findViewById(R.id.Appliancebuydateadd).requestFocus();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			picker.updateDate(2024, 2, 7);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			add.findViewById(R.id.appliacneitemaddok).performClick();
			idleUntil(add::isFinishing);
			assertEquals("添加成功", toast());
			assertNoMainThreadRequests();
			shadowOf(list).receiveResult(started, 1, new Intent());
		}
		idleUntil(() -> "家电办公：2件".equals(list.getTitle().toString()));
		ListView lv = list.findViewById(R.id.allBookListView);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("电视", ((TextView) row.findViewById(R.id.bookname)).getText().toString());
		assertEquals("2999", ((TextView) row.findViewById(R.id.bookintroduce)).getText().toString());
		String all = ((TextView) row.findViewById(R.id.booktag111)).getText().toString();
		assertTrue(all, all.contains("2024/03/07"));

		// 打开一件；index 0 隐藏编辑；统计界面显示同一件
		lv.performItemClick(row, 1, 1);
		idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent open = shadowOf(list).getNextStartedActivity();
		ApplianceItemActivity item = Robolectric.buildActivity(ApplianceItemActivity.class, open).setup().get();
		assertEquals("电视", text(item, R.id.Appliancenameaddlook));
		assertEquals("2024/03/07", text(item, R.id.Appliancebuydateaddlook));
		assertEquals("办公设备", text(item, R.id.Appliancetypeaddlook));
		assertEquals("海尔", text(item, R.id.Appliancebrandaddlook));
		assertFalse(item.findViewById(R.id.Appliancenameaddlook).isFocusable());
		assertEquals(View.VISIBLE, item.findViewById(R.id.appliacneitemedit).getVisibility());
		item.findViewById(R.id.appliacneitemmore).performClick();
		Intent tag = shadowOf(item).getNextStartedActivity();
		assertEquals(ObjectTagActivity.class.getName(), tag.getComponent().getClassName());
		assertEquals(server.store.records("u", "appliance").get(1).id, tag.getIntExtra("id", -1));
		assertEquals("appliance", tag.getStringExtra("type"));
		assertEquals("电视", tag.getStringExtra("name"));
		open.putExtra("index", "0");
		Activity fixed = Robolectric.buildActivity(ApplianceItemActivity.class, open).setup().get();
		assertEquals(View.GONE, fixed.findViewById(R.id.appliacneitemedit).getVisibility());
		Activity stat = Robolectric.buildActivity(ApplianceObjectStatisticsActivity.class, open).setup().get();
		assertEquals("电视", text(stat, R.id.Appliancenameaddlook));
		assertEquals("厨房", text(stat, R.id.Appliancelocationaddlook));

		// 长按删除
		lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> "家电办公：1件".equals(list.getTitle().toString()));
		assertNoMainThreadRequests();
		assertEquals("删除成功", toast());
		assertEquals("电视", lv.getAdapter().getView(0, null, lv).<TextView>findViewById(R.id.bookname).getText().toString());

		// 别处已删掉的一件：点它什么也不打开
		server.store.records("u", "appliance").get(0).deleted = true;
		ListView now = list.findViewById(R.id.allBookListView);
		now.performItemClick(now.getAdapter().getView(0, null, now), 0, 0);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void nameRequiredAndDialogHandlerPosts() throws Exception {
		signIn("u");
		ApplianceAddActivity add = Robolectric.buildActivity(ApplianceAddActivity.class).setup().get();
		set(add, R.id.Appliancepriceadd, "5");
		add.findViewById(R.id.appliacneitemaddok).performClick();
		assertEquals("正确填写名称", toast());
		assertFalse(add.isFinishing());
		assertTrue(server.store.records.isEmpty());

		View form = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.applianceaddalert, null);
		((EditText) form.findViewById(R.id.Appliancenameadd)).setText(" 打印机 ");
		((EditText) form.findViewById(R.id.Appliancewrrantyadd)).setText("2026/01/01");
		new ApplianceAddAlertPositive(form, RuntimeEnvironment.getApplication(), "v").onClick(null, 0);
		idleUntil(() -> "添加成功".equals(toast()));
		assertNoMainThreadRequests();
		Store.Rec r = server.store.records("v", "appliance").get(0);
		assertEquals("打印机", r.get("name"));
		assertEquals("2026/01/01", r.get("wrranty"));
		assertEquals("经常使用", r.get("frequency"));
	}

	/** v/v.action 计所有类别的记录：用完免费量后家电和护肤都拒绝添加。 */
	@Test
	public void allowanceUsedUpRefusesAdding() throws Exception {
		signIn("u");
		for (int i = 1; i < Store.ALLOWANCE; i++) {
			call("cosmetic/addNewcosmetic.action", "name", "c" + i, "username", "u");
		}
		ApplianceActivity list = Robolectric.buildActivity(ApplianceActivity.class, new Intent().putExtra("name", "u")).setup().get();
		ImageButton btn = list.findViewById(R.id.bookadd);
		btn.performClick();
		assertEquals(ApplianceAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		call("appliance/addNewAppliance.action", "name", "last", "username", "u");
		btn.performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("您的免费使用量已用完，请购买", toast());
		assertEquals(R.drawable.subtract, shadowOf(btn.getDrawable()).getCreatedFromResId());

		CosmeticActivity cos = Robolectric.buildActivity(CosmeticActivity.class, new Intent().putExtra("name", "u")).setup().get();
		ImageButton cbtn = cos.findViewById(R.id.bookadd);
		cbtn.performClick();
		assertNull(shadowOf(cos).getNextStartedActivity());
		assertEquals(R.drawable.subtract, shadowOf(cbtn.getDrawable()).getCreatedFromResId());
	}
}
