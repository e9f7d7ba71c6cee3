package com.android.maibai.my;

import com.android.maibai.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.junit.Assert.assertEquals;

/** The orders tests' account on the stubs server: a signed-in phone, its addresses and orders. */
final class Shop {

    private static int phones;
    final String token;

    Shop() {
        token = TestServer.login("1370000" + String.format("%04d", ++phones));
    }

    /** One call as this user; the reply must be status 0. */
    JsonObject api(String method, String json) {
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        body.addProperty("token", token);
        JsonObject reply = TestServer.post(method, body.toString());
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply;
    }

    JsonArray addresses() {
        return api("getMyAddressList", "{}").getAsJsonArray("data");
    }

    /** An address in 北京市 北京市 朝阳区; returns its id. */
    String address(String name, int isDefault) {
        api("addMyAddressList", "{name:'" + name + "',phone:'13800000000',provinceId:'110000',cityId:'110100',"
                + "regionId:'110105',detailAddress:'建国路1号',isDefault:" + isDefault + "}");
        JsonArray list = addresses();
        return list.get(list.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** An order of one frame, moved on to the status (1 unpaid .. 4 done); returns its number. */
    String order(int status) {
        return order(status, "1", "101");
    }

    String order(int status, String product, String sku) {
        String address = addresses().size() > 0 ? addresses().get(0).getAsJsonObject().get("id").getAsString()
                : address("张三", 1);
        String number = api("createOrder", "{addressId:'" + address + "',productList:[{productId:'" + product + "',skuId:'" + sku + "',number:1,myRule:{}}]}")
                .getAsJsonObject("data").get("orderNumber").getAsString();
        if (status > 1) {
            api("getPrePayId", "{payMethod:1,orderNumber:'" + number + "'}");
            TestServer.server().confirmPayment(number);
        }
        for (int s = 2; s < status; s++) {
            TestServer.server().advanceOrder(number);
        }
        return number;
    }
}
