package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One API request: its JSON body, read leniently (numbers and numeric strings alike, absent keys
 * as empty), the caller's user by token, and the message of the reply.
 */
final class Req {

    final JsonObject body;
    /** http://host:port/ as the client reached the server; full URLs in replies start with it. */
    final String base;
    String message = "成功";
    private final Store store;

    Req(Store store, JsonObject body, String base) {
        this.store = store;
        this.body = body;
        this.base = base;
    }

    /** The value as text, "" when absent or null. */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    /** A number sent as a number or as numeric text, rounded; def when absent or not a number. */
    int integer(String key, int def) {
        try {
            return new BigDecimal(str(key)).setScale(0, RoundingMode.HALF_UP).intValueExact();
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** An amount of money, rounded to cents; refused when absent or not a number. */
    BigDecimal money(String key) {
        try {
            return new BigDecimal(str(key)).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new ShopServer.Fail("金额有误");
        }
    }

    /** A text required to be non-empty. */
    String need(String key) {
        String value = str(key);
        if (value.isEmpty()) {
            throw new ShopServer.Fail("缺少 " + key);
        }
        return value;
    }

    JsonObject object(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    JsonArray array(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The signed-in user by "token"; refused when the token is empty or unknown. */
    Store.User user() {
        Store.User user = store.userByToken(str("token"));
        if (user == null) {
            throw new ShopServer.Fail("请先登录");
        }
        return user;
    }

    /** The signed-in user, or null for a public call without a valid token. */
    Store.User optUser() {
        return store.userByToken(str("token"));
    }

    /** index (1-based) and size as a page of the list: {hasNextPage, list}. */
    Store.Page page(java.util.List<?> all) {
        int index = Math.max(integer("index", 1), 1);
        int size = integer("size", 20);
        if (size <= 0) {
            size = 20;
        }
        int from = Math.min((index - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return new Store.Page(to < all.size(), new java.util.ArrayList<>(all.subList(from, to)));
    }
}
