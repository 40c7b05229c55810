package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of the ten categories: each category's add, list, delete and one-record endpoints,
 * the free allowance (v/v.action) and the counts of home (ap/ap.action).
 */
class Records {

	/** type, add, list, delete, one record: the paths that each category's screens call. */
	static final String[][] PATHS = {
			{ "book", "book/addnewbook.action", "book/book.action", "book/deletebook.action", "app/onebooka.action" },
			{ "digital", "digital/addnewdigital.action", "digital/alldigital.action", "digital/deletedigital.action",
					"app/onedia.action" },
			{ "cloth", "cloth/addnewcloth.action", "cloth/allcloth.action", "cloth/deletecloth.action",
					"app/onecla.action" },
			{ "appliance", "appliance/addNewAppliance.action", "appliance/allapp.action",
					"appliance/deleteAppliance.action", "app/oneappa.action" },
			{ "cosmetic", "cosmetic/addNewcosmetic.action", "cosmetic/allcosmetic.action",
					"cosmetic/deletecosmetic.action", "app/onecosa.action" },
			{ "infant", "infant/addi.action", "infant/ui.action", "infant/ci.action", "app/oneina.action" },
			{ "food", "food/ffa.action", "food/fal.action", "food/ffd.action", "app/onefood.action" },
			{ "commodity", "comm/coa.action", "comm/caa.action", "comm/dca.action", "app/onecommodity.action" },
			{ "sport", "s/san.action", "s/saa.action", "s/dsa.action", "app/onesport.action" },
			{ "drug", "drug/dan.action", "drug/daa.action", "drug/dda.action", "app/onedrug.action" } };

	static void register(Server s) {
		Store store = s.store;
		for (String[] paths : PATHS) {
			String type = paths[0];
			s.on(paths[1], p -> {
				Store.Rec r = new Store.Rec();
				r.id = store.nextId();
				r.type = type;
				for (Map.Entry<String, String> e : p.entrySet()) {
					if (e.getKey().equalsIgnoreCase("username")) {
						r.username = e.getValue();
					} else {
						r.fields.put(e.getKey(), e.getValue());
					}
				}
				store.records.add(r);
				return "ok";
			});
			s.on(paths[2], p -> {
				List<Map<String, Object>> list = new ArrayList<>();
				for (Store.Rec r : store.records(p.get("username"), type)) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("id", r.id);
					row.put("name", r.get("name"));
					row.put("price", r.get("price"));
					row.put("location", r.get("location"));
					row.put("allContent", r.allContent());
					list.add(row);
				}
				return Server.json(list);
			});
			s.on(paths[3], p -> {
				Store.Rec r = store.find(p.get("username"), type, p.get("id"));
				if (r == null) {
					return "fail";
				}
				r.deleted = true;
				return "ok";
			});
			s.on(paths[4], p -> {
				Store.Rec r = store.find(p.get("username"), type, p.get("id"));
				List<Map<String, Object>> list = new ArrayList<>();
				if (r != null) {
					list.add(full(r));
				}
				return Server.json(list);
			});
		}
		s.on("v/v.action", p -> store.records(p.get("username"), null).size() >= Store.ALLOWANCE ? "excel" : "ok");
		s.on("ap/ap.action", p -> {
			String username = p.get("username");
			Map<String, Object> count = new LinkedHashMap<>();
			String[] names = { "bookCount", "digitalCount", "clothCount", "applianceCount", "cosmeticCount",
					"infantCount", "foodCount", "commodityCount", "sportCount", "drugcount" };
			for (int i = 0; i < names.length; i++) {
				count.put(names[i], store.records(username, Store.TYPES[i]).size());
			}
			count.put("owcount", store.notes(username).size());
			return Server.json(count);
		});
	}

	/** A record with its id and every field it was posted with. */
	static Map<String, Object> full(Store.Rec r) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("id", r.id);
		row.putAll(r.fields);
		return row;
	}
}
