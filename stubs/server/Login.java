/*
 * Registers sign-in and registration endpoints that answer from users held in Store's map.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sign-in and registration: login/msg, iue, anu and login. */
class Login {

	static void register(Server s) {
		Store store = s.store;
		s.on("login/msg.action", p -> store.notice);
		s.on("login/iue.action", p -> store.users.containsKey(p.get("username")) ? "1" : "0");
		s.on("login/anu.action", p -> {
			Map<String, String> user = new LinkedHashMap<>();
			for (String key : new String[] { "password", "question", "answer", "realname", "sex", "phone" }) {
				user.put(key, p.getOrDefault(key, ""));
			}
			store.users.put(p.get("username"), user);
			return "1";
		});
		s.on("login/login.action", p -> {
			Map<String, String> user = store.users.get(p.get("name"));
			return user != null && user.get("password").equals(p.get("password")) ? String.valueOf(Store.ALLOWANCE)
					: "fail";
		});
	}
}
