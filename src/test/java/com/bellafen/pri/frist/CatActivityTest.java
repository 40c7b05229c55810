/*
 * Robolectric test of CatActivity, the category screen. The user's records are seeded through
 * server actions, and one note is added straight into the store. The screen lists eleven
 * categories with counts, then a total row. Tapping a category starts its screen with the user
 * name. The total is also kept in Name.count, which the add buttons check against the allowance.
 */
package com.bellafen.pri.frist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Appliance.ApplianceActivity;
import com.bellafen.pri.Cloth.ClothActivity;
import com.bellafen.pri.Commodity.CommodityActivity;
import com.bellafen.pri.Cosmetic.CosmeticActivity;
import com.bellafen.pri.Digital.DigitalActivity;
import com.bellafen.pri.Drug.DrugActivity;
import com.bellafen.pri.Food.FoodActivity;
import com.bellafen.pri.Infant.InfantActivity;
import com.bellafen.pri.OneWord.OneWordActivity;
import com.bellafen.pri.Sport.SportActivity;
import com.bellafen.util.Name;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class CatActivityTest extends AppTest {

	@Test
	public void categoriesWithCountsAndTotal() throws Exception {
		signIn("alice");
		call("book/addnewbook.action", "NAME", "书一", "USERNAME", "alice");
		call("book/addnewbook.action", "NAME", "书二", "USERNAME", "alice");
		call("s/san.action", "name", "球", "username", "alice");
		call("drug/dan.action", "name", "药", "username", "alice");
		// bob's book goes to another user, so it must not show in alice's counts.
		call("book/addnewbook.action", "NAME", "别人的书", "USERNAME", "bob");
		// A note, added straight into the store, is what the OneWord category counts.
		Store.Note note = new Store.Note();
		note.username = "alice";
		server.store.notes.add(note);

		CatActivity a = Robolectric.buildActivity(CatActivity.class, new Intent().putExtra("name", "alice")).setup()
				.get();
		ListView list = (ListView) a.findViewById(R.id.listView1);
		idleUntil(() -> list.getAdapter() != null);
		ListAdapter adapter = list.getAdapter();
		// Eleven category rows plus one total row give 12.
		assertEquals(12, adapter.getCount());
		// These counts follow the order of screens below: two books, one sport, one drug and one
		// note.
		String[] counts = { "2", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1" };
		Class<?>[] screens = { BookActivity.class, DigitalActivity.class, ClothActivity.class,
				ApplianceActivity.class, CosmeticActivity.class, InfantActivity.class, FoodActivity.class,
				CommodityActivity.class, SportActivity.class, DrugActivity.class, OneWordActivity.class };
		for (int i = 0; i < 11; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(counts[i], ((TextView) row.findViewById(R.id.countNum)).getText().toString());
			// Each category row starts its own screen and passes the user name on.
			list.performItemClick(row, i, i);
			Intent next = shadowOf(a).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals("alice", next.getStringExtra("name"));
		}
		View total = adapter.getView(11, null, list);
		// The total counts 2 + 1 + 1 = 4 items; the OneWord note's 1 is not part of it.
		assertEquals("共11个分类,4件物品",
				((TextView) total.findViewById(R.id.catcountnum11111111111)).getText().toString());
		// The same total of 4 is left in Name.count.
		assertEquals(4, Name.count);
		// The total row starts no screen.
		list.performItemClick(total, 11, 11);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
