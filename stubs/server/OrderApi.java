package server;

import com.google.gson.JsonObject;

import java.util.Map;

/** api.md 6.6: cart, postage, orders and reviews. */
final class OrderApi {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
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
