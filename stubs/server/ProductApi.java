package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** api.md 6.7: categories, product lists and search, the product page, specs, reviews. */
final class ProductApi {

    private final Store store;

    ProductApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("productTypeList", r -> store.data.get("productTypes"));
        m.put("productList", this::productList);
        m.put("getHotSearch", r -> store.data.get("hotSearches"));
        m.put("searchResult", this::searchResult);
        m.put("productDetail", this::productDetail);
        m.put("specialList", this::specialList);
        m.put("getModelInfo", r -> Store.array(product(r.str("id")), "models"));
        m.put("getDiscountAuth", this::getDiscountAuth);
        m.put("commentList", this::commentList);
        m.put("guessYouLike", this::guessYouLike);
    }

    JsonObject product(String id) {
        JsonObject product = store.products.get(id);
        if (product == null) {
            throw new ShopServer.Fail("商品不存在");
        }
        return product;
    }

    /** The products on sale (glassType 0; free and rented ones are in the try-on tab). */
    private List<JsonObject> onSale() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : store.products.values()) {
            if (Store.num(product, "glassType") == 0) {
                list.add(product);
            }
        }
        return list;
    }

    private Object productList(Req r) {
        int type = r.integer("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : onSale()) {
            if (Store.num(product, "type") == type) {
                list.add(product);
            }
        }
        return r.page(cards(sort(list, r.integer("sortType", 0))));
    }

    /** By hot tag (searchType = its tagId) or by words in the name (searchType 0). */
    private Object searchResult(Req r) {
        String tag = r.str("searchType");
        String key = r.str("searchKey");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : onSale()) {
            boolean hit;
            if (tag.isEmpty() || "0".equals(tag)) {
                hit = !key.isEmpty() && Store.str(product, "name").contains(key);
            } else {
                hit = Store.array(product, "tagIds").contains(new com.google.gson.JsonPrimitive(tag));
            }
            if (hit) {
                list.add(product);
            }
        }
        return r.page(cards(sort(list, r.integer("sortType", 0))));
    }

    /** Sort codes as the app names them: 31/3 price up/down, 1/11 sales up/down, 2/21 newest up/down, else as listed. */
    private static List<JsonObject> sort(List<JsonObject> list, int sortType) {
        Comparator<JsonObject> price = Comparator.comparing(p -> new BigDecimal(Store.str(p, "price")));
        Comparator<JsonObject> sales = Comparator.comparingInt(p -> Store.num(p, "sales"));
        Comparator<JsonObject> date = Comparator.comparing(p -> Store.str(p, "date"));
        switch (sortType) {
            case 31: list.sort(price); break;
            case 3: list.sort(price.reversed()); break;
            case 1: list.sort(sales); break;
            case 11: list.sort(sales.reversed()); break;
            case 2: list.sort(date); break;
            case 21: list.sort(date.reversed()); break;
            default: break;
        }
        return list;
    }

    /** ProductModel / GuessYouLikeModel cards. */
    static List<Map<String, Object>> cards(List<JsonObject> products) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonObject product : products) {
            cards.add(card(product));
        }
        return cards;
    }

    static Map<String, Object> card(JsonObject product) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", Store.str(product, "id"));
        card.put("imgUrl", Store.array(product, "imgList").get(0).getAsString());
        card.put("name", Store.str(product, "name"));
        card.put("price", Store.str(product, "price"));
        card.put("originPrice", Store.str(product, "originPrice"));
        return card;
    }

    private Object productDetail(Req r) {
        JsonObject product = product(r.str("id"));
        String id = Store.str(product, "id");
        Store.User user = r.optUser();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("name", Store.str(product, "name"));
        data.put("price", Store.str(product, "price"));
        data.put("originPrice", Store.str(product, "originPrice"));
        data.put("imgList", product.get("imgList"));
        data.put("productTags", named(Store.array(product, "tags"), "tagName"));
        data.put("service", named(Store.array(product, "services"), "serviceName"));
        List<Store.Comment> comments = comments(id, false);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("commentCount", String.valueOf(comments.size()));
        if (!comments.isEmpty()) {
            Store.Comment first = comments.get(0);
            Map<String, Object> commentFirst = new LinkedHashMap<>();
            commentFirst.put("usereHead", first.userHeader);
            commentFirst.put("userName", first.userName);
            commentFirst.put("time", first.time);
            commentFirst.put("content", first.content);
            summary.put("commentFirst", commentFirst);
        }
        data.put("comments", summary);
        data.put("glassType", Store.num(product, "glassType"));
        data.put("hasCommonGlass", Store.num(product, "hasCommonGlass"));
        data.put("isLiked", user != null && user.likes(1).containsKey(id) ? 1 : 0);
        data.put("isSunGlass", Store.num(product, "isSunGlass"));
        data.put("maxStock", Store.num(product, "stock"));
        data.put("detailContent", Store.str(product, "detailContent").replace("{base}", r.base));
        return data;
    }

    private static List<Map<String, Object>> named(JsonArray names, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement name : names) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(key, name.getAsString());
            list.add(item);
        }
        return list;
    }

    private Object specialList(Req r) {
        return product(r.str("id")).get("specials");
    }

    /** authStatus 1 (with the message) once the user has claimed a free product. */
    private Object getDiscountAuth(Req r) {
        Store.User user = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authStatus", user.freeProductId != null ? 1 : 0);
        if (user.freeProductId != null) {
            r.message = "您已领取过免费眼镜";
        }
        return data;
    }

    /** Newest first; withImages keeps only reviews with pictures. */
    List<Store.Comment> comments(String productId, boolean withImages) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.productId.equals(productId) && (!withImages || c.imgList.length > 0)) {
                list.add(0, c);
            }
        }
        return list;
    }

    private Object commentList(Req r) {
        String id = Store.str(product(r.str("id")), "id");
        Store.Page page = r.page(comments(id, r.integer("type", 0) == 1));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasNextPage", page.hasNextPage);
        data.put("list", page.list);
        data.put("commentCount", comments(id, false).size());
        data.put("imgCommentCount", comments(id, true).size());
        return data;
    }

    /** The best sellers on sale. */
    private Object guessYouLike(Req r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", cards(sort(onSale(), 11)));
        return data;
    }
}
