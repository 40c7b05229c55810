/*
 * Robolectric test of YiguobaoActivity. The screen lists only those food records whose warranty
 * date has passed. Each one is shown with its buy date and price, its place and its buy place.
 * Tapping a row opens FoodItemActivity with that food.
 */
package com.bellafen.pri.Tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Food;
import com.bellafen.pri.Food.FoodItemActivity;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YiguobaoActivityTest extends AppTest {

	@Test
	public void listsTheExpiredRecordsAndOpensOne() throws Exception {
		signIn("u");
		// Of the three records, only the milk is expired: the rice's warranty is far in the
		// future, and the coat is a cloth, not a food.
		call("food/ffa.action", "name", "milk", "price", "5", "wrranty", "2000/01/01", "buydate", "1999/12/01",
				"location", "fridge", "buylocation", "shop", "username", "u");
		call("food/ffa.action", "name", "rice", "price", "7", "wrranty", "2999/01/01", "username", "u");
		call("cloth/addnewcloth.action", "name", "coat", "price", "80", "username", "u");
		YiguobaoActivity screen = Robolectric.buildActivity(YiguobaoActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.listView1323d);
		idleUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("milk", ((TextView) row.findViewById(R.id.stattitle)).getText().toString());
		// The second line is the buy date, four spaces, then the price after its label.
		assertEquals("1999/12/01    价格：5", ((TextView) row.findViewById(R.id.stat_intdoduce)).getText().toString());
		assertEquals("fridge", ((TextView) row.findViewById(R.id.statcountNum)).getText().toString());
		assertEquals("shop", ((TextView) row.findViewById(R.id.tagstat2123jdflask)).getText().toString());

		list.performItemClick(row, 0, 0);
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
		// read it after the wait.
		idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertNoMainThreadRequests();
		Intent item = shadowOf(screen).getNextStartedActivity();
		assertEquals(FoodItemActivity.class.getName(), item.getComponent().getClassName());
		assertEquals("milk", item.<Food>getParcelableExtra("FOOD").getName());
	}
}
