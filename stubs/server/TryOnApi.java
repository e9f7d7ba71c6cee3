package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** api.md 6.9 and 6.10: vision articles; free and rented glasses, the map and the optometrists. */
final class TryOnApi {

    /** How far from the position viewGuide looks, in km. */
    private static final double NEAR_KM = 50;
    private final Store store;
    /** Article id -> read count. */
    private final Map<String, Integer> scans = new HashMap<>();

    TryOnApi(Store store) {
        this.store = store;
        for (JsonElement e : Store.array(store.data, "visions")) {
            scans.put(Store.str(e.getAsJsonObject(), "id"), Store.num(e.getAsJsonObject(), "scan"));
        }
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("viewList", this::viewList);
        m.put("addViewNumber", this::addViewNumber);
        m.put("freeGive", this::freeGive);
        m.put("freeGiveList", this::freeGiveList);
        m.put("getLeaseList", this::getLeaseList);
        m.put("viewGuide", this::viewGuide);
        m.put("getMasterList", this::getMasterList);
    }

    // ---- vision articles ----------------------------------------------------------------------

    private Object viewList(Req r) {
        int type = r.integer("type", -1);
        Store.User user = r.optUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : Store.array(store.data, "visions")) {
            JsonObject v = e.getAsJsonObject();
            if (Store.num(v, "type") == type) {
                String id = Store.str(v, "id");
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("title", Store.str(v, "title"));
                item.put("description", Store.str(v, "description"));
                item.put("imgUrl", Store.str(v, "imgUrl"));
                item.put("detailUrl", r.base + "m/vision/" + id + ".html");
                item.put("scan", scans.get(id));
                item.put("isLiked", user != null && user.likes(2).containsKey(id) ? 1 : 0);
                item.put("recommend", Store.num(v, "recommend"));
                list.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private Object addViewNumber(Req r) {
        String id = r.str("id");
        if (!scans.containsKey(id)) {
            throw new ShopServer.Fail("文章不存在");
        }
        scans.put(id, scans.get(id) + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("scan", scans.get(id));
        return data;
    }

    // ---- free and rented glasses ----------------------------------------------------------------

    /** Products of a glassType (1 free, 2 rented), best sellers first. */
    private List<JsonObject> products(int glassType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : store.products.values()) {
            if (Store.num(product, "glassType") == glassType) {
                list.add(product);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject p) -> Store.num(p, "sales")).reversed());
        return list;
    }

    /** FreeGiveModel: the free products, then the rented ones with their lease terms. */
    private Object freeGive(Req r) {
        List<Map<String, Object>> list = ProductApi.cards(products(1));
        for (JsonObject product : products(2)) {
            Map<String, Object> card = ProductApi.card(product);
            card.put("lease", product.get("lease"));
            list.add(card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return data;
    }

    /** The best-selling free product as the featured one (starList), and all free products. */
    private Object freeGiveList(Req r) {
        List<Map<String, Object>> free = ProductApi.cards(products(1));
        Map<String, Object> data = new LinkedHashMap<>();
        if (!free.isEmpty()) {
            data.put("starList", free.get(0));
        }
        data.put("freeList", free);
        return data;
    }

    private Object getLeaseList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject product : products(2)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Store.str(product, "id"));
            item.put("imgUrl", Store.array(product, "imgList").get(0).getAsString());
            item.put("name", Store.str(product, "name"));
            item.put("description", Store.str(product, "description"));
            item.put("price", Store.str(product, "price"));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!list.isEmpty()) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("imgUrl", list.get(0).get("imgUrl"));
            banner.put("id", list.get(0).get("id"));
            data.put("bannerInfo", banner);
        }
        data.put("leaseTopList", list.subList(0, Math.min(3, list.size())));
        data.put("leaseList", list);
        return data;
    }

    // ---- map and optometrists -------------------------------------------------------------------

    private static double coordinate(Req r, String key) {
        try {
            return Double.parseDouble(r.str(key));
        } catch (NumberFormatException e) {
            throw new ShopServer.Fail("无法获取位置");
        }
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, JsonObject place) {
        double lat2 = Double.parseDouble(Store.str(place, "latitude"));
        double lng2 = Double.parseDouble(Store.str(place, "longitude"));
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Places of the type (1 shop, 2 eye centre, 3 optometrist car) within NEAR_KM, nearest first. */
    private Object viewGuide(Req r) {
        double lat = coordinate(r, "latitude");
        double lng = coordinate(r, "longitude");
        int type = r.integer("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Store.array(store.data, "places")) {
            JsonObject place = e.getAsJsonObject();
            if (Store.num(place, "type") == type && km(lat, lng, place) <= NEAR_KM) {
                JsonObject item = place.deepCopy();
                item.remove("type");
                list.add(item);
            }
        }
        list.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        return list;
    }

    /** The optometrists, nearest first, with their distance in km. */
    private Object getMasterList(Req r) {
        double lat = coordinate(r, "latitude");
        double lng = coordinate(r, "longitude");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Store.array(store.data, "masters")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        List<Map<String, Object>> masters = new ArrayList<>();
        for (JsonObject master : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("headUrl", Store.full(r.base, Store.str(master, "headUrl")));
            item.put("name", Store.str(master, "name"));
            item.put("level", Store.num(master, "level"));
            item.put("address", Store.str(master, "address"));
            item.put("distance", String.format(java.util.Locale.ROOT, "%.1f", km(lat, lng, master)));
            item.put("phone", Store.str(master, "phone"));
            item.put("orgName", Store.str(master, "orgName"));
            masters.add(item);
        }
        return masters;
    }
}
