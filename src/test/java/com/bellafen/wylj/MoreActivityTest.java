/*
 * Tests MoreActivity's list of figures and actions against the server's in-memory store. The rows
 * show total spending, the expired count, the version and the use of the allowance. Clicks open
 * the matching screens, a help dialog or the login screen, and a dialog changes the password. open
 * builds a fresh activity, so it must run again after seeding for the figures to be loaded again.
 */
package com.bellafen.wylj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Statistics.CatCountActivity;
import com.bellafen.pri.Statistics.CatSumPirceActivity;
import com.bellafen.pri.Statistics.KnowledgeActivity;
import com.bellafen.pri.Tag.YiguobaoActivity;
import com.bellafen.pri.login.MainActivity;
import com.bellafen.util.Name;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreActivityTest extends AppTest {

	private MoreActivity more;
	private ListView list;

	private void open() {
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		list = more.findViewById(R.id.listView11223344);
		// Waits for the adapter, because row and click read the list through it.
		idleUntil(() -> list.getAdapter() != null);
	}

	/**
	 * Inflates the row at the position fresh from the adapter and returns the text of its abc121
	 * view.
	 */
	private String row(int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.abc121)).getText()
				.toString();
	}

	/** Clicks a row; the name of the activity it starts, or null. */
	private String click(int position) {
		// No view is passed and the id equals the position, so the item listener can only go by
		// the position.
		list.performItemClick(null, position, position);
		Intent next = shadowOf(more).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void rowsShowTheFiguresAndOpenTheirScreens() throws Exception {
		signIn("u");
		open();
		assertEquals("已过保物品:[ 0 ]", row(1));
		assertNull(click(1)); // 没有过保的物品时不打开
		// Only the milk's warranty date 2000/01/01 is past; the phone's date 2999/01/01 is not, so
		// the expired count becomes 1.
		call("food/ffa.action", "name", "milk", "price", "5", "wrranty", "2000/01/01", "username", "u");
		call("digital/addnewdigital.action", "NAME", "phone", "PRICE", "1200.5", "WRRANTY", "2999/01/01",
				"USERNAME", "u");
		call("book/addnewbook.action", "NAME", "x", "PRICE", "12", "USERNAME", "u");
		Name.count = 3; // 首页数出的条数
		open();
		// 5 + 1200.5 + 12 = 1217.5, with no trailing zeros.
		assertEquals("物品总额:[ 1217.5 ]", row(0));
		assertEquals("已过保物品:[ 1 ]", row(1));
		assertEquals("当前版本:[ V1.0 ]", row(2));
		// Name.count is static and is set by hand to what the home screen would have counted: 3
		// used out of 30.
		assertEquals("已使用:3/共有30条", row(6));
		assertEquals(CatSumPirceActivity.class.getName(), click(0));
		assertEquals(YiguobaoActivity.class.getName(), click(1));
		assertEquals(CatCountActivity.class.getName(), click(6));
		assertEquals(KnowledgeActivity.class.getName(), click(7));
		click(3);
		assertEquals("使用帮助", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Row 4 logs out: it starts the login screen and finishes MoreActivity.
		assertEquals(MainActivity.class.getName(), click(4)); // 退出登录
		assertTrue(more.isFinishing());

		for (int i = 0; i < 22; i++) {
			call("food/ffa.action", "name", "m" + i, "price", "1", "username", "u");
		}
		// There are now 3 + 22 = 25 records and Name.count is 25, so 30 − 25 = 5 remain and the
		// row turns into a prompt to buy more.
		Name.count = 25;
		open();
		assertEquals("剩余5条，请去购买", row(6));
	}

	/**
	 * Row 5 opens the dialog; the five values fill its inputs in the order of ids, and confirming
	 * needs fields to hold five entries.
	 */
	private void changePassword(String... fields) {
		list.performItemClick(null, 5, 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int[] ids = { R.id.tagnam1121eaddlookadd1111, R.id.tagpriceaddlooka11dd1, R.id.tagprice3213addlooka11dd1,
				R.id.tag1price3213addlooka11dd1, R.id.tagpr32ice3213addlooka11dd1 };
		for (int i = 0; i < ids.length; i++) {
			((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main thread's queued work so that a toast raised on confirm can be read at
		// once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void changePasswordThenSignInWithTheNewOne() {
		signIn("u");
		open();
		changePassword("secret", "new", "new", "", "a");
		// These two checks are read without waiting, so their toasts must come straight from
		// confirming the dialog.
		assertEquals("不允许为空", toast());
		changePassword("secret", "new", "new2", "q", "a");
		assertEquals("新密码两次不符合，请重新输入", toast());
		changePassword("secret", "new", "new", "q", "wrong");
		// A wrong fifth value is only rejected after a server answer, hence the wait; the next
		// call differs only by "a" and succeeds.
		idleUntil(() -> "信息填写错误".equals(toast()));
		changePassword("secret", "new", "new", "q", "a");
		idleUntil(() -> "密码修改成功".equals(toast()));
		Intent back = shadowOf(more).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

		// The login screen is built from the very intent MoreActivity started after the change.
		MainActivity login = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		((EditText) login.findViewById(R.id.userNameText)).setText("u");
		((EditText) login.findViewById(R.id.passwdText)).setText("new");
		login.findViewById(R.id.bnLogin).performClick();
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
