/*
 * Drives one list-based category through its screens for subclasses that pass their own ids and
 * strings. flow signs in and opens the list for user u. It adds two records by typing the form and
 * choosing dates, checks the second row and the opened item screen, then long-presses the first
 * row and confirms. mainThreadRequests is cleared once after each add click and must stay empty
 * after each later step. start builds whichever activity an intent names, so the test follows the
 * app's own navigation.
 */
package com.bellafen.pri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Tag.ObjectTagActivity;
import com.bellafen.wylj.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/**
 * One category through its own screens: two records added from the add screen (dates by the pickers),
 * both listed with the count in the title, one opened (fields read-only, tag button, edit hidden for
 * index 0), one deleted by long press.
 */
public abstract class RecordFlow extends AppTest {

	/** form: name, price, location ids; look: the item screen's name, price, location, buydate, wrranty ids. */
	protected void flow(Class<? extends Activity> listCls, String title, int[] form, int[] dates, int addBtn,
			int[] look, int edit, int tag, String type, String deletedMsg) throws Exception {
		signIn("u");
		Activity list = Robolectric.buildActivity(listCls, new Intent().putExtra("name", "u")).setup().get();
		// title carries its own separator, such as 美食类:, so the count is simply appended.
		idleUntil(() -> (title + "0件").equals(list.getTitle().toString()));
		for (int i = 0; i < 2; i++) {
			list.findViewById(R.id.bookadd).performClick();
			mainThreadRequests.clear(); // the add button's allowance check (v/v.action) runs on the main thread
			Intent started = shadowOf(list).getNextStartedActivity();
			Activity add = start(started);
			// Record i gets name 名i, price 1i and location 柜i, so record 1 later shows 名1, 11 and
			// 柜1.
			String[] values = { "名" + i, "1" + i, "柜" + i };
			// form may hold up to three ids; a fourth would overflow values.
			for (int k = 0; k < form.length; k++) {
				((EditText) add.findViewById(form[k])).setText(values[k]);
			}
			for (int d : dates) {
				add.findViewById(d).requestFocus();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				// DatePicker months start at 0, so record 0 gets 2024/01/05 and record 1 gets
				// 2024/01/06 in every date field.
				picker.updateDate(2024, 0, 5 + i);
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				// The single leading zero fits because the day is only 5 or 6.
				assertEquals("2024/01/0" + (5 + i), ((EditText) add.findViewById(d)).getText().toString());
			}
			add.findViewById(addBtn).performClick();
			// Finishing comes after the request completes, so it is polled.
			idleUntil(add::isFinishing);
			assertEquals("添加成功", toast());
			// No request may run on the main thread from the add click through the finish.
			assertNoMainThreadRequests();
			// Result code 1 for the started add lets the list reload; the title reaching 2件 below
			// confirms both adds.
			shadowOf(list).receiveResult(started, 1, new Intent());
		}
		idleUntil(() -> (title + "2件").equals(list.getTitle().toString()));
		ListView lv = list.findViewById(R.id.allBookListView);
		// getView renders the second record straight from the adapter, without needing layout.
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("名1", ((TextView) row.findViewById(R.id.bookname)).getText().toString());
		assertEquals("11", ((TextView) row.findViewById(R.id.bookintroduce)).getText().toString());
		assertEquals("柜1", ((TextView) row.findViewById(R.id.booklocation)).getText().toString());
		// booktag111 only has to contain the date, so other text may surround it.
		assertTrue(((TextView) row.findViewById(R.id.booktag111)).getText().toString().contains("2024/01/06"));

		// 打开一件: 只读显示, 标签按钮
		lv.getOnItemClickListener().onItemClick(lv, row, 1, 1);
		// Single-element array lets the lambda keep the intent it polled, since a lambda cannot
		// assign a local.
		Intent[] opened = new Intent[1];
		idleUntil(() -> (opened[0] = shadowOf(list).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		Intent open = opened[0];
		Activity item = start(open);
		assertEquals("名1", item.getTitle().toString());
		String[] shown = { "名1", "11", "柜1", "2024/01/06", "2024/01/06" };
		// Both date fields show 2024/01/06, and no item field may take focus.
		for (int k = 0; k < look.length; k++) {
			EditText f = item.findViewById(look[k]);
			assertEquals(shown[k], f.getText().toString());
			assertFalse(f.isFocusable());
		}
		assertEquals(View.VISIBLE, item.findViewById(edit).getVisibility());
		item.findViewById(tag).performClick();
		Intent tags = shadowOf(item).getNextStartedActivity();
		assertEquals(ObjectTagActivity.class.getName(), tags.getComponent().getClassName());
		// Store order matches add order, so get(1) is the record opened from row 1.
		Store.Rec second = server.store.records("u", type).get(1);
		assertEquals(second.id, tags.getIntExtra("id", -1));
		assertEquals(type, tags.getStringExtra("type"));
		assertEquals("名1", tags.getStringExtra("name"));
		// putExtra changes open itself, and the restarted screen with index "0" must hide the edit
		// button.
		assertEquals(View.GONE, start(open.putExtra("index", "0")).findViewById(edit).getVisibility());

		// 长按删除
		Store.Rec first = server.store.records("u", type).get(0);
		// Long-press position 0 with a null view; only the position picks the record, 名0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除名0吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> (title + "1件").equals(list.getTitle().toString()));
		assertNoMainThreadRequests();
		assertEquals(deletedMsg, toast());
		// Deletion shows as the stored record's deleted flag.
		assertTrue(first.deleted);
		// Looked up after the reload; the one remaining row must be 名1.
		ListView reloaded = list.findViewById(R.id.allBookListView);
		assertEquals("名1", ((TextView) reloaded.getAdapter().getView(0, null, reloaded).findViewById(R.id.bookname))
				.getText().toString());
	}

	/**
	 * Builds and sets up the activity named by the intent's component, with the intent as its
	 * launch intent. Class.forName throws if that class is absent, and the unchecked cast does not
	 * check the class.
	 */
	@SuppressWarnings("unchecked")
	protected static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
