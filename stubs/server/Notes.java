/*
 * Keeps notes in Store's list; delete answers fail when no note of that user has the id.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The replacement server's endpoints of the notebook: add, list and delete a user's notes. */
class Notes {

	static void register(Server s) {
		Store store = s.store;
		s.on("ow/aow.action", p -> {
			Store.Note n = new Store.Note();
			n.id = store.nextId();
			n.username = p.get("username");
			n.title = p.get("title");
			n.comment = p.get("comment");
			n.date = p.get("date");
			n.location = p.get("location");
			n.people = p.get("people");
			store.notes.add(n);
			return "ok";
		});
		s.on("ow/gaow.action", p -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Store.Note n : store.notes(p.get("username"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", n.id);
				row.put("title", n.title);
				row.put("comment", n.comment);
				row.put("date", n.date);
				row.put("location", n.location);
				row.put("people", n.people);
				list.add(row);
			}
			return Server.json(list);
		});
		s.on("ow/dow.action", p -> {
			for (Store.Note n : store.notes(p.get("username"))) {
				if (String.valueOf(n.id).equals(p.get("id"))) {
					store.notes.remove(n);
					return "ok";
				}
			}
			return "fail";
		});
	}
}
