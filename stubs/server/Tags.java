package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The tags: a user's tags with the records that carry them (t/ta.action), adding and deleting a
 * tag, one record's tags (t/ot.action) with removing and linking them, the tags that a record may
 * still take (t/gst.action), and the records under one tag (t/tt.action).
 */
class Tags {

	static void register(Server s) {
		Store store = s.store;
		s.on("t/ta.action", p -> Server.json(tags(store, p.get("username"), null, null)));
		s.on("t/tadd.action", p -> {
			Store.Tag t = new Store.Tag();
			t.id = store.nextId();
			t.username = p.get("username");
			t.name = p.get("name");
			t.comment = p.get("comment");
			store.tags.add(t);
			return "ok";
		});
		s.on("t/dta.action", p -> {
			String username = p.get("username");
			boolean removed = store.tags
					.removeIf(t -> Objects.equals(t.username, username) && String.valueOf(t.id).equals(p.get("id")));
			store.links.removeIf(l -> Objects.equals(l.username, username) && String.valueOf(l.tagid).equals(p.get("id")));
			return removed ? "ok" : "fail";
		});
		s.on("t/ot.action", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Link l : store.links) {
				Store.Tag t = tag(store, l.username, l.tagid);
				if (Objects.equals(l.username, p.get("username")) && Objects.equals(l.type, p.get("type"))
						&& Objects.equals(l.typeid, p.get("typeid")) && t != null) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("id", l.id);
					row.put("tagid", l.tagid);
					row.put("tagname", t.name);
					list.add(row);
				}
			}
			return Server.json(list);
		});
		s.on("t/dtso.action", p -> store.links
				.removeIf(l -> Objects.equals(l.username, p.get("username")) && String.valueOf(l.id).equals(p.get("id")))
						? "ok" : "fail");
		s.on("t/gst.action", p -> Server.json(tags(store, p.get("username"), p.get("type"), p.get("typeid"))));
		s.on("t/ants.action", p -> {
			String username = p.get("username");
			for (String tagid : p.getOrDefault("strid", "").trim().split("\\s+")) {
				if (!tagid.isEmpty() && tag(store, username, Integer.parseInt(tagid)) != null
						&& link(store, username, Integer.parseInt(tagid), p.get("type"), p.get("typeid")) == null) {
					Store.Link l = new Store.Link();
					l.id = store.nextId();
					l.tagid = Integer.parseInt(tagid);
					l.username = username;
					l.type = p.get("type");
					l.typeid = p.get("typeid");
					store.links.add(l);
				}
			}
			return "ok";
		});
		s.on("t/tt.action", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Rec r : records(store, p.get("username"), p.get("tagid"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("type", r.type);
				row.put("typeid", r.id);
				row.put("typename", r.get("name"));
				list.add(row);
			}
			return Server.json(list);
		});
	}

	/** The user's tags with their records; with type and typeid, only those that record does not carry. */
	private static List<Map<String, Object>> tags(Store store, String username, String type, String typeid) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Store.Tag t : store.tags) {
			if (!Objects.equals(t.username, username) || (type != null && link(store, username, t.id, type, typeid) != null)) {
				continue;
			}
			List<String> names = new ArrayList<>();
			for (Store.Rec r : records(store, username, String.valueOf(t.id))) {
				names.add(r.get("name"));
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", t.id);
			row.put("name", t.name);
			row.put("comment", t.comment);
			row.put("count", names.size());
			row.put("content", String.join(" ", names));
			list.add(row);
		}
		return list;
	}

	/** The records (not deleted) that carry a tag. */
	private static List<Store.Rec> records(Store store, String username, String tagid) {
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Link l : store.links) {
			Store.Rec r = store.find(username, l.type, l.typeid);
			if (Objects.equals(l.username, username) && String.valueOf(l.tagid).equals(tagid) && r != null) {
				list.add(r);
			}
		}
		return list;
	}

	private static Store.Tag tag(Store store, String username, int id) {
		for (Store.Tag t : store.tags) {
			if (Objects.equals(t.username, username) && t.id == id) {
				return t;
			}
		}
		return null;
	}

	private static Store.Link link(Store store, String username, int tagid, String type, String typeid) {
		for (Store.Link l : store.links) {
			if (Objects.equals(l.username, username) && l.tagid == tagid && Objects.equals(l.type, type)
					&& Objects.equals(l.typeid, typeid)) {
				return l;
			}
		}
		return null;
	}
}
