/*
 * Covers the infant, food and commodity categories in one test. Their dialog handlers store the
 * typed name and location with a default type. Their add screens refuse a blank name. Two
 * statistics screens show a bean passed in the launch intent in read-only fields. The handlers run
 * in order, and the toast count rising to 1, 2 and 3 ties each success toast to its own handler.
 */
package com.bellafen.pri.Statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Food;
import com.bellafen.pri.Bean.Infant;
import com.bellafen.pri.Commodity.CommodityAddActivity;
import com.bellafen.pri.Commodity.CommodityAddAlertPositive;
import com.bellafen.pri.Food.FoodAddActivity;
import com.bellafen.pri.Food.FoodAddAlertPositive;
import com.bellafen.pri.Infant.InfantAddActivity;
import com.bellafen.pri.Infant.InfantAddAlertPositive;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class InfantFoodCommodityChecksTest extends AppTest {

	/**
	 * Inflates a dialog layout and types 奶瓶 and 厨房 into the given name and location fields; all
	 * three handlers therefore submit the same values.
	 */
	private static View form(int layout, int name, int location) {
		View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
		((EditText) v.findViewById(name)).setText("奶瓶");
		((EditText) v.findViewById(location)).setText("厨房");
		return v;
	}

	@Test
	public void dialogHandlersNameCheckAndStatisticsScreens() throws Exception {
		signIn("u");
		android.content.Context c = RuntimeEnvironment.getApplication();
		// 对话框的确定: 从添加布局读出并提交 (名称, 放置位置, 类型)
		DialogInterface.OnClickListener[] handlers = {
				new InfantAddAlertPositive("u", c,
						form(R.layout.infantaddalert, R.id.infantnameaddLlookadd, R.id.infantlocationaddLlookadd)),
				new FoodAddAlertPositive("u",
						form(R.layout.foodaddalert, R.id.foodnameaddlookadd, R.id.foodbuylocationaddlookadd22a), c),
				new CommodityAddAlertPositive("u", c, form(R.layout.commodityaddalert, R.id.commoditynameaddlookadd,
						R.id.commoditylocationaddlookadd)) };
		// For each handler, the record type and the default type it must store: 奶粉, 零食 and 清洁用品.
		String[][] expected = { { "infant", "奶粉" }, { "food", "零食" }, { "commodity", "清洁用品" } };
		for (int i = 0; i < 3; i++) {
			// Toasts are never reset here, so the count to wait for is i+1; the copy gives the
			// lambda a final value.
			int shown = i + 1;
			handlers[i].onClick(null, DialogInterface.BUTTON_POSITIVE);
			idleUntil(() -> ShadowToast.shownToastCount() == shown);
			assertNoMainThreadRequests();
			assertEquals("添加成功", toast());
			// Each type has exactly one record at this point, so get(0) is the one just added.
			Store.Rec r = server.store.records("u", expected[i][0]).get(0);
			assertEquals("奶瓶", r.get("name"));
			assertEquals("厨房", r.get("location"));
			assertEquals(expected[i][1], r.get("type"));
		}

		// 名称为空: 提示, 不提交, 不关闭
		int[][] adds = { { R.id.infantnameaddLlookadd, R.id.appleresiacneiewqtemaddok },
				{ R.id.foodnameaddlookadd, R.id.appliacnewqitemaddok },
				{ R.id.commoditynameaddlookadd, R.id.appliacneitemaddok31231111 } };
		// Paired by index with adds: the name field id and add button id of each screen.
		Class<?>[] addCls = { InfantAddActivity.class, FoodAddActivity.class, CommodityAddActivity.class };
		for (int i = 0; i < 3; i++) {
			// The annotation on the local covers the unchecked cast of the Class<?> entry.
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<Activity>) addCls[i]).setup().get();
			((EditText) a.findViewById(adds[i][0])).setText("  ");
			// Two spaces must be refused like an empty name, with the screen left open.
			a.findViewById(adds[i][1]).performClick();
			assertEquals("正确填写名称", toast());
			assertFalse(a.isFinishing());
		}
		// Only the three dialog records exist, so no blank-name click submitted.
		assertEquals(3, server.store.records("u", null).size());

		// 统计里的单件: 只读显示所给的记录
		Infant infant = new Infant();
		infant.setName("奶瓶");
		infant.setState("闲置");
		infant.setWrranty("2025/01/01");
		// Only name, state and wrranty are set on the bean; the screen must show them read-only
		// and use the name as its title.
		Activity ia = Robolectric.buildActivity(InfantObjectStatisticsActivity.class,
				new Intent().putExtra("INFANT", infant)).setup().get();
		assertEquals("奶瓶", ia.getTitle().toString());
		assertShown(ia, R.id.infantstateaddlook, "闲置");
		assertShown(ia, R.id.infantwrrantyaddlook, "2025/01/01");
		Food food = new Food();
		food.setName("月饼");
		food.setWeight("500g");
		food.setPackages("盒装");
		Activity fa = Robolectric.buildActivity(FoodObjectStatisticsActivity.class,
				new Intent().putExtra("FOOD", food)).setup().get();
		assertEquals("月饼", fa.getTitle().toString());
		assertShown(fa, R.id.foodweightlookladdfoodweightlookladd, "500g");
		assertShown(fa, R.id.foodpackagelookladdfoodpackagelookladd, "盒装");
		// The go-back button finishes the statistics screen.
		fa.findViewById(R.id.fooditemgoback).performClick();
		assertTrue(fa.isFinishing());
	}

	/**
	 * The field must hold text and refuse focus, which is how read-only shows in these screens.
	 */
	private static void assertShown(Activity a, int id, String text) {
		EditText e = a.findViewById(id);
		assertEquals(text, e.getText().toString());
		assertFalse(e.isFocusable());
	}
}
