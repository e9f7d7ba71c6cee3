package com.android.maibai.common.beans;

import java.io.Serializable;

/**
 * Wallet of getMyBalanceInfo; balance and deposit are money strings. Travels as Serializable.
 */
public class BagModel implements Serializable {
    private String balance;//零钱
    private String deposit;//押金
    private FreeInfo freeInfo;//免费领取的商品

    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }

    public FreeInfo getFreeInfo() {
        return freeInfo;
    }

    /**
     * Product taken for free against the deposit; productImg is a full URL.
     */
    public static class FreeInfo implements Serializable {
        private String productImg;//图片
        private String productName;//名称
        private String productDes;//描述

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductDes() {
            return productDes;
        }
    }
}
