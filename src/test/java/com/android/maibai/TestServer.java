package com.android.maibai;

import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.beans.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import server.ShopServer;

/**
 * The stubs server for tests: started once per class loader on a free port. Every other host is
 * sent to a closed local port, so that no SDK (the Alipay SDK calls home) reaches outside.
 */
public final class TestServer {

    private static ShopServer server;

    public static synchronized ShopServer server() {
        if (server == null) {
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                        return Collections.singletonList(Proxy.NO_PROXY);
                    }
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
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
