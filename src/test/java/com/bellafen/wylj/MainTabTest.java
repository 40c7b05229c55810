/*
 * Checks MainTabActivity's five tabs. Each tab spec's content intent must name the expected screen
 * and, except for the last one, pass on the "name" extra the activity was started with. Checking a
 * radio button must switch to the matching tab tag and give only that button its selected top
 * icon. The options menu must get at least one item.
 */
package com.bellafen.wylj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.bellafen.AppTest;
import com.bellafen.pri.frist.CatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class MainTabTest extends AppTest {

	@Test
	public void fiveTabsByRadioButton() {
		Intent start = new Intent().putExtra("name", "alice");
		MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
		TabHost host = a.getTabHost();
		String[] tags = { "tab_tag_home", "tab_tag_news", "tab_tag_info", "tab_tag_search", "tab_tag_more" };
		Class<?>[] screens = { CatActivity.class, NewsActivity.class, MyInfoActivity.class, SearchActivity.class,
				MoreActivity.class };
		int[] buttons = { R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3,
				R.id.radio_button4 };
		int[] selected = { R.drawable.icon_1_n1, R.drawable.icon_2_1n, R.drawable.icon_4_n1, R.drawable.fangzhidi1,
				R.drawable.icon_3_1n1 };
		int[] normal = { R.drawable.icon_1_n, R.drawable.icon_2_n, R.drawable.icon_4_n, R.drawable.fangzhidi,
				R.drawable.icon_3_1n };
		for (int i = 0; i < 5; i++) {
			// getSpecByTag finds the spec registered under the tag; its content intent is what the
			// host would launch for that tab.
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			// Only the fifth tab, MoreActivity, is started without the name extra.
			assertEquals(i == 4 ? null : "alice", content.getStringExtra("name"));
		}
		// radio_button0 starts checked: go round from the last one back to it
		for (int k = 4; k >= 0; k--) {
			((RadioButton) a.findViewById(buttons[k])).setChecked(true);
			assertEquals(tags[k], host.getCurrentTabTag());
			for (int i = 0; i < 5; i++) {
				RadioButton b = (RadioButton) a.findViewById(buttons[i]);
				// Index 1 of the relative compound drawables is the top one; for k = 2, only
				// radio_button2 shows icon_4_n1 and every other button shows its normal icon.
				assertEquals(i == k ? selected[i] : normal[i],
						shadowOf(b.getCompoundDrawablesRelative()[1]).getCreatedFromResId());
			}
		}
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertFalse(menu.size() == 0);
	}
}
