/*
 * Holds the full detail of one order: codes and time, a numeric status, the fee breakdown and pay
 * way as strings, the receiver's contact data, and a list of OrderProduct lines. Both classes
 * expose only getters. Unlike MyOrderModel.Product, OrderProduct is not Parcelable, and it reports
 * isComment through a getter.
 */
package com.android.maibai.common.beans;

import java.util.List;

/**
 * Order of getOrderDetail; payWay "0" 零钱, "1" 微信, "2" 支付宝.
 */
public class OrderDetailModel {
    private String orderId;//订单 ID
    private String orderCode;//订单号
    private String createTime;//下单时间
    /**
     * Uses the same 1 to 4 coding as MyOrderModel; an unset status stays 0, outside that range.
     */
    private int orderStatus;//1 待付款, 2 待发货, 3 配送中, 4 已完成
    private String productFee;//商品金额
    private String postFee;//运费
    /**
     * Kept as text like the other fees; nothing here checks that it equals productFee plus
     * postFee.
     */
    private String totalFee;//合计
    /**
     * A string, not an int, so comparisons against the codes in the class comment need string
     * equality, e.g. "1".equals(payWay), not ==.
     */
    private String payWay;//支付方式
    private String receiveName;//收件人
    private String receivePhone;//电话
    private String receiveAddress;//收货地址
    private List<OrderProduct> productList;//商品

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getProductFee() {
        return productFee;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public List<OrderProduct> getProductList() {
        return productList;
    }

    /**
     * One product of the order; same fields as MyOrderModel.Product.
     */
    public static class OrderProduct {
        private String productId;//商品 ID
        private String productImage;//图片
        private String productName;//商品名称
        private String specInfo;//规格
        private String productPrice;//价格
        private String productNumber;//数量
        private int isComment;//是否已评价

        public String getProductId() {
            return productId;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public int getIsComment() {
            return isComment;
        }
    }
}
