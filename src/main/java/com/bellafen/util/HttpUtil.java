/*
 * Sends every server call through one private request method and turns the replies into text,
 * beans or lists. get, getPDAServerData and submitPostData wrap request and differ only in what
 * they return on failure: fail, net or an empty string. The getAll methods hand a URL to getList,
 * which parses a JSON array and copies each object into a new bean through fill's setter-name
 * matching. The remaining helpers reshape parsed data into counts per category, price totals with
 * percentages, statistics values and icons.
 */
package com.bellafen.util;

import com.bellafen.pri.Bean.Appliance;
import com.bellafen.pri.Bean.Book;
import com.bellafen.pri.Bean.CatPrice;
import com.bellafen.pri.Bean.CatSumPriceSummary;
import com.bellafen.pri.Bean.Cloth;
import com.bellafen.pri.Bean.Commodity;
import com.bellafen.pri.Bean.Cosmetic;
import com.bellafen.pri.Bean.Count;
import com.bellafen.pri.Bean.CountStat;
import com.bellafen.pri.Bean.DataJson;
import com.bellafen.pri.Bean.Digital;
import com.bellafen.pri.Bean.Drug;
import com.bellafen.pri.Bean.Food;
import com.bellafen.pri.Bean.Infant;
import com.bellafen.pri.Bean.Knowledge;
import com.bellafen.pri.Bean.OneWord;
import com.bellafen.pri.Bean.SetTag;
import com.bellafen.pri.Bean.Sport;
import com.bellafen.pri.Bean.StatBean;
import com.bellafen.pri.Bean.StatisticsObject;
import com.bellafen.pri.Bean.StatisticsObject1;
import com.bellafen.pri.Bean.Tag;
import com.bellafen.pri.Bean.TagSub;
import com.bellafen.wylj.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 访问服务器的工具类。
 *
 * 每个请求发往URL里写的地址；设置了系统属性 wylj.server（如 http://127.0.0.1:8089）时，
 * 用它换掉URL的协议、主机和端口。
 *
 * 服务器的回答：
 * 文字：ok、fail、1、excel、数字或一段文字，原样比较。
 * JSON（字段名不分大小写地填入同名的 setXxx，表单用什么键提交，记录就带什么键）：
 *   一类物品的列表（book/book.action 等）：[{"id":1,"name":"","price":"","location":"","allContent":""}]
 *   一件物品（app/onebooka.action 等）：[{"id":1, 表单提交的每个字段}]
 *   各类条数 ap/ap.action：{"bookCount":0,"digitalCount":0,"clothCount":0,"applianceCount":0,
 *     "cosmeticCount":0,"infantCount":0,"foodCount":0,"commodityCount":0,"sportCount":0,"drugcount":0,"owcount":0}
 *   各类总价 sum/gcp.action：{"appP":"0","boop":"0","clop":"0","comp":"0","cosp":"0","digp":"0","foop":"0","infp":"0"}
 *   统计的各个取值 app/appgetall*.action 等：[{"name":"超市","count":2}]
 *   统计对象 app/gas.action、app/gaso.action、app/gygbo.action：
 *     [{"type":"book","id":1,"name":"","price":"","buydate":"","location":"","buylocation":""}]
 *   标签 t/ta.action、t/gst.action：[{"id":1,"name":"","comment":"","count":0,"content":""}]
 *   物品的标签 t/ot.action：[{"id":1,"tagid":1,"tagname":""}]
 *   标签下的物品 t/tt.action：[{"type":"book","typeid":1,"typename":""}]
 *   记事 ow/gaow.action：[{"id":1,"title":"","comment":"","date":"2000/01/01","location":"","people":""}]
 *   知识 v/k.action：[{"id":1,"title":"","date":"","content":""}]
 */
public class HttpUtil {

	/**
	 * GET，返回服务器的文字；连不上时返回 fail。
	 */
	public static String get(String url) {
		try {
			return request(new URL(url), null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including HTTP error statuses that make getInputStream throw, yields
			// the literal fail. getList cannot parse that and returns an empty list.
			return "fail";
		}
	}

	private static String request(URL url, byte[] post) throws Exception {
		String server = System.getProperty("wylj.server");
		if (server != null && !server.equals("")) {
			url = new URL(server + url.getFile());
		}
		StringBuilder target = new StringBuilder();
		// Percent-encodes spaces and non-ASCII characters one at a time as UTF-8. All other
		// characters, including % and &, pass through unchanged.
		for (char c : url.toString().toCharArray()) {
			target.append(c > 127 || c == ' ' ? URLEncoder.encode(String.valueOf(c), "utf-8") : String.valueOf(c));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(target.toString()).openConnection();
		// Caps the wait at 3 s to connect and 10 s between reads; a timeout throws and lands in
		// the caller's catch.
		conn.setConnectTimeout(3000);
		conn.setReadTimeout(10000);
		if (post != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(post);
			out.close();
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads the whole body before decoding, so multibyte UTF-8 characters split across
		// 4096-byte chunks are rejoined.
		for (int n; (n = in.read(buf)) != -1;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		// Trimmed so replies such as ok or 1 compare equal despite surrounding whitespace or
		// newlines.
		return bytes.toString("utf-8").trim();
	}

	/**
	 * 表单POST，返回服务器的文字；失败时返回空串。
	 */
	public static String submitPostData(Map<String, String> params, String encode, URL url) {
		try {
			StringBuilder body = new StringBuilder();
			// Pairs follow the map's iteration order, and a null value is sent as the key with an
			// empty value.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(e.getKey(), encode)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), encode));
			}
			// encode names the charset for both the percent-encoding and the body bytes; the reply
			// is still decoded as UTF-8.
			return request(url, body.toString().getBytes(encode));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 连不上服务器时返回 net。
	 */
	public static String getPDAServerData(String url) {
		try {
			return request(new URL(url), null);
		} catch (Exception e) {
			e.printStackTrace();
			// Distinct from get's fail, so a caller can tell a failed request apart from a server
			// that answers fail.
			return "net";
		}
	}

	public static String testURL(String url) {
		return get(url);
	}

	public static String getYGBCouny(String url) {
		return get(url);
	}

	/**
	 * 把JSON对象的每个键填进同名（不分大小写）的 setXxx(String/int/float)。
	 */
	private static <T> T fill(T bean, JSONObject o) throws Exception {
		// Maps lower-cased JSON keys to their real spelling, e.g. allcontent to allContent, so a
		// setter can find its key regardless of case.
		Map<String, String> keys = new HashMap<String, String>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String key = it.next();
			keys.put(key.toLowerCase(), key);
		}
		for (Method m : bean.getClass().getMethods()) {
			// Looks up the setter name minus set, lower-cased, so setBuylocation and a JSON key
			// buyLocation both reduce to buylocation. Methods with no matching key, more than one
			// parameter or a JSON null value are skipped, and the bean's field keeps its value.
			String key = m.getName().startsWith("set") ? keys.get(m.getName().substring(3).toLowerCase()) : null;
			if (key == null || m.getParameterTypes().length != 1 || o.isNull(key)) {
				continue;
			}
			// Parameter types other than String, int and float, such as Drawable, are never
			// filled.
			Class<?> type = m.getParameterTypes()[0];
			if (type == String.class) {
				// Any JSON value becomes text via toString: 12.5 becomes "12.5" and a nested
				// object becomes its JSON text.
				m.invoke(bean, o.get(key).toString());
			} else if (type == int.class) {
				// getInt throws for a value it cannot turn into an int, which aborts this bean's
				// fill in the caller.
				m.invoke(bean, o.getInt(key));
			} else if (type == float.class) {
				m.invoke(bean, (float) o.getDouble(key));
			}
		}
		return bean;
	}

	private static <T> List<T> getList(String url, Class<T> type) {
		List<T> list = new ArrayList<T>();
		try {
			// A fail reply is not a JSON array, so parsing throws and the list comes back empty.
			// If a later object fails, the objects already added are kept.
			JSONArray array = new JSONArray(get(url));
			for (int i = 0; i < array.length(); i++) {
				list.add(fill(type.newInstance(), array.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<DataJson> getDataJson(String url) {
		return getList(url, DataJson.class);
	}

	public static List<Book> getAllBookByUsername(String url) {
		return getList(url, Book.class);
	}

	public static List<Digital> getAllDigitalByUsername(String url) {
		return getList(url, Digital.class);
	}

	public static List<Cloth> getAllClothByUsername(String url) {
		return getList(url, Cloth.class);
	}

	public static List<Appliance> getAllApplianceByUsername(String url) {
		return getList(url, Appliance.class);
	}

	public static List<Cosmetic> getAllCosmeticByUsername(String url) {
		return getList(url, Cosmetic.class);
	}

	public static List<Infant> getAllInfantByUsername(String url) {
		return getList(url, Infant.class);
	}

	public static List<Food> getAllFoodByUsername(String url) {
		return getList(url, Food.class);
	}

	public static List<Commodity> getAllCommodityByUsername(String url) {
		return getList(url, Commodity.class);
	}

	public static List<Sport> getAllSportByUsername(String url) {
		return getList(url, Sport.class);
	}

	public static List<Drug> getAllDrugByUsername(String url) {
		return getList(url, Drug.class);
	}

	public static List<StatisticsObject> getAllStatObject(String url) {
		return getList(url, StatisticsObject.class);
	}

	public static List<StatisticsObject1> getStatisticsObject1(String url) {
		return getList(url, StatisticsObject1.class);
	}

	public static List<Tag> getAllTagByUsername(String url) {
		return getList(url, Tag.class);
	}

	public static List<SetTag> getSetTag(String url) {
		return getList(url, SetTag.class);
	}

	public static List<TagSub> getTagSubByIdAndName(String url) {
		return getList(url, TagSub.class);
	}

	public static List<OneWord> getAllOneWord(String url) {
		return getList(url, OneWord.class);
	}

	public static List<Knowledge> getAllKnowledge(String url) {
		return getList(url, Knowledge.class);
	}

	public static Count getCountByName(String url) {
		// On any failure the Count is returned as its constructor left it, plus whatever fill set
		// before the error.
		Count count = new Count();
		try {
			fill(count, new JSONObject(get(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 各类的条数，名字是 CatCountActivity 认的类名。
	 */
	public static List<CountStat> getCountList(Count c) {
		// names and counts are parallel arrays, so entry i of one pairs with entry i of the other
		// and both must change together. drugcount and owcount come from lower-case getters that
		// match the ap/ap.action keys.
		String[] names = { "book", "digital", "cloth", "appliance", "cosmetic", "infant", "food", "commodity",
				"sport", "drug", "oneword" };
		int[] counts = { c.getBookCount(), c.getDigitalCount(), c.getClothCount(), c.getApplianceCount(),
				c.getCosmeticCount(), c.getInfantCount(), c.getFoodCount(), c.getCommodityCount(), c.getSportCount(),
				c.getDrugcount(), c.getOwcount() };
		List<CountStat> list = new ArrayList<CountStat>();
		for (int i = 0; i < names.length; i++) {
			CountStat stat = new CountStat();
			stat.setName(names[i]);
			stat.setCount(counts[i]);
			list.add(stat);
		}
		return list;
	}

	/**
	 * 各类总价（CatPrice 的字段名，小写）和各自所占的百分比，按总价从大到小。
	 */
	public static List<CatSumPriceSummary> getCatSumPriceSummary(String url) {
		List<CatSumPriceSummary> list = new ArrayList<CatSumPriceSummary>();
		try {
			CatPrice price = fill(new CatPrice(), new JSONObject(get(url)));
			// The category names are the CatPrice getter stems lower-cased; for example, getAppP
			// gives appp.
			String[] names = { "appp", "boop", "clop", "comp", "cosp", "digp", "foop", "infp" };
			String[] sums = { price.getAppP(), price.getBoop(), price.getClop(), price.getComp(), price.getCosp(),
					price.getDigp(), price.getFoop(), price.getInfp() };
			float all = 0;
			for (int i = 0; i < names.length; i++) {
				// A missing total is skipped, not counted as zero. A non-numeric total makes
				// parseFloat throw, which ends the loop and returns the entries so far with no
				// percentages and no sorting.
				if (sums[i] != null) {
					CatSumPriceSummary summary = new CatSumPriceSummary();
					summary.setName(names[i]);
					summary.setSum(Float.parseFloat(sums[i]));
					all += summary.getSum();
					list.add(summary);
				}
			}
			for (CatSumPriceSummary summary : list) {
				// Each total's percentage of the grand total: sums 30 and 10 give all 40 and bili
				// 75 and 25. The zero check keeps an all-zero total from dividing by zero, leaving
				// every bili at 0.
				summary.setBili(all == 0 ? 0 : summary.getSum() * 100 / all);
			}
			Collections.sort(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 统计的各个取值，每个是一个JSON对象 {"name":"","count":0} 的文字。
	 */
	public static String[] getDistinctBelongToByUsername(String url) {
		try {
			// Each element is re-serialised as JSON text, e.g. {"name":"x","count":2}, for
			// getStatBeanBy to parse back. Any failure returns an empty array, never null.
			JSONArray array = new JSONArray(get(url));
			String[] values = new String[array.length()];
			for (int i = 0; i < values.length; i++) {
				values[i] = array.getJSONObject(i).toString();
			}
			return values;
		} catch (Exception e) {
			e.printStackTrace();
			return new String[0];
		}
	}

	public static List<StatBean> getStatBeanBy(String[] values) {
		List<StatBean> list = new ArrayList<StatBean>();
		for (String value : values) {
			try {
				// Each value is parsed on its own, so one with a missing name or count is logged
				// and skipped while the rest are kept.
				JSONObject o = new JSONObject(value);
				StatBean bean = new StatBean();
				bean.setName(o.getString("name"));
				// The int count is stored as the float index, so 2 becomes 2.0.
				bean.setIndex(o.getInt("count"));
				list.add(bean);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public static float sum(List<StatBean> list) {
		float sum = 0;
		for (StatBean bean : list) {
			// Adds up the index values: 2 and 3 give 5, and an empty list gives 0.
			sum += bean.getIndex();
		}
		return sum;
	}

	public static boolean isDecimal(String s) {
		// Accepts digits with at most one fractional part: 12 and 12.5 pass, while .5, 1., -1 and
		// null fail.
		return s != null && s.matches("\\d+(\\.\\d+)?");
	}

	/**
	 * 物品类别对应的图标。
	 */
	public static int getImg(String type) {
		// types and imgs are parallel arrays, so position i of one matches position i of the
		// other.
		String[] types = { "book", "digital", "cloth", "appliance", "cosmetic", "infant", "food", "commodity", "sport",
				"drug" };
		int[] imgs = { R.drawable.wenhuayule, R.drawable.shuma, R.drawable.cloth_cat, R.drawable.jiadianbangong,
				R.drawable.hufucaizhuang, R.drawable.muyingyongpin, R.drawable.meishitechan, R.drawable.riyongbaihuo,
				R.drawable.sporthuwai, R.drawable.dragyaopin };
		for (int i = 0; i < types.length; i++) {
			// type is trimmed before matching, so " book" still matches. A null type compares
			// against null, which equals never accepts, so it falls through to the default icon.
			if (types[i].equals(type == null ? null : type.trim())) {
				return imgs[i];
			}
		}
		return R.drawable.yinxiangzhipin;
	}
}
