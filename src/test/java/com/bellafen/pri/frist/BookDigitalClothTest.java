/*
 * Robolectric tests of the book, digital and cloth screens. flow drives one kind through its list,
 * add, item, tag and delete screens, checking the list title count and the server store after each
 * step. The list screen reloads only when it gets the add screen's result, so each add is followed
 * by receiveResult. The other tests cover the add screens' name check, the add allowance, the
 * dialog handlers that post a form, and the statistics screens that show one given record.
 */
package com.bellafen.pri.frist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Bean.Digital;
import com.bellafen.pri.Cloth.ClothActivity;
import com.bellafen.pri.Cloth.ClothAddActivity;
import com.bellafen.pri.Cloth.ClothAddAlertPositive;
import com.bellafen.pri.Cloth.ClothItemActivity;
import com.bellafen.pri.Digital.DigitalActivity;
import com.bellafen.pri.Digital.DigitalAddActivity;
import com.bellafen.pri.Digital.DigitalAddAlertPositive;
import com.bellafen.pri.Digital.DigitalItemActivity;
import com.bellafen.pri.Statistics.BookOjectStatisticsActivity;
import com.bellafen.pri.Statistics.ClothObjectStatisticsActivity;
import com.bellafen.pri.Statistics.DigitalObjetcStatisticsActivity;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** 图书、数码、服饰：列表、添加、查看、删除，以及添加的检查、对话框的提交和统计里的单件物品。 */
public class BookDigitalClothTest extends AppTest {

	@Test
	public void bookThroughItsScreens() throws Exception {
		// The arguments give the list and add screens, the title prefix, the add screen's name,
		// date and OK ids, the item screen with its name, date, edit and tag ids, the store type
		// and the delete toast.
		flow(BookActivity.class, BookAddActivity.class, "文化娱乐类:", R.id.booknameadd, R.id.bookbuydateadd,
				R.id.appliacneitemaddok11dasd1, BooKItemActivity.class, R.id.booknameaddlook, R.id.bookbuydateaddlook,
				R.id.bookitemedit, R.id.bookitemmore, "book", "成功删除");
	}

	@Test
	public void digitalThroughItsScreens() throws Exception {
		flow(DigitalActivity.class, DigitalAddActivity.class, "数码:", R.id.digitalnameadd, R.id.digitalwrrantyadd,
				R.id.appliac312neitemaddok, DigitalItemActivity.class, R.id.digitalnameaddlook, R.id.digitalwrrantyadd1,
				R.id.digitalitemedit, R.id.digitalitemmore, "digital", "成功删除");
	}

	@Test
	public void clothThroughItsScreens() throws Exception {
		// The cloth screens use a full-width colon in the title, and "删除成功" rather than "成功删除" as
		// the delete toast.
		flow(ClothActivity.class, ClothAddActivity.class, "服饰类：", R.id.clothnameaddlookadd, R.id.clothbuydateaddlookadd,
				R.id.appliacneitemaddok111, ClothItemActivity.class, R.id.clothnameaddlook, R.id.clothbuydateaddlook,
				R.id.clothitemedit, R.id.clothitemmore, "cloth", "删除成功");
	}

	/** 从添加页加两件（日期用日期框选），打开第一件看它的字段和标签按钮，长按删掉第二件。 */
	private void flow(Class<? extends Activity> listCls, Class<? extends Activity> addCls, String title, int nameId,
			int dateId, int okId, Class<? extends Activity> itemCls, int nameLook, int dateLook, int editId, int tagId,
			String type, String deleted) throws Exception {
		signIn("u");
		Activity list = Robolectric.buildActivity(listCls, new Intent().putExtra("name", "u")).setup().get();
		// The title is the prefix followed by the count and "件", so an empty list reads prefix +
		// "0件".
		idleUntil(() -> (title + "0件").contentEquals(list.getTitle()));
		String[] names = { "甲", "乙" };
		for (int i = 0; i < 2; i++) {
			// All three list screens use the same add button id.
			list.findViewById(R.id.bookadd).performClick();
			mainThreadRequests.clear(); // the add button's allowance check (v/v.action) runs on the main thread
			Intent toAdd = shadowOf(list).getNextStartedActivity();
			assertEquals(addCls.getName(), toAdd.getComponent().getClassName());
			Activity add = Robolectric.buildActivity(addCls, toAdd).setup().get();
			((EditText) add.findViewById(nameId)).setText(names[i]);
			EditText date = add.findViewById(dateId);
			// Focusing the date field opens a DatePickerDialog, which the next line takes as the
			// latest dialog.
			date.requestFocus();
			DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from zero, so month 2 is March and the field shows
			// "2020/03/05".
			picker.updateDate(2020, 2, 5);
			picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idleUntil(() -> "2020/03/05".contentEquals(date.getText()));
			add.findViewById(okId).performClick();
			idleUntil(add::isFinishing);
			// A saved add finishes with result code 1, which the list passes back through
			// receiveResult to reload.
			assertEquals(1, shadowOf(add).getResultCode());
			assertNoMainThreadRequests();
			shadowOf(list).receiveResult(toAdd, 1, new Intent());
			String count = title + (i + 1) + "件";
			idleUntil(() -> count.contentEquals(list.getTitle()));
		}
		ListView lv = list.findViewById(R.id.allBookListView);
		// This row is built before the delete and used again as the long-pressed view.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("乙", ((TextView) row.findViewById(R.id.bookname)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.booktag111)).getText().toString().contains("2020/03/05"));

		// Row 0 is the first record added.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Intent[] opened = new Intent[1];
		idleUntil(() -> (opened[0] = shadowOf(list).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		Intent toItem = opened[0];
		Activity item = Robolectric.buildActivity(itemCls, toItem).setup().get();
		EditText name = item.findViewById(nameLook);
		assertEquals("甲", name.getText().toString());
		// The item screen opens read-only, so its fields cannot take focus.
		assertFalse(name.isFocusable());
		assertEquals("2020/03/05", ((EditText) item.findViewById(dateLook)).getText().toString());
		// When opened from the list there is no index extra, and the edit button is shown.
		assertEquals(View.VISIBLE, item.findViewById(editId).getVisibility());
		item.findViewById(tagId).performClick();
		Intent toTags = shadowOf(item).getNextStartedActivity();
		Store.Rec first = server.store.records("u", type).get(0);
		assertEquals(ObjectTagActivity.class.getName(), toTags.getComponent().getClassName());
		// The tag screen gets the record's store id, its type and its name, as the tag tests start
		// it.
		assertEquals(first.id, toTags.getIntExtra("id", -1));
		assertEquals(type, toTags.getStringExtra("type"));
		assertEquals("甲", toTags.getStringExtra("name"));
		// With index "0", the extra the statistics screens send, the item screen hides its edit
		// button.
		Activity item0 = Robolectric.buildActivity(itemCls, new Intent(toItem).putExtra("index", "0")).setup().get();
		assertEquals(View.GONE, item0.findViewById(editId).getVisibility());

		// A long press on row 1 asks to delete the second record; the dialog's positive button
		// confirms it.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> (title + "1件").contentEquals(list.getTitle()));
		assertNoMainThreadRequests();
		// After the delete the title drops back to one, and the store keeps only the first record.
		assertEquals(deleted, toast());
		ListView reloaded = list.findViewById(R.id.allBookListView);
		assertEquals(1, reloaded.getAdapter().getCount());
		assertEquals(1, server.store.records("u", type).size());
	}

	@Test
	public void addScreensCheckTheNameClearAndExit() {
		signIn("u");
		// Each row holds one add screen's ids in the order name, OK, clear, exit.
		int[][] screens = { { R.id.booknameadd, R.id.appliacneitemaddok11dasd1, R.id.appliacneiteaddcleards111,
				R.id.appliacneiteaddexit1das11 },
				{ R.id.digitalnameadd, R.id.appliac312neitemaddok, R.id.aeqwppliacneiteaddclear,
						R.id.appeqweliacneiteaddexit },
				{ R.id.clothnameaddlookadd, R.id.appliacneitemaddok111, R.id.appliacneiteaddclear111,
						R.id.appliacneiteaddexit111 } };
		Class<?>[] classes = { BookAddActivity.class, DigitalAddActivity.class, ClothAddActivity.class };
		for (int i = 0; i < 3; i++) {
			Activity add = Robolectric.buildActivity(classes[i].asSubclass(Activity.class)).setup().get();
			EditText name = add.findViewById(screens[i][0]);
			// A name of spaces counts as empty, so OK shows a toast and the screen stays open.
			name.setText("  ");
			add.findViewById(screens[i][1]).performClick();
			assertEquals("正确填写名称", toast());
			assertFalse(add.isFinishing());
			name.setText("x");
			// Clear empties the name field.
			add.findViewById(screens[i][2]).performClick();
			assertEquals("", name.getText().toString());
			// Exit finishes with RESULT_CANCELED, so a list waiting on the result would not
			// reload.
			add.findViewById(screens[i][3]).performClick();
			assertTrue(add.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
		}
		assertTrue(server.store.records.isEmpty());
	}

	@Test
	public void bookAddButtonHiddenPastTheAllowance() {
		signIn("u");
		// One over Name.audi puts the count past the allowance, and the list hides its add button
		// from the start.
		Name.count = Name.audi + 1;
		Activity list = Robolectric.buildActivity(BookActivity.class, new Intent().putExtra("name", "u")).setup().get();
		assertEquals(View.GONE, list.findViewById(R.id.bookadd).getVisibility());
	}

	@Test
	public void dialogHandlersPostTheirForm() throws Exception {
		signIn("u");
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		View book = inflater.inflate(R.layout.bookaddalert, null);
		((EditText) book.findViewById(R.id.booknameadd)).setText("书");
		// onClick gets no dialog, so the handler works only from the view, the context and the
		// user name it was built with.
		new BookAddAlertPositive(book, RuntimeEnvironment.getApplication(), "u").onClick(null, 0);
		View digital = inflater.inflate(R.layout.digtialaddalert, null);
		((EditText) digital.findViewById(R.id.digitalbrandadd)).setText("牌");
		new DigitalAddAlertPositive(digital, "u", RuntimeEnvironment.getApplication()).onClick(null, 0);
		View cloth = inflater.inflate(R.layout.clothaddalert, null);
		((EditText) cloth.findViewById(R.id.clothqjfsaddlookadd)).setText("手洗");
		new ClothAddAlertPositive(cloth, RuntimeEnvironment.getApplication(), "u").onClick(null, 0);
		// Each handler posts off the main thread and shows its own toast, so three toasts mean all
		// three posts are done.
		idleUntil(() -> ShadowToast.shownToastCount() == 3);
		assertNoMainThreadRequests();
		assertEquals("添加成功", toast());
		assertEquals("书", server.store.records("u", "book").get(0).get("NAME"));
		// TYPE, FREQUENCY and season were never typed, so these values come from the handler or
		// the untouched widgets of its layout.
		assertEquals("图书", server.store.records("u", "book").get(0).get("TYPE"));
		assertEquals("牌", server.store.records("u", "digital").get(0).get("BRAND"));
		assertEquals("经常使用", server.store.records("u", "digital").get(0).get("FREQUENCY"));
		assertEquals("手洗", server.store.records("u", "cloth").get(0).get("qjfs"));
		assertEquals("春", server.store.records("u", "cloth").get(0).get("season"));
	}

	@Test
	public void statisticsShowTheGivenRecord() {
		Book b = new Book();
		b.setName("书");
		b.setPublisher("社");
		Digital d = new Digital();
		d.setNAME("机");
		d.setBRAND("牌");
		Cloth c = new Cloth();
		c.setName("衣");
		c.setSeason("冬");
		// Each case gives the screen, the extra key, the record, a field id, that field's expected
		// text and the back button id; the book and digital screens share bookitemgoback.
		Object[][] cases = { { BookOjectStatisticsActivity.class, "BOOK", b, R.id.bookpublisheraddlook, "社", R.id.bookitemgoback },
				{ DigitalObjetcStatisticsActivity.class, "DIGITAL", d, R.id.digitalbrandaddlook, "牌", R.id.bookitemgoback },
				{ ClothObjectStatisticsActivity.class, "CLOTH", c, R.id.clothseasonaddlook, "冬", R.id.clothitemgoback } };
		for (Object[] k : cases) {
			Intent i = new Intent().putExtra((String) k[1], (android.os.Parcelable) k[2]);
			Activity a = Robolectric.buildActivity(((Class<?>) k[0]).asSubclass(Activity.class), i).setup().get();
			EditText field = a.findViewById((Integer) k[3]);
			assertEquals(k[4], field.getText().toString());
			assertFalse(field.isFocusable());
			a.findViewById((Integer) k[5]).performClick();
			assertTrue(a.isFinishing());
		}
	}
}
