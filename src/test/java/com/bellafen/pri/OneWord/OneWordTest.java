/*
 * Tests the notebook screens. A list screen counts its notes in the title as 记事本：n件 and starts the
 * add screen. receiveResult hands each add's result back so the list reloads. The first test adds
 * notes dated yesterday, today and tomorrow, checks each row's colour and mark, and deletes one by
 * a left swipe. The second test checks the add screen's content and date checks, then the refusal
 * of an eleventh note.
 */
package com.bellafen.pri.OneWord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.Store;

public class OneWordTest extends AppTest {

	/**
	 * Time field of the add form, used by fill and by the date-picker step.
	 */
	private static final int DATE = R.id.digiteeqeqa12121lbuddydateadd;

	/**
	 * Formats today shifted by offset days as yyyy/MM/dd; for example, day(-1) is yesterday and
	 * day(1) is tomorrow.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** 标题、时间、地点、人物、内容 */
	private static void fill(Activity add, String... values) {
		// values must have at least five entries, matched by position to these ids; fewer would
		// throw ArrayIndexOutOfBoundsException.
		int[] ids = { R.id.digitalnameadd1111, DATE, R.id.digitalb3123uydateadd, R.id.digitalwrr21231anty5345add,
				R.id.digitalbuylocationadd };
		for (int i = 0; i < ids.length; i++) {
			((EditText) add.findViewById(ids[i])).setText(values[i]);
		}
	}

	/**
	 * The name extra is how the list screen learns the user, here u.
	 */
	private Activity open() {
		return Robolectric.buildActivity(OneWordActivity.class, new Intent().putExtra("name", "u")).setup().get();
	}

	@Test
	public void notesAddedMarkedByDateAndSwipedAway() throws Exception {
		signIn("u");
		Activity list = open();
		// Waits for the first load; until then the title has no count.
		idleUntil(() -> "记事本：0件".equals(list.getTitle().toString()));
		String[] titles = { "昨天", "今天", "明天" };
		for (int i = 0; i < 3; i++) {
			list.findViewById(R.id.book31231add).performClick();
			Intent started = shadowOf(list).getNextStartedActivity();
			Activity add = Robolectric.buildActivity(OneWordAddActivity.class, started).setup().get();
			// The yesterday and tomorrow notes get day(-1) and day(1) typed in; today's note
			// leaves the date blank for the picker below.
			fill(add, titles[i], i == 1 ? "" : day(i - 1), "家", "我", "买菜");
			if (i == 1) { // 今天: 用日期选择框
				// Focusing the time field opens a DatePickerDialog, and confirming it unchanged
				// must give today's date.
				add.findViewById(DATE).requestFocus();
				DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
				picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				// Runs the posted main-looper work so the picked date is in the field before it is
				// read.
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(day(0), text(add.getWindow().getDecorView(), DATE));
			}
			add.findViewById(R.id.appli3234ac312neitemaddok).performClick();
			// The screen is already finishing right after the click, so the store is polled below
			// instead of being assumed full.
			assertTrue(add.isFinishing());
			int n = i + 1;
			idleUntil(() -> server.store.notes.size() == n);
			// Hands back result code 1 for the started add; the title wait below then shows the
			// list reloaded with n notes.
			shadowOf(list).receiveResult(started, 1, new Intent());
			idleUntil(() -> ("记事本：" + n + "件").equals(list.getTitle().toString()));
		}
		ListView lv = list.findViewById(R.id.allBookLeqweqistView);
		int[] colors = { Color.RED, Color.BLUE, Color.BLACK };
		int[] marks = { R.drawable.exprie, R.drawable.today, R.drawable.future };
		// Rows follow add order. Row 0 is yesterday, red, with the exprie mark; row 1 is today,
		// blue; row 2 is tomorrow, black. Person and place join as 我@家.
		for (int i = 0; i < 3; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(titles[i], text(row, R.id.booknameqq));
			assertEquals(colors[i], ((TextView) row.findViewById(R.id.booknameqq)).getCurrentTextColor());
			assertEquals(day(i - 1), text(row, R.id.booklocationqq));
			assertEquals("我@家", text(row, R.id.bookintroduceqq));
			// Drawables are compared by ConstantState because each getDrawable call returns a new
			// instance.
			assertEquals(list.getResources().getDrawable(marks[i]).getConstantState(),
					((ImageView) row.findViewById(R.id.bookimageqq)).getDrawable().getConstantState());
		}

		// 左滑 "今天" 过三分之一宽: 服务器上删除, 列表少一条
		Store.Note today = server.store.notes.get(1);
		// Lets the ListView lay out its children; getChildAt(1) needs a laid-out row.
		shadowOf(Looper.getMainLooper()).idle();
		View child = lv.getChildAt(1);
		// Touch at the vertical middle of row 1, which is today's note.
		float y = child.getTop() + child.getHeight() / 2f;
		float w = lv.getWidth();
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// The swipe runs from w-5 through w/2 to 5, a drag of w-10, well past one third of the
		// width.
		float[] xs = { w - 5, w / 2, 5 };
		for (int k = 0; k < 3; k++) {
			// All three events share downTime t and are 300 ms apart, so they form one gesture.
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * k, actions[k], xs[k], y, 0));
		}
		idleUntil(() -> "记事本：2件".equals(list.getTitle().toString()));
		assertEquals("成功删除今天", toast());
		// Note was taken before the swipe; it must no longer be in the store.
		assertFalse(server.store.notes.contains(today));
	}

	/**
	 * Empty content is reported first. With content, a dash-separated time is refused, and the
	 * message shows the expected slash form.
	 */
	@Test
	public void checksAndTheEleventhRefused() {
		signIn("u");
		// Built without an intent; both checks must stop the add before the screen finishes.
		Activity add = Robolectric.buildActivity(OneWordAddActivity.class).setup().get();
		fill(add, "t", "2000/01/01", "家", "我", "");
		add.findViewById(R.id.appli3234ac312neitemaddok).performClick();
		assertEquals("内容不能为空", toast());
		fill(add, "t", "2000-01-01", "家", "我", "买菜");
		add.findViewById(R.id.appli3234ac312neitemaddok).performClick();
		assertEquals("时间格式不对：2000/01/01", toast());
		assertFalse(add.isFinishing());

		// Ten notes for u are put straight into the store, with ids from nextId and dates from
		// today onward.
		for (int i = 0; i < 10; i++) {
			Store.Note n = new Store.Note();
			n.id = server.store.nextId();
			n.username = "u";
			n.title = "记" + i;
			n.date = day(i);
			server.store.notes.add(n);
		}
		Activity list = open();
		idleUntil(() -> "记事本：10件".equals(list.getTitle().toString()));
		list.findViewById(R.id.book31231add).performClick();
		assertEquals("记事本只能存储10条数据", toast());
		// Null means the add screen was never started after the limit toast.
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
