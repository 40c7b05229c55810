/*
 * Registers endpoints that answer from Store: price totals per user and category, a fixed
 * allowance, a password change, expired records, and two daily tips taken by date from the fixed
 * TIPS table.
 */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The more tab: total spending (sum/sps, sum/gcp), the allowance (login/gcouuu), the change of
 * password (login/cpw), the expired records (app/gbc, app/gygbo) and the daily storage tips (v/k, v/kc).
 */
class More {

	/** CatPrice's field for each category that the totals screen shows. */
	static final String[][] PRICE_KEYS = { { "appliance", "appP" }, { "book", "boop" }, { "cloth", "clop" },
			{ "commodity", "comp" }, { "cosmetic", "cosp" }, { "digital", "digp" }, { "food", "foop" },
			{ "infant", "infp" } };

	/** The storage tips, title and text; each day shows two of them in turn. */
	static final String[][] TIPS = {
			{ "衣柜分层放", "常穿的衣服放在齐腰的一层，换季的衣服收进上层或床底的箱子。" },
			{ "抽屉用隔板", "抽屉里放几块隔板，袜子、领带和小物件各占一格，一眼就能找到。" },
			{ "药品看效期", "药箱里的药按有效期排好，快到期的放在前面，过期的及时清理。" },
			{ "食品先进先出", "新买的食品放在后面，先吃前面早买的，免得过了保质期。" },
			{ "门后挂袋", "门后挂一排布袋，放雨伞、购物袋和常用的小东西，不占地方。" },
			{ "鞋盒贴照片", "鞋盒外面贴上鞋子的照片，不用打开就知道里面是哪双。" },
			{ "电器说明书归档", "电器的说明书和保修卡放进同一个文件袋，写上购买日期。" },
			{ "床底收纳箱", "床底放带轮子的扁箱子，收被褥和换季衣物，拉出推进都方便。" } };

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/M/d");

	static void register(Server s) {
		Store store = s.store;
		s.on("sum/sps.action", p -> sum(store.records(p.get("username"), null)).toPlainString());
		s.on("sum/gcp.action", p -> {
			Map<String, Object> sums = new LinkedHashMap<>();
			for (String[] key : PRICE_KEYS) {
				sums.put(key[1], sum(store.records(p.get("username"), key[0])).toPlainString());
			}
			return Server.json(sums);
		});
		s.on("login/gcouuu.action", p -> String.valueOf(Store.ALLOWANCE));
		s.on("login/cpw.action", p -> {
			Map<String, String> user = store.users.get(p.get("name"));
			if (user == null || !p.getOrDefault("b", "").equals(p.get("c"))) {
				return "fail";
			}
			if (!user.get("password").equals(p.get("a")) || !user.get("question").equals(p.get("d"))
					|| !user.get("answer").equals(p.get("e"))) {
				return "1";
			}
			user.put("password", p.get("b"));
			return "ok";
		});
		s.on("app/gbc.action", p -> String.valueOf(expired(store, p.get("username")).size()));
		s.on("app/gygbo.action", p -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Store.Rec r : expired(store, p.get("username"))) {
				rows.add(Stats.row(r));
			}
			return Server.json(rows);
		});
		s.on("v/k.action", p -> {
			// index 1 今天，2 昨天，3 前天
			LocalDate day = LocalDate.now().minusDays(Integer.parseInt(p.getOrDefault("index", "1")) - 1);
			List<Map<String, Object>> rows = new ArrayList<>();
			for (int i = 0; i < 2; i++) {
				int id = (int) ((day.toEpochDay() * 2 + i) % TIPS.length);
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", id + 1);
				row.put("title", TIPS[id][0]);
				row.put("date", day.format(DateTimeFormatter.ofPattern("MM月dd日")));
				row.put("content", TIPS[id][1]);
				rows.add(row);
			}
			return Server.json(rows);
		});
		s.on("v/kc.action", p -> {
			int id = Integer.parseInt(p.get("id")) - 1;
			return id >= 0 && id < TIPS.length ? TIPS[id][1] : "";
		});
	}

	/** The sum of the records' prices; a price that is no number counts nothing. */
	static BigDecimal sum(List<Store.Rec> records) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Store.Rec r : records) {
			try {
				sum = sum.add(new BigDecimal(r.get("price").trim()));
			} catch (NumberFormatException e) {
				// 价格不是数字
			}
		}
		return sum.stripTrailingZeros();
	}

	/** The records whose warranty or shelf-life date (wrranty) is before today. */
	static List<Store.Rec> expired(Store store, String username) {
		List<Store.Rec> list = new ArrayList<>();
		for (Store.Rec r : store.records(username, null)) {
			try {
				if (LocalDate.parse(r.get("wrranty").trim(), DAY).isBefore(LocalDate.now())) {
					list.add(r);
				}
			} catch (RuntimeException e) {
				// 没有填写或不是日期
			}
		}
		return list;
	}
}
