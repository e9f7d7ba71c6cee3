package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, held in memory: the catalogue read from shop-data.json, and the accounts,
 * codes, tokens, orders and recharges made since the start. Callers hold its lock.
 */
final class Store {

    final ShopServer server;
    /** The data file as read: catalogue, regions, places, links and the app version. */
    final JsonObject data;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** skuId -> {product, special, glass (may be null)}. */
    final Map<String, Sku> skus = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** phone -> the newest unused SMS code. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Recharge> recharges = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    Store(ShopServer server) throws IOException {
        this.server = server;
        try (InputStream in = Store.class.getResourceAsStream("shop-data.json")) {
            if (in == null) {
                throw new IOException("shop-data.json is not on the class path");
            }
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            products.put(str(product, "id"), product);
            for (JsonElement s : product.getAsJsonArray("specials")) {
                JsonObject special = s.getAsJsonObject();
                skus.put(str(special, "skuId"), new Sku(product, special, null));
                for (JsonElement g : special.getAsJsonArray("glassList")) {
                    skus.put(str(g.getAsJsonObject(), "skuId"), new Sku(product, special, g.getAsJsonObject()));
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(new Comment(str(c, "productId"), str(c, "userName"), str(c, "userHeader"),
                    str(c, "level"), str(c, "time"), str(c, "content"), str(c, "productInfo"),
                    ShopServer.GSON.fromJson(c.get("imgList"), String[].class)));
        }
    }

    // ---- ids, times, money --------------------------------------------------------------

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A relative path (catalogue image or upload) as a full URL on this server. */
    static String full(String base, String relative) {
        return relative.isEmpty() || relative.startsWith("http") ? relative : base + relative;
    }

    // ---- accounts, tokens and SMS codes ------------------------------------------------

    User userByToken(String token) {
        return token.isEmpty() ? null : tokens.get(token);
    }

    User newUser(String phone) {
        User user = new User();
        user.phone = phone;
        user.nickname = "用户" + phone.substring(phone.length() - 4);
        String invite;
        do {
            invite = String.format("%06d", random.nextInt(1000000));
        } while (userByInviteCode(invite) != null);
        user.inviteCode = invite;
        users.put(phone, user);
        return user;
    }

    User userByInviteCode(String code) {
        for (User user : users.values()) {
            if (user.inviteCode.equals(code)) {
                return user;
            }
        }
        return null;
    }

    String newToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user);
        return token;
    }

    /** Makes a new code for the phone (replacing any older one) and logs it, as no SMS gateway can be had. */
    void sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Fail("手机号码有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        server.log("SMS code for " + phone + ": " + code);
    }

    /** Accepts the newest code sent to the phone, once; refuses a wrong, replaced or used one. */
    void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new ShopServer.Fail("验证码错误");
        }
        codes.remove(phone);
    }

    // ---- payments -----------------------------------------------------------------------

    /** The payment service's confirmation of an order or recharge number: see ShopServer.confirmPayment. */
    boolean confirmPayment(String number) {
        Recharge recharge = recharges.get(number);
        if (recharge != null) {
            if (!recharge.paid) {
                recharge.paid = true;
                User user = recharge.user;
                String way = recharge.payMethod == 1 ? "微信" : "支付宝";
                if (recharge.type == 2) {
                    user.deposit = user.deposit.add(recharge.fee);
                    user.statement.add(0, new Statement("缴纳押金", recharge.fee.floatValue(), way));
                } else {
                    user.balance = user.balance.add(recharge.fee);
                    user.statement.add(0, new Statement("充值", recharge.fee.floatValue(), way));
                }
            }
            return true;
        }
        Order order = order(number);
        if (order != null && order.orderStatus == 1 && order.prepayMethod != 0) {
            order.orderStatus = 2;
            order.payWay = String.valueOf(order.prepayMethod);
        }
        return order != null;
    }

    /** The shop's back office moving a paid order on: to ship (2) -> shipping (3) -> done (4). */
    boolean advanceOrder(String number) {
        Order order = order(number);
        if (order == null || order.orderStatus < 2 || order.orderStatus > 3) {
            return false;
        }
        order.orderStatus++;
        return true;
    }

    /** Any user's order by its number (orderCode), or null. */
    Order order(String number) {
        for (User user : users.values()) {
            for (Order order : user.orders) {
                if (order.orderCode.equals(number)) {
                    return order;
                }
            }
        }
        return null;
    }

    // ---- pages ----------------------------------------------------------------------------

    /** The HTML of a page at the relative path: the data file's pages, products, articles, parcels. */
    String page(String path, String base) {
        JsonObject pages = data.getAsJsonObject("pages");
        if (pages.has(path)) {
            return html(str(pages, path));
        }
        String id = path.replaceAll("^m/\\w+/|\\.html$", "");
        if (path.startsWith("m/product/") && products.containsKey(id)) {
            JsonObject product = products.get(id);
            return html("<h3>" + str(product, "name") + "</h3>" + str(product, "detailContent").replace("{base}", base));
        }
        if (path.startsWith("m/vision/")) {
            for (JsonElement e : data.getAsJsonArray("visions")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return html("<h3>" + str(e.getAsJsonObject(), "title") + "</h3><p>"
                            + str(e.getAsJsonObject(), "description") + "</p>");
                }
            }
        }
        if (path.startsWith("m/logistics/")) {
            Order order = order(id);
            if (order != null) {
                return html("<p>订单 " + id + "：" + OrderApi.statusName(order.orderStatus) + "</p>");
            }
        }
        return null;
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }

    // ---- state classes --------------------------------------------------------------------

    /** A page of a list, as the app reads it. */
    static final class Page {
        final boolean hasNextPage;
        final List<?> list;

        Page(boolean hasNextPage, List<?> list) {
            this.hasNextPage = hasNextPage;
            this.list = list;
        }
    }

    static final class Sku {
        final JsonObject product;
        final JsonObject special;
        final JsonObject glass;

        Sku(JsonObject product, JsonObject special, JsonObject glass) {
            this.product = product;
            this.special = special;
            this.glass = glass;
        }

        BigDecimal price() {
            return new BigDecimal(str(glass != null ? glass : special, "skuPrice"));
        }

        /** The spec and lens names, as an order line shows them. */
        String specInfo() {
            return str(special, "specialName") + (glass != null ? " " + str(glass, "glassName") : "");
        }
    }

    /** An account, by phone. */
    static final class User {
        String phone;
        String nickname;
        String headImage = "";
        String realName = "";
        String inviteCode;
        int realNameStatus = 1;
        int hasPayPwd;
        int isInvited;
        int authShopStatus = 1;
        int masterLevel = -1;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal deposit = BigDecimal.ZERO;
        String payPwd;
        /** Set by setPayPwdAsCheckId: the next settingPayPwdAsAdd may set the pay password. */
        boolean payPwdChecked;
        /** Set by updatePhone step 2: the old phone was confirmed. */
        boolean oldPhoneChecked;
        User inviter;
        /** The free product claimed with the deposit (a product id), or null. */
        String freeProductId;
        Map<String, Object> realNameApplication;
        Map<String, Object> masterApplication;
        Map<String, Object> shopApplication;
        final List<AddressApi.Address> addresses = new ArrayList<>();
        final List<AddressApi.Degree> degrees = new ArrayList<>();
        final List<OrderApi.CartLine> cart = new ArrayList<>();
        /** Likes: category (1 product, 2 special / vision article) -> target id -> like id, in order liked. */
        final Map<Integer, Map<String, String>> likes = new HashMap<>();
        final List<LikeApi.Glass> glasses = new ArrayList<>();
        /** Orders, oldest first. */
        final List<Order> orders = new ArrayList<>();
        final List<Statement> statement = new ArrayList<>();

        Map<String, String> likes(int category) {
            return likes.computeIfAbsent(category, k -> new LinkedHashMap<>());
        }
    }

    /** A wallet line (BagDetailItemModel). */
    static final class Statement {
        final String payDes;
        final String payTime = now();
        final float payFee;
        final String payWay;

        Statement(String payDes, float payFee, String payWay) {
            this.payDes = payDes;
            this.payFee = payFee;
            this.payWay = payWay;
        }
    }

    /** A recharge (type 1) or deposit (type 2) order, paid only when the payment is confirmed. */
    static final class Recharge {
        final String number;
        final User user;
        final int type;
        final int payMethod;
        final BigDecimal fee;
        boolean paid;

        Recharge(String number, User user, int type, int payMethod, BigDecimal fee) {
            this.number = number;
            this.user = user;
            this.type = type;
            this.payMethod = payMethod;
            this.fee = fee;
        }
    }

    /** An order; its lines are OrderApi.Line. */
    static final class Order {
        String orderId;
        String orderCode;
        int orderStatus = 1;
        String createTime = now();
        String feed;
        BigDecimal productFee;
        BigDecimal postFee;
        String payWay = "";
        /** 1 WeChat, 2 Alipay once a prepay was made, 0 before. */
        int prepayMethod;
        String receiveName;
        String receivePhone;
        String receiveAddress;
        final List<OrderApi.Line> lines = new ArrayList<>();

        BigDecimal totalFee() {
            return productFee.add(postFee);
        }

        boolean allCommented() {
            for (OrderApi.Line line : lines) {
                if (line.isComment == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /** A product review (MoreAppraiseModel). */
    static final class Comment {
        final transient String productId;
        final String userName;
        final String userHeader;
        final String level;
        final String time;
        final String content;
        final String productInfo;
        final String[] imgList;
        final int likes = 0;

        Comment(String productId, String userName, String userHeader, String level, String time,
                String content, String productInfo, String[] imgList) {
            this.productId = productId;
            this.userName = userName;
            this.userHeader = userHeader;
            this.level = level;
            this.time = time;
            this.content = content;
            this.productInfo = productInfo;
            this.imgList = imgList == null ? new String[0] : imgList;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
