package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The statistics tab (the values of each dimension with their counts, the records of one value)
 * and the search tab (text and price queries), over a user's records of every category.
 */
class Stats {

	/** The dimensions that NewsActivity offers, their endpoints and the field each counts. */
	static final String[][] DIMENSIONS = { { "购买地", "app/appgetallbuylocation.action", "buylocation" },
			{ "放置地", "app/appgetalllocation.action", "location" },
			{ "使用频率", "app/appgetallfrequency.action", "frequency" },
			{ "状态", "app/appgetallstate.action", "state" }, { "购买时间", "app/appallbuydate.action", "buydate" },
			{ "品牌", "app/getallbrancount.action", "brand" },
			{ "所有者", "app/appgetallbelongto.action", "belongto" } };

	static final String DELETED = "已删除";

	static void register(Server s) {
		Store store = s.store;
		for (String[] d : DIMENSIONS) {
			s.on(d[1], p -> counts(store, p.get("username"), d[0]));
		}
		s.on("app/getdeletedatacount.action", p -> counts(store, p.get("username"), DELETED));
		s.on("app/gaso.action", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec r : group(store, p.get("username"), p.get("group"))) {
				if (value(r, p.get("group")).equals(p.get("type"))) {
					list.add("2".equals(p.get("index")) ? brief(r) : row(r));
				}
			}
			return Server.json(list);
		});
		s.on("app/gas.action", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec r : store.records(p.get("username"), null)) {
				if (matches(r, p.get("search") == null ? "" : p.get("search").trim())) {
					list.add(row(r));
				}
			}
			return Server.json(list);
		});
	}

	/** The records a dimension counts: the deleted ones for 已删除, the others for the rest. */
	static List<Store.Rec> group(Store store, String username, String group) {
		if (!DELETED.equals(group)) {
			return store.records(username, null);
		}
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec r : store.records) {
			if (r.deleted && username != null && username.equals(r.username)) {
				list.add(r);
			}
		}
		return list;
	}

	/** A record's value in a dimension: its category for 已删除, else its field ("" when it has none). */
	static String value(Store.Rec r, String group) {
		if (DELETED.equals(group)) {
			return r.type;
		}
		for (String[] d : DIMENSIONS) {
			if (d[0].equals(group)) {
				return r.get(d[2]).trim();
			}
		}
		return "";
	}

	/** [{"name":value,"count":n}] for each value that the user's records have, in order of first use. */
	static String counts(Store store, String username, String group) {
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (Store.Rec r : group(store, username, group)) {
			String v = value(r, group);
			if (!v.isEmpty()) {
				counts.merge(v, 1, Integer::sum);
			}
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("name", e.getKey());
			row.put("count", e.getValue());
			list.add(row);
		}
		return Server.json(list);
	}

	/** A StatisticsObject row. */
	static Map<String, Object> row(Store.Rec r) {
		Map<String, Object> row = brief(r);
		row.put("price", r.get("price"));
		row.put("buydate", r.get("buydate"));
		row.put("location", r.get("location"));
		row.put("buylocation", r.get("buylocation"));
		return row;
	}

	/** A StatisticsObject1 row. */
	static Map<String, Object> brief(Store.Rec r) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("type", r.type);
		row.put("id", r.id);
		row.put("name", r.get("name"));
		return row;
	}

	/** ==p, =>p, =<p, =@a@b on the price; anything else, text that one of its fields contains. */
	static boolean matches(Store.Rec r, String search) {
		if (search.isEmpty()) {
			return false;
		}
		String[] range = search.startsWith("=@") ? search.substring(2).split("@") : null;
		if (search.startsWith("==") || search.startsWith("=>") || search.startsWith("=<")
				|| (range != null && range.length == 2)) {
			Double price = number(r.get("price"));
			if (price == null) {
				return false;
			}
			if (range != null) {
				Double a = number(range[0]), b = number(range[1]);
				return a != null && b != null && price >= a && price <= b;
			}
			Double q = number(search.substring(2));
			if (q == null) {
				return false;
			}
			return search.startsWith("==") ? price.doubleValue() == q.doubleValue()
					: search.startsWith("=>") ? price >= q : price <= q;
		}
		for (String v : r.fields.values()) {
			if (v != null && v.contains(search)) {
				return true;
			}
		}
		return false;
	}

	static Double number(String s) {
		try {
			return Double.valueOf(s.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
