// Backend stand-in, for the tests and the start only (not in the app): an HTTP server on a free loopback
// port that the app reaches through the JVM's HTTP proxy (http.proxyHost/http.proxyPort), routing by path
// whatever the host. It holds the lists, adverts, pages, users and donations of
// stubs/server/backend/data.json (read relative to the working directory, the project root), changes them
// as requests arrive and answers: the lists (/app/information/queryInformaList.do,
// /app/achievement/queryAchievementList.do, /app/commun/queryCommunInfo.do, /app/advert/queryAdImgList.do
// for home, /app/advert/selectAdImgList.do for spread), /app/commun/modRelayNum.do, /app/login/checkPhone.do,
// reg.do, log.do, resetPassword.do, /fund/donation/insertDonationInfo.do, queryByPhoneDonationInfo.do,
// /fund/payment/createPayOrder.do, initTenPayInter.do, /fund_api/confirmDonation, the data's pages and
// /img/*.png (a one-colour PNG). Success is respCode "1000" (confirmDonation: status.resp_code "0"),
// else another code and a remark. Parameters come on the query string or form-encoded in the body; the
// last query string of each path is kept for the tests.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;

import javax.imageio.ImageIO;

public final class BackendStandIn {
	/** List routes: path to {answer's list name, data's list name}. */
	private static final Map<String, String[]> LISTS = Map.of(
			"/app/information/queryInformaList.do", new String[] {"informationList", "informationList"},
			"/app/achievement/queryAchievementList.do", new String[] {"achieveList", "achieveList"},
			"/app/commun/queryCommunInfo.do", new String[] {"communList", "communList"},
			"/app/advert/queryAdImgList.do", new String[] {"advertList", "homeAdverts"},
			"/app/advert/selectAdImgList.do", new String[] {"advertList", "spreadAdverts"});
	private static final String PHONE = "1\\d{10}";

	private final HttpServer server;
	private final JsonObject data;
	private int orders;
	private final Map<String, String> queries = new java.util.concurrent.ConcurrentHashMap<String, String>();

	private BackendStandIn() throws IOException {
		data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/backend/data.json"))).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static BackendStandIn start() throws IOException {
		return new BackendStandIn();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A copy of a held list: informationList, achieveList, communList, homeAdverts, spreadAdverts. */
	public synchronized JsonArray list(String name) {
		return data.getAsJsonArray(name).deepCopy();
	}

	/** The password of a registered phone number, or null. */
	public synchronized String password(String phone) {
		JsonElement password = data.getAsJsonObject("users").get(phone);
		return password == null ? null : password.getAsString();
	}

	/** Copies of that phone's donations, oldest first: donationlist's keys plus id, pay_phone, prepayid, token_id. */
	public synchronized List<JsonObject> donations(String phone) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement d : data.getAsJsonArray("donations")) {
			if (str(d.getAsJsonObject(), "donor_phone").equals(phone)) {
				list.add(d.getAsJsonObject().deepCopy());
			}
		}
		return list;
	}

	/** The query string of the last request to that path ("" without one), or null when none came. */
	public String query(String path) {
		return queries.get(path);
	}

	/** The relay count of a communList item, or null for an unknown id. */
	public synchronized String relay(String id) {
		JsonObject item = find("communList", "id", id);
		return item == null ? null : str(item, "relay");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> p = new HashMap<String, String>();
			parse(exchange.getRequestURI().getRawQuery(), p);
			queries.put(path, Objects.toString(exchange.getRequestURI().getRawQuery(), ""));
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), p);
			}
			byte[] bytes = path.startsWith("/img/") && path.endsWith(".png") ? png(path) : text(path, p);
			if (bytes == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
					: path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
		}
	}

	/** A page of the data (their paths end in .html), or the JSON answer of a route; null when unknown. */
	private synchronized byte[] text(String path, Map<String, String> p) {
		JsonElement page = data.getAsJsonObject("pages").get(path);
		JsonObject json = page == null ? answer(path, p) : null;
		String text = page != null ? page.getAsString()
				: json != null ? new GsonBuilder().disableHtmlEscaping().create().toJson(json) : null;
		return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
	}

	private JsonObject answer(String path, Map<String, String> p) {
		String phone = p.getOrDefault("phoneNumber", "");
		JsonObject users = data.getAsJsonObject("users");
		boolean known = users.has(phone) && str(users, phone).equals(p.get("password"));
		JsonObject answer = ok("查询成功");
		if (LISTS.containsKey(path)) {
			answer.add(LISTS.get(path)[0], list(LISTS.get(path)[1]));
			return answer;
		}
		switch (path) {
		case "/app/commun/modRelayNum.do": {
			JsonObject item = find("communList", "id", p.get("id"));
			if (item == null || !p.getOrDefault("relay", "").matches("\\d+")) {
				return item == null ? fail("1004", "该传播活动不存在") : fail("1001", "转发数不正确");
			}
			item.addProperty("relay", p.get("relay"));
			return ok("转发数已更新");
		}
		case "/app/login/checkPhone.do":
		case "/app/login/reg.do":
			if (!phone.matches(PHONE) || users.has(phone)) {
				return phone.matches(PHONE) ? fail("1002", "该手机号码已注册") : fail("1001", "手机号码格式不正确");
			}
			if (path.endsWith("checkPhone.do")) {
				return ok("该手机号码可以注册");
			}
			if (p.getOrDefault("password", "").length() < 6) {
				return fail("1001", "密码不能少于6位");
			}
			users.addProperty(phone, p.get("password"));
			return ok("注册成功");
		case "/app/login/log.do": {
			if (!known) {
				return fail("1003", "手机号码或密码错误");
			}
			answer = ok("登录成功");
			answer.add("map", new JsonObject());
			answer.getAsJsonObject("map").addProperty("phoneNumber", phone);
			return answer;
		}
		case "/app/login/resetPassword.do":
			if (!known || p.getOrDefault("newpassword", "").length() < 6) {
				return known ? fail("1001", "新密码不能少于6位") : fail("1003", "原密码错误");
			}
			users.addProperty(phone, p.get("newpassword"));
			return ok("修改密码成功");
		case "/fund/donation/insertDonationInfo.do":
			return insertDonation(p);
		case "/fund/donation/queryByPhoneDonationInfo.do": {
			JsonArray list = new JsonArray();
			donations(p.getOrDefault("donor_phone", "")).forEach(list::add);
			answer.add("donationlist", list);
			return answer;
		}
		case "/fund/payment/createPayOrder.do":
			return createPayOrder(find("donations", "flow_sn", p.get("sp_billno")));
		case "/fund/payment/initTenPayInter.do": {
			JsonObject d = find("donations", "flow_sn", p.get("sp_billno"));
			if (d == null) {
				return fail("1001", "订单不存在");
			}
			d.addProperty("token_id", UUID.randomUUID().toString().replace("-", ""));
			answer = ok("支付链接生成成功");
			answer.addProperty("paymentlink",
					"http://tenpay.example/cgi-bin/wappayv2.0/wappay_gate.cgi?token_id=" + str(d, "token_id"));
			return answer;
		}
		case "/fund_api/confirmDonation":
			return confirmDonation(p.getOrDefault("donor_phone", ""));
		default:
			return null;
		}
	}

	private JsonObject insertDonation(Map<String, String> p) {
		if (!p.getOrDefault("amount", "").matches("[1-9]\\d{0,9}") || !Arrays.asList("1", "2").contains(p.get("payby"))) {
			return fail("1001", "捐助金额或支付方式不正确");
		}
		if (!p.getOrDefault("donor_phone", "").matches(PHONE)) {
			return fail("1001", "手机号码格式不正确");
		}
		JsonArray donations = data.getAsJsonArray("donations");
		Date now = new Date();
		JsonObject d = new JsonObject();
		d.addProperty("id", donations.size() + 1);
		d.addProperty("flow_sn", new SimpleDateFormat("'QZ'yyyyMMddHHmmss").format(now) + String.format("%06d", ++orders));
		for (String key : new String[] {"payby", "amount", "donor_name", "pay_phone", "donor_phone", "donor_message", "donadesc"}) {
			d.addProperty(key, p.getOrDefault(key, ""));
		}
		d.addProperty("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
		d.addProperty("status", "3");
		donations.add(d);
		JsonObject answer = ok("捐助订单生成成功");
		answer.addProperty("floworder", str(d, "flow_sn"));
		return answer;
	}

	private JsonObject createPayOrder(JsonObject d) {
		JsonObject answer = new JsonObject();
		answer.addProperty("respCode", d == null ? "1001" : "1000");
		answer.addProperty("reMark", d == null ? "订单不存在" : "订单创建成功，正在调起微信支付");
		if (d == null) {
			return answer;
		}
		JsonObject wechat = data.getAsJsonObject("wechat");
		String nonce = UUID.randomUUID().toString().replace("-", "");
		d.addProperty("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nonce.substring(0, 18));
		JsonObject map = new JsonObject();
		map.addProperty("appid", str(wechat, "appid"));
		map.addProperty("noncestr", nonce);
		map.addProperty("package", "Sign=WXPay");
		map.addProperty("partnerid", str(wechat, "partnerid"));
		map.addProperty("prepayid", str(d, "prepayid"));
		map.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		// WeChat's app-pay sign: MD5 of the parameters in name order and the merchant key, upper case.
		StringBuilder signed = new StringBuilder();
		// The keys are signed in insertion order, which Gson's JsonObject keeps, so they must be
		// added already sorted by name as above; an empty appid or partnerid from the data is
		// still signed here, whereas WeChat leaves empty values out of the sign.
		map.keySet().forEach(key -> signed.append(key).append('=').append(str(map, key)).append('&'));
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "key=" + str(wechat, "key")).getBytes(StandardCharsets.UTF_8));
			map.addProperty("sign", HexFormat.of().withUpperCase().formatHex(md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		map.add("packageValue", map.remove("package"));
		answer.add("map", map);
		return answer;
	}

	private JsonObject confirmDonation(String phone) {
		JsonArray all = data.getAsJsonArray("donations");
		JsonObject d = null;
		for (int i = all.size() - 1; i >= 0 && d == null; i--) {
			JsonObject o = all.get(i).getAsJsonObject();
			d = str(o, "donor_phone").equals(phone) && "3".equals(str(o, "status")) ? o : null;
		}
		JsonObject status = new JsonObject();
		status.addProperty("resp_code", d == null ? "1001" : "0");
		status.addProperty("resp_msg", d == null ? "未找到待确认的捐助" : "捐助成功");
		status.addProperty("resp_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		JsonObject result = new JsonObject();
		if (d != null) {
			d.addProperty("status", "1");
			JsonObject record = d.deepCopy();
			record.add("donnor_message", record.remove("donor_message"));
			record.addProperty("created_at", str(d, "createdate") + "+08:00");
			record.addProperty("status", 1);
			result.add("donation_reg_log", record);
		}
		JsonObject answer = new JsonObject();
		answer.add("status", status);
		answer.add("result", result);
		return answer;
	}

	private JsonObject find(String list, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(list)) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}

	private static JsonObject ok(String remark) {
		return fail("1000", remark);
	}

	private static JsonObject fail(String code, String remark) {
		JsonObject o = new JsonObject();
		o.addProperty("respCode", code);
		o.addProperty("remark", remark);
		return o;
	}

	private static void parse(String query, Map<String, String> into) {
		for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}

	/** A 160x120 PNG in one colour taken from the path, so each image differs. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[160 * 120];
		Arrays.fill(pixels, 0x404040 | (path.hashCode() & 0xBFBFBF));
		image.setRGB(0, 0, 160, 120, pixels, 0, 160);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
