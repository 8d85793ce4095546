package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the platform (sign-in and billing) and merge server at https://mp.example/ (not
 * the real one). It checks each request's sign with the app key it was given, and answers every
 * service from its own state: device accounts and sessions, orders (unpaid until a test marks one
 * paid), balances, messages, gift codes and id checks. state.code 1 is success, 0 a refusal.
 */
public class PlatformServer {

    static class Account {
        String uid, username, birth;
        int coin, point;
    }

    static class Order {
        String id, uid;
        boolean paid;
    }

    private static final Map<String, String[]> apps = new HashMap<>();
    private static final Map<String, Account> accountsByUdid = new HashMap<>();
    private static final Map<String, Account> accountsByUid = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Set<String> giftCodes = new HashSet<>();
    private static final List<JSONObject> news = new ArrayList<>();
    private static int nextId = 100001;

    /** Every request as "service data", in arrival order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public static volatile String lastOrderId;
    public static volatile String boxPayUrl = "https://mp.example/box";
    public static volatile boolean rewardAllowed = false;
    public static volatile String rewardMsg = "暂无福利";
    /** When set, every request gets this text as its answer, as from a gateway's error page. */
    public static volatile String rawAnswer;

    public static synchronized void addApp(String appid, String appkey, int sdkChannelID) {
        apps.put(appid, new String[]{appkey, String.valueOf(sdkChannelID)});
    }

    /** Forgets the requests, messages, gift codes and reward answer that a run gave it. */
    public static synchronized void reset() {
        requests.clear();
        news.clear();
        giftCodes.clear();
        rewardAllowed = false;
        rewardMsg = "暂无福利";
        rawAnswer = null;
    }

    public static synchronized void addGiftCode(String code) {
        giftCodes.add(code);
    }

    public static synchronized void addNews(String id, String title, String content, String createTime) {
        news.add(new JSONObject(Map.of("id", id, "title", title, "content", content, "create_time", createTime)));
    }

    public static synchronized void setBalance(String uid, int coin, int point) {
        accountsByUid.get(uid).coin = coin;
        accountsByUid.get(uid).point = point;
    }

    public static synchronized void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    static synchronized String handle(String body) {
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String service = form.get("service");
            String data = form.get("data");
            requests.add(service + " " + data);
            if (rawAnswer != null) {
                return rawAnswer;
            }
            String[] app = apps.get(form.get("appid"));
            if (app == null) {
                return state(0, "未知应用").toString();
            }
            String sign = ConversionServer.md5Hex((service + form.get("appid") + data + app[0]).getBytes("UTF-8"));
            if (!sign.equals(form.get("sign"))) {
                return state(0, "签名错误").toString();
            }
            return serve(service, new JSONObject(data), app).toString();
        } catch (Exception e) {
            return "{\"state\":{\"code\":0,\"msg\":\"请求错误\"}}";
        }
    }

    private static JSONObject serve(String service, JSONObject data, String[] app) throws Exception {
        Account account = accountsByUid.get(data.optString("uid"));
        switch (service) {
            case "sdk.merge.channelInfo":
                return ok(new JSONObject().put("sdkChannelID", Integer.parseInt(app[1])).put("isCheckAccountPwd", "0")
                        .put("extension", new JSONObject().put("channel", data.optString("channel")).toString()));
            case "sdk.user.login": {
                Account a = accountsByUdid.get(data.optString("udid"));
                if (a == null) {
                    a = new Account();
                    a.uid = String.valueOf(nextId++);
                    a.username = "yg" + a.uid;
                    accountsByUdid.put(data.optString("udid"), a);
                    accountsByUid.put(a.uid, a);
                }
                String sid = UUID.randomUUID().toString();
                sessions.put(sid, a.uid);
                return ok(new JSONObject().put("uid", a.uid).put("sid", sid).put("username", a.username)
                        .put("nickName", a.username).put("showRedPoint", false));
            }
            case "sdk.merge.auth": {
                JSONObject login = new JSONObject(data.getString("extension")).getJSONObject("data");
                String uid = sessions.get(login.optString("sid"));
                if (uid == null || !uid.equals(login.optString("uid"))) {
                    return state(0, "登录验证失败");
                }
                return ok(new JSONObject().put("userID", uid).put("sdkUserID", uid)
                        .put("username", accountsByUid.get(uid).username).put("token", UUID.randomUUID().toString()).put("extension", "{}"));
            }
            case "sdk.pay.fororder":
            case "sdk.pay.getAppOrder": {
                String uid = service.equals("sdk.pay.fororder") ? sessions.get(data.optString("sid")) : data.optString("udid");
                if (!accountsByUid.containsKey(uid)) {
                    return state(0, "会话无效");
                }
                Order order = new Order();
                order.id = "P" + (nextId++);
                order.uid = uid;
                orders.put(order.id, order);
                lastOrderId = order.id;
                return ok(new JSONObject().put("orderId", order.id));
            }
            case "sdk.pay.query": {
                Order order = orders.get(data.optString("order_id"));
                if (order == null) {
                    return state(0, "订单不存在");
                }
                return ok(order.paid ? "已支付" : "未支付", new JSONObject().put("order_id", order.id).put("pay_status", order.paid ? 1 : 0));
            }
            case "sdk.pay.getPayState": {
                for (Order order : orders.values()) {
                    if (order.id.equals(lastOrderId) && order.uid.equals(data.optString("udid"))) {
                        return ok(new JSONObject().put("order_id", order.id).put("pay_status", order.paid ? 1 : 0));
                    }
                }
                return state(0, "没有订单");
            }
            case "sdk.pay.getRewardBalance":
            case "sdk.info.getBoxBalance":
                if (account == null) {
                    return state(0, "用户不存在");
                }
                return ok(new JSONObject().put("coin", account.coin).put("point", account.point));
            case "sdk.user.checkReward":
                return new JSONObject().put("status", "200").put("data", new JSONObject().put("msg", rewardMsg)
                        .put("is_allow", rewardAllowed ? "1" : "0").put("index", "0"));
            case "sdk.info.getNews":
                return ok(new JSONObject().put("news", new JSONArray(news)));
            case "sdk.info.getCenterUrl":
                return ok(new JSONObject().put("url", boxPayUrl));
            case "sdk.user.idVerify": {
                String birth = birthOf(data.optString("idCard"));
                if (account == null || birth == null) {
                    return state(0, "身份证号格式错误");
                }
                account.birth = birth;
                return state(1, "认证成功");
            }
            case "sdk.gift.post":
                return account != null && giftCodes.remove(data.optString("code")) ? state(1, "领取成功") : state(0, "礼包码无效或已领取");
            case "sdk.user.antiAddiction": {
                if (account == null || account.birth == null) {
                    return state(0, "未实名认证");
                }
                Calendar birth = Calendar.getInstance();
                birth.setTime(new SimpleDateFormat("yyyyMMdd").parse(account.birth));
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                        < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
                    age--;
                }
                return ok(new JSONObject().put("age", age).put("adult", age >= 18));
            }
            case "sdk.merge.order": {
                String orderId = "M" + (nextId++);
                return ok(new JSONObject().put("orderID", orderId).put("extension", "merge-" + orderId));
            }
            case "sdk.game.enterGame":
            case "sdk.merge.submitExtraData":
            case "sdk.merge.payNotify":
                return state(1, "ok");
            default:
                return state(0, "未知服务");
        }
    }

    /** The birth date (yyyyMMdd) of an 18-character id card number, or null when malformed. */
    private static String birthOf(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            return format.parse(birth).before(new Date()) ? birth : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject state(int code, String msg) throws Exception {
        return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return ok("ok", data);
    }

    private static JSONObject ok(String msg, JSONObject data) throws Exception {
        return state(1, msg).put("data", data);
    }
}
