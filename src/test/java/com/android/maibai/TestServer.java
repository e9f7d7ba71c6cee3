package com.android.maibai;

import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.beans.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import server.ShopServer;

/** The stubs server for tests: started once per class loader on a free port. */
public final class TestServer {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("maibai.server", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /** The newest SMS code the server logged for the phone, or null. */
    public static String smsCode(String phone) {
        List<String> log = server().log();
        String prefix = "SMS code for " + phone + ": ";
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        return null;
    }

    /** Signs the phone in (the server registers a new phone on the way) and saves the token as the app does. */
    public static String login(String phone) {
        post("getCheckCode", "{\"userPhone\":\"" + phone + "\"}");
        JsonObject reply = post("userlogin", "{\"userPhone\":\"" + phone + "\",\"checkCode\":\"" + smsCode(phone) + "\"}");
        String token = reply.getAsJsonObject("data").get("token").getAsString();
        UserInfo.clearInfo();
        SharedPreferencesManager.getInstance().saveString("token", token);
        return token;
    }

    /** One API call, answered as the server's JSON reply. */
    public static JsonObject post(String method, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server().port() + "/api/" + method).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(s.next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
