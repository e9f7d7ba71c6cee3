/*
 * Describes one order from the order lists: identifiers, a numeric status, fee and time as
 * strings, and a list of Product entries. The outer class is read-only through getters. The nested
 * Product has a no-arg constructor and setters, and can cross component boundaries as a
 * Parcelable. A Product written with writeToParcel is rebuilt by CREATOR through the Parcel
 * constructor, which reads the same seven fields in the same order.
 */
package com.android.maibai.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Order of getOrderList / getServiceOrderList; orderStatus 1 待付款, 2 待发货, 3 配送中, 4 已完成, else 已取消.
 */
public class MyOrderModel {
    private String orderId;//订单 ID
    private String orderCode;//订单号
    /**
     * Read as an int. Under the class comment's coding, an unset status stays at the default 0,
     * which falls into the "else" branch and counts as cancelled.
     */
    private int orderStatus;//订单状态
    private String orderFee;//订单金额
    private String logisticUrl;//物流地址
    private String createTime;//下单时间
    /**
     * Returned as is by getProductList, so changes made through the getter affect this order.
     */
    private List<Product> productList;//商品

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getLogisticUrl() {
        return logisticUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<Product> getProductList() {
        return productList;
    }

    /**
     * One product of the order; goes to the review page as a Parcelable carrying every field.
     */
    public static class Product implements Parcelable {
        private String productId;//商品 ID
        private String productName;//商品名称
        private String specInfo;//规格
        private String productPrice;//价格
        private String productNumber;//数量
        private String productImage;//图片
        private int isComment;//是否已评价

        /**
         * Leaves every string null and isComment 0, for callers that fill a Product through the
         * setters.
         */
        public Product() {
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. Swapping, say,
         * productName and specInfo here would silently put the spec into the name.
         */
        protected Product(Parcel in) {
            productId = in.readString();
            productName = in.readString();
            specInfo = in.readString();
            productPrice = in.readString();
            productNumber = in.readString();
            productImage = in.readString();
            isComment = in.readInt();
        }

        /**
         * The framework looks up this static field by the name CREATOR to rebuild Product
         * instances; newArray only allocates, leaving every slot null.
         */
        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because no file descriptors are carried.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(productName);
            dest.writeString(specInfo);
            dest.writeString(productPrice);
            dest.writeString(productNumber);
            dest.writeString(productImage);
            dest.writeInt(isComment);
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(String specInfo) {
            this.specInfo = specInfo;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }
    }
}
