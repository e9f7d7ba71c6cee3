package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * api.md 6.8: likes of products and of specials (the vision articles), and the user's uploaded
 * "glasses I like". addLike type t is category t + 1 of deleteLike (1 product, 2 special, 3 glass).
 */
final class LikeApi {

    private static final String[] GLASS_TYPES = {"光学视镜", "太阳镜", "隐形眼镜", "其他"};
    private final Store store;

    LikeApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("addLike", this::addLike);
        m.put("deleteLike", this::deleteLike);
        m.put("getMyLikeProduct", this::getMyLikeProduct);
        m.put("getMyLikeSpecial", this::getMyLikeSpecial);
        m.put("getMyLikeGlass", r -> r.page(r.user().glasses));
        m.put("uploadMyLikeGlass", this::uploadMyLikeGlass);
    }

    /** The vision article (special) by id, or null. */
    JsonObject special(String id) {
        for (JsonElement e : Store.array(store.data, "visions")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object addLike(Req r) {
        Store.User user = r.user();
        int category = r.integer("type", -1) + 1;
        String id = r.str("id");
        if (category == 1 ? !store.products.containsKey(id) : category != 2 || special(id) == null) {
            throw new ShopServer.Fail("收藏失败");
        }
        if (!user.likes(category).containsKey(id)) {
            user.likes(category).put(id, store.nextId());
        }
        return null;
    }

    /** ids: a comma list of products or specials, or of glass records' likeIds (type 3). */
    private Object deleteLike(Req r) {
        Store.User user = r.user();
        int type = r.integer("type", 0);
        java.util.Set<String> ids = OrderApi.ids(r.str("ids"));
        boolean removed;
        if (type == 3) {
            removed = user.glasses.removeIf(g -> ids.contains(g.likeId));
        } else if (type == 1 || type == 2) {
            removed = user.likes(type).keySet().removeAll(ids);
        } else {
            removed = false;
        }
        if (!removed) {
            throw new ShopServer.Fail("操作失败");
        }
        return null;
    }

    private static List<String> newestFirst(Map<String, String> likes) {
        List<String> ids = new ArrayList<>(likes.keySet());
        Collections.reverse(ids);
        return ids;
    }

    private Object getMyLikeProduct(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : newestFirst(r.user().likes(1))) {
            JsonObject product = store.products.get(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("productId", id);
            item.put("productImg", Store.array(product, "imgList").get(0).getAsString());
            item.put("productName", Store.str(product, "name"));
            item.put("productType", typeName(Store.num(product, "type")));
            item.put("productPrice", Store.str(product, "price"));
            list.add(item);
        }
        return r.page(list);
    }

    private String typeName(int type) {
        for (JsonElement e : Store.array(store.data, "productTypes")) {
            if (Store.num(e.getAsJsonObject(), "id") == type) {
                return Store.str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private Object getMyLikeSpecial(Req r) {
        Map<String, String> likes = r.user().likes(2);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : newestFirst(likes)) {
            JsonObject special = special(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("likeId", likes.get(id));
            item.put("specialId", id);
            item.put("specialName", Store.str(special, "title"));
            item.put("specialDes", Store.str(special, "description"));
            item.put("specialImg", Store.full(r.base, Store.str(special, "imgUrl")));
            item.put("specialUrl", r.base + "m/vision/" + id + ".html");
            list.add(item);
        }
        return r.page(list);
    }

    /** glassType 1-4 is kept as its label, the comma-joined image urls as an array. */
    private Object uploadMyLikeGlass(Req r) {
        int type = r.integer("glassType", 0);
        if (type < 1 || type > GLASS_TYPES.length) {
            throw new ShopServer.Fail("请选择眼镜类型");
        }
        Glass glass = new Glass();
        glass.likeId = store.nextId();
        glass.glassType = GLASS_TYPES[type - 1];
        glass.glassLevel = r.str("glassLevel");
        glass.createTime = Store.now();
        glass.glassImgs = OrderApi.ids(r.str("glassImgs")).toArray(new String[0]);
        r.user().glasses.add(0, glass);
        return null;
    }

    /** An uploaded "glasses I like" record (FavorGlassModel). */
    static final class Glass {
        String likeId;
        String glassType;
        String glassLevel;
        String createTime;
        String[] glassImgs;
    }
}
