package com.android.maibai.my;

import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.google.gson.JsonObject;

import java.util.List;

/** A buyer signed in on the stubs server, with the calls the buying tests set up their state by. */
public final class Shopper {

    public final String phone;
    public final String token;

    /** Also re-arms ButterKnife's clicks, which a test ending right after a click leaves off. */
    public Shopper(String phone) {
        Ui.enableClicks();
        this.phone = phone;
        token = TestServer.login(phone);
    }

    /** One call with the token; fields is the rest of the JSON object's body. */
    public JsonObject call(String method, String fields) {
        return TestServer.post(method, "{\"token\":\"" + token + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    public JsonObject user() {
        return call("getUserInfo", "").getAsJsonObject("data");
    }

    /** Adds a default address in Beijing and answers its id. */
    public String addAddress() {
        call("addMyAddressList", "\"name\":\"张三\",\"phone\":\"13800000000\",\"provinceId\":\"110000\","
                + "\"cityId\":\"110100\",\"regionId\":\"110101\",\"detailAddress\":\"长安街1号\",\"isDefault\":1");
        return call("getMyAddressList", "").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** An unpaid order of one sku: data {orderId, orderNumber}. */
    public JsonObject order(String addressId, String productId, String skuId) {
        return call("createOrder", "\"addressId\":\"" + addressId + "\",\"feed\":\"\",\"productList\":[{\"productId\":\""
                + productId + "\",\"skuId\":\"" + skuId + "\",\"number\":1,\"myRule\":{}}]").getAsJsonObject("data");
    }

    /** Tops the balance up by Alipay; the test confirms the payment (the one exception). */
    public void topUp(int fee) {
        String number = call("addBalance", "\"payMethod\":2,\"type\":1,\"fee\":" + fee)
                .getAsJsonObject("data").get("orderNumber").getAsString();
        TestServer.server().confirmPayment(number);
    }

    public void setPayPassword(String password) {
        call("settingPayPwdAsCheckCode", "");
        call("setPayPwdAsCheckId", "\"checkCode\":\"" + TestServer.smsCode(phone) + "\"");
        call("settingPayPwdAsAdd", "\"payPassword\":\"" + password + "\"");
    }

    /** The number of the newest prepay the server logged after line {@code from}, or null. */
    public static String prepay(int from) {
        List<String> log = TestServer.server().log();
        for (int i = log.size() - 1; i >= from; i--) {
            if (log.get(i).startsWith("Prepay ")) {
                return log.get(i);
            }
        }
        return null;
    }

    /** True once the server logged a reply of this method with this status after line {@code from}. */
    public static boolean answered(int from, String method, int status) {
        List<String> log = TestServer.server().log();
        return log.subList(Math.min(from, log.size()), log.size()).contains("POST /api/" + method + " -> " + status);
    }

    public static int logSize() {
        return TestServer.server().log().size();
    }
}
