/*
 * Robolectric tests of record tags over a seeded server store. ObjectTagActivity lists a record's
 * tags and starts ObjectTagAddActivity for a result. That add screen offers only the tags not yet
 * linked, and posts the checked ones. When its result comes back, the tag list reloads.
 * TagItemActivity goes the other way, showing a tag's records and opening one in its item screen.
 */
package com.bellafen.pri.Tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.frist.BooKItemActivity;
import com.bellafen.util.FlowLayout;
import com.bellafen.wylj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A record's tags: add one, see it, remove it; a tag's records, opening one. */
public class ObjectTagTest extends AppTest {

	@Test
	public void addAndRemoveATagOfARecord() throws Exception {
		signIn("ann");
		call("book/addnewbook.action", "NAME", "Dune", "USERNAME", "ann");
		call("t/tadd.action", "name", "novel", "comment", "read", "username", "ann");
		call("t/tadd.action", "name", "gift", "comment", "given", "username", "ann");
		// The store's first record is the book just added; its id is what the tag screens link
		// tags to.
		int book = server.store.records.get(0).id;
		// as the item screen's tag button starts it
		Intent intent = new Intent().putExtra("id", book).putExtra("type", "book").putExtra("name", "Dune");
		ObjectTagActivity tags = Robolectric.buildActivity(ObjectTagActivity.class, intent).setup().get();
		// names returns null until the adapter is set, so this condition stays false while the
		// list loads, then expects no tags.
		idleUntil(() -> "[]".equals(names(tags, R.id.listView11223344, R.id.abc121)));

		tags.findViewById(R.id.tagadd1212).performClick();
		Intent add = shadowOf(tags).getNextStartedActivityForResult().intent;
		ObjectTagAddActivity adding = Robolectric.buildActivity(ObjectTagAddActivity.class, add).setup().get();
		// The add screen lists every tag of the user in creation order, since none is linked yet.
		idleUntil(() -> "[novel, gift]".equals(names(adding, R.id.alltagListView, R.id.tagname)));
		adding.findViewById(R.id.tagadd).performClick();
		assertFalse(adding.isFinishing()); // nothing checked, nothing done
		ListView choices = (ListView) adding.findViewById(R.id.alltagListView);
		// The checkbox is set on a freshly built row, and the next assertion builds the row again;
		// it stays checked, so the checked state lives outside the row view.
		View row = choices.getAdapter().getView(0, null, choices);
		((CheckBox) row.findViewById(R.id.item_cb21)).setChecked(true);
		// the row drawn again shows the tag still checked
		assertTrue(((CheckBox) choices.getAdapter().getView(0, null, choices).findViewById(R.id.item_cb21)).isChecked());
		// With one tag checked, the add posts it and the screen finishes.
		adding.findViewById(R.id.tagadd).performClick();
		idleUntil(adding::isFinishing);
		assertNoMainThreadRequests();

		// Hands back result code 1 as the add screen would, which makes the tag list reload and
		// show the linked tag.
		shadowOf(tags).receiveResult(add, 1, new Intent());
		idleUntil(() -> "[novel]".equals(names(tags, R.id.listView11223344, R.id.abc121)));
		// A fresh add screen built from the same intent now offers only the unlinked tag.
		ObjectTagAddActivity again = Robolectric.buildActivity(ObjectTagAddActivity.class, add).setup().get();
		idleUntil(() -> "[gift]".equals(names(again, R.id.alltagListView, R.id.tagname)));

		ListView list = (ListView) tags.findViewById(R.id.listView11223344);
		// A long press on the only tag unlinks it on the server, which leaves no links in the
		// store.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idleUntil(() -> "[]".equals(names(tags, R.id.listView11223344, R.id.abc121)));
		assertTrue(server.store.links.isEmpty());
		assertNoMainThreadRequests();

		// an add that fails says so and keeps the screen open
		ListView left = (ListView) again.findViewById(R.id.alltagListView);
		((CheckBox) left.getAdapter().getView(0, null, left).findViewById(R.id.item_cb21)).setChecked(true);
		// The add screen is already loaded, so only the add request goes to this address, port 1
		// on the local host; the toast below shows that it fails.
		System.setProperty("wylj.server", "http://127.0.0.1:1");
		again.findViewById(R.id.tagadd).performClick();
		// On failure the add screen shows a toast and stays open instead of finishing.
		idleUntil(() -> "添加失败".equals(toast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void openARecordOfATag() throws Exception {
		signIn("ann");
		call("book/addnewbook.action", "NAME", "Dune", "USERNAME", "ann");
		call("t/tadd.action", "name", "novel", "comment", "read", "username", "ann");
		// Links the tag to the book: strid is the tag id, type the record kind, typeid the record
		// id.
		call("t/ants.action", "strid", "" + server.store.tags.get(0).id, "type", "book", "typeid",
				"" + server.store.records.get(0).id, "username", "ann");
		// The extra named type carries the tag's name, not a record kind.
		Intent intent = new Intent().putExtra("tagid", server.store.tags.get(0).id).putExtra("type", "novel");
		TagItemActivity screen = Robolectric.buildActivity(TagItemActivity.class, intent).setup().get();
		FlowLayout flow = (FlowLayout) screen.findViewById(R.id.dddddd);
		idleUntil(() -> flow.getChildCount() == 1);
		assertEquals("Dune", ((TextView) flow.getChildAt(0)).getText().toString());

		flow.getChildAt(0).performClick();
		Intent[] opened = new Intent[1];
		idleUntil(() -> (opened[0] = shadowOf(screen).getNextStartedActivity()) != null);
		assertNoMainThreadRequests();
		Intent open = opened[0];
		assertEquals(BooKItemActivity.class.getName(), open.getComponent().getClassName());
		// The item screen gets the whole book as the BOOK parcelable, not just its id.
		assertEquals("Dune", ((Book) open.getExtras().getParcelable("BOOK")).getName());
		assertEquals("0", open.getStringExtra("index"));
	}

	/** The text of one view in each row of a list, or null while it loads. */
	private static String names(android.app.Activity screen, int listId, int textId) {
		ListView list = (ListView) screen.findViewById(listId);
		// A null adapter means the list has not loaded, which callers tell apart from an empty
		// "[]".
		if (list.getAdapter() == null) {
			return null;
		}
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Joins the texts with ", " and adds brackets only around the whole, so two rows give
			// "[novel, gift]".
			names.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(textId)).getText());
		}
		return "[" + names + "]";
	}
}
