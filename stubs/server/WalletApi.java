package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * api.md 6.5: wallet, deposit and payments. WeChat and Alipay prepay orders are made here, but
 * nothing here confirms one: an order or recharge is paid only through ShopServer.confirmPayment
 * (tests) or, for orders, by the balance with the pay password.
 */
final class WalletApi {

    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ShopServer.Method> m) {
        m.put("getMyBalanceInfo", this::getMyBalanceInfo);
        m.put("getPayInfoList", r -> r.user().statement);
        m.put("addBalance", this::addBalance);
        m.put("getRechargeOrderPayResult", this::getRechargeOrderPayResult);
        m.put("getPrePayId", this::getPrePayId);
        m.put("payByBalance", this::payByBalance);
        m.put("getOrderPayResult", this::getOrderPayResult);
        m.put("returnMoney", this::returnMoney);
    }

    private Object getMyBalanceInfo(Req r) {
        Store.User user = r.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", Store.money(user.balance));
        data.put("deposit", Store.money(user.deposit));
        if (user.freeProductId != null) {
            JsonObject product = store.products.get(user.freeProductId);
            Map<String, Object> free = new LinkedHashMap<>();
            free.put("productImg", Store.full(r.base, Store.array(product, "imgList").get(0).getAsString()));
            free.put("productName", Store.str(product, "name"));
            free.put("productDes", Store.str(product, "detailContent").replaceAll("<[^>]*>", ""));
            data.put("freeInfo", free);
        }
        return data;
    }

    /** A pending top-up (type 1) or deposit (type 2) order with its prepay. */
    private Object addBalance(Req r) {
        Store.User user = r.user();
        int type = r.integer("type", 0);
        int payMethod = payMethod(r);
        BigDecimal fee = r.money("fee");
        if (type != 1 && type != 2) {
            throw new ShopServer.Fail("充值类型有误");
        }
        if (fee.signum() <= 0) {
            throw new ShopServer.Fail("金额有误");
        }
        if (type == 2 && user.deposit.signum() > 0) {
            throw new ShopServer.Fail("已缴纳押金");
        }
        String number = "R" + store.nextId();
        store.recharges.put(number, new Store.Recharge(number, user, type, payMethod, fee));
        return prepay(number, payMethod, fee);
    }

    private static int payMethod(Req r) {
        int payMethod = r.integer("payMethod", 0);
        if (payMethod != 1 && payMethod != 2) {
            throw new ShopServer.Fail("支付方式有误");
        }
        return payMethod;
    }

    /**
     * The prepay the app hands to the payment SDK: for WeChat the PayReq fields, for Alipay the
     * order string in prePayId. Logged as "Prepay &lt;number&gt; by &lt;WeChat|Alipay&gt;: &lt;amount&gt;".
     */
    private Map<String, Object> prepay(String number, int payMethod, BigDecimal fee) {
        String prePayId = (payMethod == 1 ? "wx" : "ali") + store.nextId();
        store.server.log("Prepay " + number + " by " + (payMethod == 1 ? "WeChat" : "Alipay") + ": " + Store.money(fee));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNumber", number);
        if (payMethod == 1) {
            data.put("prePayId", prePayId);
            data.put("appid", "YOUR_WECHAT_APP_ID");
            data.put("partnerid", "1900000000");
            data.put("prepayid", prePayId);
            data.put("package", "Sign=WXPay");
            data.put("noncestr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // In this stub the sign is only the hex hashCode of the prepay id joined to the order
            // number. WeChat Pay instead computes the PayReq sign over the request fields with the
            // merchant's key.
            data.put("sign", Integer.toHexString((prePayId + number).hashCode()));
        } else {
            // In this stub the Alipay order string holds only three plain parameters and no
            // signature. The order string that Alipay's app SDK takes is signed by the merchant
            // and also carries fields such as app_id and method.
            data.put("prePayId", "out_trade_no=" + number + "&total_amount=" + Store.money(fee) + "&trade_no=" + prePayId);
        }
        return data;
    }

    private Object getRechargeOrderPayResult(Req r) {
        Store.Recharge recharge = store.recharges.get(r.str("orderNumber"));
        if (recharge == null || recharge.user != r.user()) {
            throw new ShopServer.Fail("订单不存在");
        }
        if (!recharge.paid) {
            throw new ShopServer.Fail("尚未支付");
        }
        return null;
    }

    private Object getPrePayId(Req r) {
        int payMethod = payMethod(r);
        Store.Order order = OrderApi.order(r.user(), "", r.str("orderNumber"));
        if (order.orderStatus != 1) {
            throw new ShopServer.Fail("订单已支付");
        }
        order.prepayMethod = payMethod;
        return prepay(order.orderCode, payMethod, order.totalFee());
    }

    private Object payByBalance(Req r) {
        Store.User user = r.user();
        Store.Order order = OrderApi.order(user, r.str("orderId"), r.str("orderNumber"));
        AccountApi.checkPayPassword(user, r.str("password"));
        if (order.orderStatus != 1) {
            throw new ShopServer.Fail("订单已支付");
        }
        BigDecimal total = order.totalFee();
        if (user.balance.compareTo(total) < 0) {
            throw new ShopServer.Fail("余额不足");
        }
        user.balance = user.balance.subtract(total);
        user.statement.add(0, new Store.Statement("订单 " + order.orderCode, -total.floatValue(), "零钱"));
        order.orderStatus = 2;
        order.payWay = "0";
        r.message = "支付成功";
        return null;
    }

    private Object getOrderPayResult(Req r) {
        Store.Order order = OrderApi.order(r.user(), "", r.str("orderNumber"));
        if (order.orderStatus == 1) {
            throw new ShopServer.Fail("尚未支付");
        }
        return null;
    }

    /** Refunds the whole deposit (to where it was paid from, not to the balance). */
    private Object returnMoney(Req r) {
        Store.User user = r.user();
        if (user.deposit.signum() <= 0) {
            throw new ShopServer.Fail("没有可退的押金");
        }
        if (r.integer("cause", 0) < 1) {
            throw new ShopServer.Fail("请选择退款原因");
        }
        user.statement.add(0, new Store.Statement("退还押金", -user.deposit.floatValue(), "原路退回"));
        user.deposit = BigDecimal.ZERO;
        r.message = "退款成功";
        return null;
    }
}
