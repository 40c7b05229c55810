package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The replacement server's data, in memory: users, their records, tags and notes. */
public class Store {

	/** The records that a user may keep for free: v/v.action answers excel once they are used. */
	public static final int ALLOWANCE = 30;

	/** The ten categories, in the names that the app gives them. */
	public static final String[] TYPES = { "book", "digital", "cloth", "appliance", "cosmetic", "infant", "food",
			"commodity", "sport", "drug" };

	public String notice = "欢迎使用物品管家，记下家里买的每一件东西";
	/** username -> the fields of registration (password as the client's MD5, question, answer, ...). */
	public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	public final List<Rec> records = new ArrayList<>();
	public final List<Tag> tags = new ArrayList<>();
	public final List<Link> links = new ArrayList<>();
	public final List<Note> notes = new ArrayList<>();
	private int nextId = 1;

	public int nextId() {
		return nextId++;
	}

	/** One record of a category, with its fields under the keys that the app posted them. */
	public static class Rec {
		public int id;
		public String username;
		public String type;
		public boolean deleted;
		public final Map<String, String> fields = new LinkedHashMap<>();

		/** A field by its name in any case; "" when the record has none. */
		public String get(String name) {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return e.getValue() == null ? "" : e.getValue();
				}
			}
			return "";
		}

		/** The text of all its fields, as the lists show it. */
		public String allContent() {
			List<String> texts = new ArrayList<>();
			for (String value : fields.values()) {
				if (value != null && !value.trim().isEmpty()) {
					texts.add(value.trim());
				}
			}
			return String.join(" ", texts);
		}
	}

	public static class Tag {
		public int id;
		public String username, name, comment;
	}

	/** A tag carried by a record. */
	public static class Link {
		public int id, tagid;
		public String username, type, typeid;
	}

	public static class Note {
		public int id;
		public String username, title, comment, date, location, people;
	}

	/** The user's records that are not deleted, of one type or (type null) of all. */
	public List<Rec> records(String username, String type) {
		List<Rec> list = new ArrayList<>();
		for (Rec r : records) {
			if (!r.deleted && Objects.equals(r.username, username) && (type == null || r.type.equals(type))) {
				list.add(r);
			}
		}
		return list;
	}

	public Rec find(String username, String type, String id) {
		for (Rec r : records(username, type)) {
			if (String.valueOf(r.id).equals(id)) {
				return r;
			}
		}
		return null;
	}

	public List<Note> notes(String username) {
		List<Note> list = new ArrayList<>();
		for (Note n : notes) {
			if (Objects.equals(n.username, username)) {
				list.add(n);
			}
		}
		return list;
	}
}
