package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** api.md 6.6: cart, postage, orders and reviews. */
final class OrderApi {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("addCard", this::addCard);
        m.put("getMyCartList", this::getMyCartList);
        m.put("deleteCart", this::deleteCart);
        m.put("getPostFee", this::getPostFee);
        m.put("createOrder", this::createOrder);
        m.put("getOrderList", this::getOrderList);
        m.put("getServiceOrderList", this::getServiceOrderList);
        m.put("getOrderDetail", this::getOrderDetail);
        m.put("deleteOrder", this::deleteOrder);
        m.put("addComment", this::addComment);
    }

    static String statusName(int status) {
        switch (status) {
            case 1: return "待付款";
            case 2: return "待发货";
            case 3: return "配送中";
            case 4: return "已完成";
            default: return "已取消";
        }
    }

    /** The user's order by id or, when the id is empty, by number (orderCode). */
    static Store.Order order(Store.User user, String orderId, String orderNumber) {
        for (Store.Order order : user.orders) {
            if (orderId.isEmpty() ? order.orderCode.equals(orderNumber) : order.orderId.equals(orderId)) {
                return order;
            }
        }
        throw new ShopServer.Fail("订单不存在");
    }

    /** The sku of the product, refused when it is not one of the product's. */
    private Store.Sku sku(String productId, String skuId) {
        Store.Sku sku = store.skus.get(skuId);
        if (sku == null || !Store.str(sku.product, "id").equals(productId)) {
            throw new ShopServer.Fail("请选择规格");
        }
        return sku;
    }

    // ---- cart ---------------------------------------------------------------------------------

    /** Adds to the line of the same sku and prescription, or makes a new line. */
    private Object addCard(Req r) {
        Store.User user = r.user();
        sku(r.str("productId"), r.str("skuId"));
        int number = r.integer("number", 0);
        if (number < 1) {
            throw new ShopServer.Fail("数量有误");
        }
        JsonObject rule = r.object("myRule");
        for (CartLine line : user.cart) {
            if (line.skuId.equals(r.str("skuId")) && line.myRule.equals(rule)) {
                line.number += number;
                return null;
            }
        }
        CartLine line = new CartLine();
        line.cartId = store.nextId();
        line.productId = r.str("productId");
        line.skuId = r.str("skuId");
        line.number = number;
        line.myRule = rule;
        user.cart.add(0, line);
        return null;
    }

    private Object getMyCartList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CartLine line : r.user().cart) {
            Store.Sku sku = store.skus.get(line.skuId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cartId", line.cartId);
            item.put("productId", line.productId);
            item.put("skuId", line.skuId);
            item.put("productImg", Store.array(sku.product, "imgList").get(0).getAsString());
            item.put("productName", Store.str(sku.product, "name"));
            item.put("productType", sku.specInfo());
            item.put("productPrice", Store.money(sku.price()));
            item.put("productNumber", String.valueOf(line.number));
            item.put("myRule", line.myRule);
            list.add(item);
        }
        return r.page(list);
    }

    private Object deleteCart(Req r) {
        Store.User user = r.user();
        Set<String> ids = ids(r.str("ids"));
        if (!user.cart.removeIf(line -> ids.contains(line.cartId))) {
            throw new ShopServer.Fail("购物车里没有这件商品");
        }
        return null;
    }

    static Set<String> ids(String commaList) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ---- postage and orders --------------------------------------------------------------------

    /** The data file's fee, free when the products' list prices, each product once, add up to "freeOver" or more. */
    private BigDecimal postage(Iterable<String> productIds) {
        JsonObject postage = store.data.getAsJsonObject("postage");
        BigDecimal goods = BigDecimal.ZERO;
        for (String id : productIds) {
            JsonObject product = store.products.get(id);
            if (product == null) {
                throw new ShopServer.Fail("商品不存在");
            }
            goods = goods.add(new BigDecimal(Store.str(product, "price")));
        }
        return goods.compareTo(new BigDecimal(Store.str(postage, "freeOver"))) >= 0
                ? BigDecimal.ZERO : new BigDecimal(Store.str(postage, "fee"));
    }

    private Object getPostFee(Req r) {
        AddressApi.address(r.user(), r.str("addressId"));
        Set<String> ids = ids(r.str("productIds"));
        if (ids.isEmpty()) {
            throw new ShopServer.Fail("没有商品");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee", Store.money(postage(ids)));
        return data;
    }

    /**
     * An unpaid order from the listed skus, priced here (the client's totals are not used); the
     * address is copied in, cart lines named by cartId are removed, stock is taken. A free product
     * needs the deposit and is claimed once; a rented one needs the deposit.
     */
    private Object createOrder(Req r) {
        Store.User user = r.user();
        AddressApi.Address address = AddressApi.address(user, r.str("addressId"));
        if (r.array("productList").size() == 0) {
            throw new ShopServer.Fail("没有商品");
        }
        Store.Order order = new Store.Order();
        order.productFee = BigDecimal.ZERO;
        Set<String> productIds = new LinkedHashSet<>();
        Set<String> cartIds = new LinkedHashSet<>();
        Map<JsonObject, Integer> taken = new LinkedHashMap<>();
        String freeProductId = null;
        for (JsonElement e : r.array("productList")) {
            Req item = new Req(store, e.getAsJsonObject(), r.base);
            Store.Sku sku = sku(item.str("productId"), item.str("skuId"));
            int number = item.integer("number", 0);
            int glassType = Store.num(sku.product, "glassType");
            int count = taken.getOrDefault(sku.product, 0) + number;
            if (number < 1 || count > Store.num(sku.product, "stock")) {
                throw new ShopServer.Fail(Store.str(sku.product, "name") + " 库存不足");
            }
            if (glassType != 0 && user.deposit.signum() <= 0) {
                throw new ShopServer.Fail("请先缴纳押金");
            }
            if (glassType == 1) {
                if (user.freeProductId != null || freeProductId != null || number > 1) {
                    throw new ShopServer.Fail("您已领取过免费眼镜");
                }
                freeProductId = Store.str(sku.product, "id");
            }
            taken.put(sku.product, count);
            Line line = new Line();
            line.productId = item.str("productId");
            line.skuId = item.str("skuId");
            line.productName = Store.str(sku.product, "name");
            line.specInfo = sku.specInfo();
            line.productPrice = Store.money(sku.price());
            line.productNumber = String.valueOf(number);
            line.productImage = Store.array(sku.product, "imgList").get(0).getAsString();
            line.myRule = item.object("myRule");
            order.lines.add(line);
            order.productFee = order.productFee.add(sku.price().multiply(BigDecimal.valueOf(number)));
            productIds.add(line.productId);
            if (!item.str("cartId").isEmpty()) {
                cartIds.add(item.str("cartId"));
            }
        }
        for (Map.Entry<JsonObject, Integer> e : taken.entrySet()) {
            e.getKey().addProperty("stock", Store.num(e.getKey(), "stock") - e.getValue());
        }
        if (freeProductId != null) {
            user.freeProductId = freeProductId;
        }
        user.cart.removeIf(line -> cartIds.contains(line.cartId));
        order.postFee = postage(productIds);
        order.orderId = store.nextId();
        order.orderCode = "MB" + order.orderId;
        order.feed = r.str("feed");
        order.receiveName = address.name;
        order.receivePhone = address.phone;
        order.receiveAddress = address.provinceName + address.cityName + address.regionName + address.detailAddress;
        user.orders.add(order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("orderNumber", order.orderCode);
        return data;
    }

    /** MyOrderModel. */
    private static Map<String, Object> listItem(Store.Order order, String base) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("orderId", order.orderId);
        item.put("orderCode", order.orderCode);
        item.put("orderStatus", order.orderStatus);
        item.put("orderFee", Store.money(order.totalFee()));
        item.put("logisticUrl", base + "m/logistics/" + order.orderCode + ".html");
        item.put("createTime", order.createTime);
        item.put("productList", order.lines);
        return item;
    }

    /** Newest first; status 0 = all, else that status. */
    private Object getOrderList(Req r) {
        int status = r.integer("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : r.user().orders) {
            if (status == 0 || order.orderStatus == status) {
                list.add(0, listItem(order, r.base));
            }
        }
        return r.page(list);
    }

    /** The paid orders, newest first. */
    private Object getServiceOrderList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order order : r.user().orders) {
            if (order.orderStatus >= 2) {
                list.add(0, listItem(order, r.base));
            }
        }
        return r.page(list);
    }

    private Object getOrderDetail(Req r) {
        Store.Order order = order(r.user(), r.need("orderId"), "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", order.orderId);
        data.put("orderCode", order.orderCode);
        data.put("createTime", order.createTime);
        data.put("orderStatus", order.orderStatus);
        data.put("productFee", Store.money(order.productFee));
        data.put("postFee", Store.money(order.postFee));
        data.put("totalFee", Store.money(order.totalFee()));
        data.put("payWay", order.payWay);
        data.put("receiveName", order.receiveName);
        data.put("receivePhone", order.receivePhone);
        data.put("receiveAddress", order.receiveAddress);
        data.put("productList", order.lines);
        return data;
    }

    /** Unpaid orders are cancelled (stock and free claim given back), done ones removed; others refused. */
    private Object deleteOrder(Req r) {
        Store.User user = r.user();
        Store.Order order = order(user, "", r.need("orderNumber"));
        if (order.orderStatus == 2 || order.orderStatus == 3) {
            throw new ShopServer.Fail("订单正在处理，不能删除");
        }
        if (order.orderStatus == 1) {
            for (Line line : order.lines) {
                JsonObject product = store.products.get(line.productId);
                product.addProperty("stock", Store.num(product, "stock") + Integer.parseInt(line.productNumber));
                if (line.productId.equals(user.freeProductId)) {
                    user.freeProductId = null;
                }
            }
        }
        user.orders.remove(order);
        r.message = "操作成功";
        return null;
    }

    /** A review of a product of a paid order of the user's, once; level 5, as no level is sent. */
    private Object addComment(Req r) {
        Store.User user = r.user();
        Store.Order order = order(user, r.need("orderId"), "");
        if (order.orderStatus < 2) {
            throw new ShopServer.Fail("订单未支付");
        }
        List<Line> lines = new ArrayList<>();
        for (Line line : order.lines) {
            if (line.productId.equals(r.str("productId")) && line.isComment == 0) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new ShopServer.Fail("没有可评价的商品");
        }
        if (r.str("comment").isEmpty()) {
            throw new ShopServer.Fail("请填写评价");
        }
        List<String> pictures = new ArrayList<>();
        for (JsonElement e : r.array("picturs")) {
            pictures.add(e.getAsString());
        }
        store.comments.add(new Store.Comment(r.str("productId"), user.phone, user.headImage, "5", Store.now(),
                r.str("comment"), lines.get(0).specInfo, pictures.toArray(new String[0])));
        for (Line line : lines) {
            line.isComment = 1;
        }
        return null;
    }

    /** A cart line; its product fields are joined in when listed. */
    static final class CartLine {
        String cartId;
        String productId;
        String skuId;
        int number;
        JsonObject myRule;
    }

    /** An order line, as MyOrderModel.Product reads it. */
    static final class Line {
        String productId;
        transient String skuId;
        String productName;
        String specInfo;
        String productPrice;
        String productNumber;
        String productImage;
        int isComment;
        transient JsonObject myRule;
    }
}
