/*
 * Signs in ann with one book record, builds the tags tab and waits for its list to load. Tags are
 * added through the dialog, and the book is linked to one of them through t/ants.action. A fresh
 * tab is then built to read the new count. rows returns null until an adapter is set, which is
 * what idleUntil waits on, and add fills and confirms the dialog.
 */
package com.bellafen.wylj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Tag.TagItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The tags tab: add (both fields required), the list with counts, delete on long press, open a tag. */
public class SearchActivityTest extends AppTest {

	@Test
	public void addListDeleteAndOpenTags() throws Exception {
		signIn("ann");
		call("book/addnewbook.action", "NAME", "Dune", "USERNAME", "ann");
		SearchActivity tab = Robolectric.buildActivity(SearchActivity.class).setup().get();
		idleUntil(() -> rows(tab) != null);

		// An empty comment is rejected at once with a toast, and no tag is added.
		add(tab, "novel", "");
		assertEquals("不允许为空", toast());
		add(tab, "novel", "books I read");
		idleUntil(() -> "[novel 0]".equals(String.valueOf(rows(tab))));
		assertNoMainThreadRequests();
		add(tab, "gift", "for others");
		idleUntil(() -> "[novel 0, gift 0]".equals(String.valueOf(rows(tab))));

		// The book's id and the second tag's id, gift's, link the record to gift, so the rebuilt
		// tab shows gift 1.
		int book = server.store.records.get(0).id;
		call("t/ants.action", "strid", "" + server.store.tags.get(1).id, "type", "book", "typeid", "" + book,
				"username", "ann");
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		idleUntil(() -> "[novel 0, gift 1]".equals(String.valueOf(rows(again))));
		ListView list = (ListView) again.findViewById(R.id.alltagListView);
		View row = list.getAdapter().getView(1, null, list);
		// The row of a tag lists the linked record's name in tagcontent.
		assertEquals("Dune", ((TextView) row.findViewById(R.id.tagcontent)).getText().toString());

		// a tag without records opens nothing; one with records opens its records
		shadowOf(list).performItemClick(0);
		// Row 0 is novel, whose count is 0, so clicking it opens nothing.
		assertNull(shadowOf(again).getNextStartedActivity());
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(again).getNextStartedActivity();
		assertEquals(TagItemActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("gift", open.getStringExtra("type"));

		// A long press on row 0 must remove novel both from the list and from the store, leaving
		// one tag.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idleUntil(() -> "[gift 1]".equals(String.valueOf(rows(again))));
		assertEquals(1, server.store.tags.size());
		assertNoMainThreadRequests();
	}

	private void add(SearchActivity tab, String name, String comment) {
		tab.findViewById(R.id.tagadd).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.tagnameaddlookadd1)).setText(name);
		((EditText) dialog.findViewById(R.id.tagpriceaddlookadd1)).setText(comment);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs queued main-thread work so that a toast from confirming can be read right after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** "name count" of each row, or null while the list loads. */
	private static List<String> rows(SearchActivity tab) {
		ListView list = (ListView) tab.findViewById(R.id.alltagListView);
		ListAdapter adapter = list.getAdapter();
		if (adapter == null) {
			return null;
		}
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.tagname)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tagcount)).getText());
		}
		return rows;
	}
}
