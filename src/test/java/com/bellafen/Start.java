package com.bellafen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellafen.pri.login.MainActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (README): opens the launcher activity against the replacement server and
 * prints the text that the sign-in screen shows. Not part of the test run.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView notice = activity.findViewById(R.id.tagna545melooka444dd1111);
		idleUntil(() -> notice.getText().length() > 0);
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getHint() == null ? ((TextView) view).getText()
					: ((TextView) view).getText() + " [" + ((TextView) view).getHint() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
