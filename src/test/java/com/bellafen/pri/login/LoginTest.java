/*
 * Robolectric tests of the sign-in screen MainActivity and the registration screen
 * RegisteredActivity, run against a local server that the test base starts and stops. On opening,
 * MainActivity shows the server's notice. Signing in checks the fields locally before asking the
 * server, then opens MainTabActivity and fills Name's static name and allowance. Registration
 * checks its fields in a fixed order, posts only when all pass, and hands the login and password
 * back to fill the sign-in form.
 */
package com.bellafen.pri.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.util.Name;
import com.bellafen.util.NetUtil;
import com.bellafen.wylj.MainTabActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class LoginTest extends AppTest {

	/**
	 * Each call builds a new MainActivity.
	 */
	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void signInWith(MainActivity a, String name, String password) {
		((EditText) a.findViewById(R.id.userNameText)).setText(name);
		((EditText) a.findViewById(R.id.passwdText)).setText(password);
		a.findViewById(R.id.bnLogin).performClick();
	}

	@Test
	public void signInOpensTheTabsWithTheName() {
		signIn("alice");
		// Name.name and Name.audi are reset here, so the asserts below show the sign-in itself
		// sets them.
		Name.name = null;
		Name.audi = 0;
		MainActivity a = open();
		TextView notice = a.findViewById(R.id.tagna545melooka444dd1111);
		// The notice label gets the store's notice text once the screen has loaded it from the
		// server.
		idleUntil(() -> server.store.notice.equals(notice.getText().toString()));
		signInWith(a, "alice", "secret");
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertNoMainThreadRequests();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("alice", next.getStringExtra("name"));
		assertEquals("alice", Name.name);
		// After sign-in, Name.audi holds the store's allowance.
		assertEquals(Store.ALLOWANCE, Name.audi);
	}

	@Test
	public void signInMessages() {
		signIn("alice");
		MainActivity a = open();
		// The empty user name and the empty password are caught before any request, so their
		// toasts can be asserted at once.
		signInWith(a, "", "secret");
		assertEquals("请填写用户名", toast());
		signInWith(a, "alice", "");
		assertEquals("请填写密码", toast());
		signInWith(a, "alice", "wrong");
		// Only the wrong password reaches the server, so this toast appears later and no screen
		// opens.
		idleUntil(() -> "用户名密码错误".equals(toast()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void noServer() {
		// With the server stopped, both the notice load and the sign-in fail, each with its own
		// message.
		server.stop();
		MainActivity a = open();
		TextView notice = a.findViewById(R.id.tagna545melooka444dd1111);
		idleUntil(() -> "网络异常".equals(notice.getText().toString()));
		signInWith(a, "alice", "secret");
		idleUntil(() -> "网络错误".equals(toast()));
	}

	@Test
	public void enterInEitherFieldSignsInOnceWithTheNameAsTyped() throws Exception {
		// The "&" checks that the name reaches the next screen exactly as typed.
		signIn("tom&jerry");
		MainActivity a = open();
		((EditText) a.findViewById(R.id.userNameText)).setText("tom&jerry");
		((EditText) a.findViewById(R.id.passwdText)).setText("secret");
		// Enter is tried in the password field first, then in the name field, with both already
		// filled.
		for (int field : new int[] { R.id.passwdText, R.id.userNameText }) {
			a.findViewById(field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			a.findViewById(field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
			assertEquals("tom&jerry", shadowOf(a).getNextStartedActivity().getStringExtra("name"));
			// The pause leaves time for any second sign-in from the same press; none must start.
			Thread.sleep(500);
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	/**
	 * Fills the login name, the real name, the password and its confirmation, then a fixed
	 * question, answer and one more field, and presses OK.
	 */
	private static void fill(RegisteredActivity r, String login, String name, String pwd1, String pwd2) {
		((EditText) r.findViewById(R.id.denglu3ming111)).setText(login);
		((EditText) r.findViewById(R.id.digit2al323131eqew222priceadd)).setText(name);
		((EditText) r.findViewById(R.id.digit2al323131priceadd)).setText(pwd1);
		((EditText) r.findViewById(R.id.digit2al323131priceadd3w)).setText(pwd2);
		((EditText) r.findViewById(R.id.digitalw111rrantyadd232)).setText("猫叫什么");
		((EditText) r.findViewById(R.id.digitalbu11yloc31223ationadd)).setText("咪咪");
		((EditText) r.findViewById(R.id.digitalbu11yl22313oc31223ati31onadd)).setText("123");
		r.findViewById(R.id.app2123liac312neitemaddok).performClick();
	}

	@Test
	public void registrationReturnsToSignInFilled() {
		MainActivity a = open();
		a.findViewById(R.id.bnReg).performClick();
		Intent toRegister = shadowOf(a).getNextStartedActivity();
		RegisteredActivity r = Robolectric.buildActivity(RegisteredActivity.class, toRegister).setup().get();
		// A new login of five characters with matching passwords passes every check.
		fill(r, "bobby", "Bob", "pw12", "pw12");
		idleUntil(r::isFinishing);
		assertEquals(1, shadowOf(r).getResultCode());
		assertEquals("成功注册", toast());
		// The store keeps NetUtil.MD5 of the password, not the password itself.
		assertEquals(NetUtil.MD5("pw12"), server.store.users.get("bobby").get("password"));
		assertEquals("咪咪", server.store.users.get("bobby").get("answer"));
		// The result intent of the finished registration fills the sign-in form with the new login
		// and password.
		shadowOf(a).receiveResult(toRegister, 1, shadowOf(r).getResultIntent());
		assertEquals("bobby", ((EditText) a.findViewById(R.id.userNameText)).getText().toString());
		assertEquals("pw12", ((EditText) a.findViewById(R.id.passwdText)).getText().toString());
	}

	@Test
	public void registrationChecks() {
		signIn("taken");
		RegisteredActivity r = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
		View warning = r.findViewById(R.id.pici2123112312132mage21212);
		// An empty login is rejected first, and also shows the warning view.
		fill(r, "", "Bob", "p", "p");
		assertEquals("登录名不能为空", toast());
		assertEquals(View.VISIBLE, warning.getVisibility());
		fill(r, "bobby", "", "p", "p");
		assertEquals("姓名不能为空", toast());
		// "bob" has three characters, one short of the four the screen needs.
		fill(r, "bob", "Bob", "p", "p");
		assertEquals("登录名不能小于四个字符", toast());
		fill(r, "bobby", "Bob", "p", "q");
		assertEquals("确认密码不符，请重新输入", toast());
		// The taken login passes the local checks, and only the server refuses it; the store still
		// holds just the one user.
		fill(r, "taken", "Bob", "p", "p");
		idleUntil(() -> "该登录名被占用".equals(toast()));
		assertNoMainThreadRequests();
		assertEquals(1, server.store.users.size());
		// Clear hides the warning and empties the fields without a toast, so the five toasts are
		// the five refusals above.
		r.findViewById(R.id.aeqwp3123pliacn22eiteaddclear).performClick();
		assertEquals(View.GONE, warning.getVisibility());
		assertEquals("", ((EditText) r.findViewById(R.id.denglu3ming111)).getText().toString());
		assertEquals(5, ShadowToast.shownToastCount());
		r.findViewById(R.id.appeqwel31231iacnei11teaddexit).performClick();
		assertTrue(r.isFinishing());
	}
}
