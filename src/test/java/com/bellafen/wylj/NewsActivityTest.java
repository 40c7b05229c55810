/*
 * Seeds records with shared and differing buy places, owners and brands, then drives
 * NewsActivity's dimension spinner and reads the list back as "value:count" rows followed by its
 * closing total line. choose waits until the list equals the expected rows, because the answer to
 * an earlier selection may still arrive. The third test slows one endpoint through the default
 * proxy selector to show that a late answer is not displayed.
 */
package com.bellafen.wylj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellafen.AppTest;
import com.bellafen.pri.Statistics.ObjectStatisticsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The statistics tab: each dimension's values with their counts, and a value opening its group. */
public class NewsActivityTest extends AppTest {

	private NewsActivity news;

	/** Chooses a dimension and waits for its rows "value:count" and closing line. */
	private void choose(String label, String... expected) {
		select(label);
		// a dimension chosen before may still answer late: wait for this one's rows
		idleUntil(() -> rows().equals(List.of(expected)));
	}

	/**
	 * Selects the spinner item equal to the label; an unknown label leaves the selection
	 * unchanged.
	 */
	private void select(String label) {
		Spinner spinner = news.findViewById(R.id.infantfrequencyddLlookadd1212121);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(label)) {
				spinner.setSelection(i);
			}
		}
	}

	private List<String> rows() {
		ListView list = news.findViewById(R.id.listView1111);
		List<String> rows = new ArrayList<>();
		// Every adapter item but the last is a value row; the last one holds the total in a
		// different view.
		for (int i = 0; i + 1 < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.statisticstextView1111)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.c3323ountNumwqe)).getText());
		}
		// An empty adapter yields an empty list, with no closing line read.
		if (list.getAdapter().getCount() > 0) {
			rows.add(last(list));
		}
		return rows;
	}

	private static String last(ListView list) {
		View v = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((TextView) v.findViewById(R.id.catcountnum11111111111)).getText().toString();
	}

	/** Records with shared and different buy places, owners and brands, one deleted, one of another user. */
	private void seed() throws Exception {
		signIn("u");
		call("cloth/addnewcloth.action", "name", "外套", "buylocation", "超市", "belongto", "爸爸", "brand", "李宁",
				"username", "u");
		call("book/addnewbook.action", "NAME", "小说", "BUYLOCATION", "超市", "BELONGTO", "妈妈", "USERNAME", "u");
		call("s/san.action", "name", "跑鞋", "buylocation", "商场", "belongto", "爸爸", "brand", "李宁", "username", "u");
		call("digital/addnewdigital.action", "NAME", "手机", "BUYLOCATION", "网店", "BRAND", "华为", "USERNAME", "u");
		call("cloth/addnewcloth.action", "name", "帽子", "buylocation", "超市", "username", "v");
		// Deletes the fourth seeded record, the 手机 phone, so it leaves 网店 and 华为 out and shows up
		// as digital:1 under 已删除.
		call("digital/deletedigital.action", "username", "u", "id", "" + server.store.records.get(3).id);
		news = Robolectric.buildActivity(NewsActivity.class).setup().get();
	}

	@Test
	public void dimensionCountsAndGroupOpened() throws Exception {
		seed();
		// 超市 counts 外套 and 小说 only: v's 帽子 belongs to another user, and the deleted phone's 网店 is
		// gone.
		choose("购买地", "超市:2", "商场:1", "一共有2种购买地");
		ListView list = news.findViewById(R.id.listView1111);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(news).getNextStartedActivity();
		assertEquals(ObjectStatisticsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("购买地 超市 2", intent.getStringExtra("Group") + " " + intent.getStringExtra("Childs") + " "
				+ intent.getStringExtra("count"));
		// Position 2 is the closing total line, which opens nothing.
		list.performItemClick(null, 2, 2);
		assertEquals(null, shadowOf(news).getNextStartedActivity());
	}

	@Test
	public void brandOwnerAndDeleted() throws Exception {
		seed();
		// 李宁 covers 外套 and 跑鞋; 华为 was only on the deleted phone.
		choose("品牌", "李宁:2", "一共有1种品牌");
		choose("所有者", "爸爸:2", "妈妈:1", "一共有2种所有者");
		choose("已删除", "digital:1", "一共有1种已删除");
	}

	@Test
	public void earlierChoiceAnsweringLateIsNotShown() throws Exception {
		seed();
		ProxySelector proxies = ProxySelector.getDefault();
		// The default ProxySelector is asked for each HTTP connection, so sleeping here delays
		// only the owners request, appgetallbelongto.action, by one second.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if (uri.getPath().endsWith("appgetallbelongto.action")) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						throw new RuntimeException(e);
					}
				}
				return proxies.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		// Owners are chosen first, and brands are chosen while the owners answer is still delayed.
		select("所有者");
		shadowOf(Looper.getMainLooper()).idle();
		choose("品牌", "李宁:2", "一共有1种品牌");
		// Waiting 1.5 s lets the delayed owners answer arrive; the list must still show the
		// brands.
		long end = System.currentTimeMillis() + 1500;
		idleUntil(() -> System.currentTimeMillis() > end);
		assertEquals(List.of("李宁:2", "一共有1种品牌"), rows());
	}
}
