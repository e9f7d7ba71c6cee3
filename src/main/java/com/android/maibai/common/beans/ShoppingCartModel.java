/*
 * Represents one cart line (IDs, image path, name, spec, price and quantity as strings) together
 * with an optional nested RuleInfo prescription. Both the line and RuleInfo are Parcelable, so a
 * line and its prescription travel together in one Parcel. writeToParcel writes eight strings and
 * then the nested RuleInfo, and the Parcel constructor reads them back in that order. RuleInfo
 * itself writes and reads eight strings in matching order. Outside the Parcel path, both classes
 * expose getters only.
 */
package com.android.maibai.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Line of the shopping cart (getMyCartList); handed to ShoppingCartFragment as a Parcelable list.
 */
public class ShoppingCartModel implements Parcelable {
    private String cartId;//购物车 ID
    private String productId;//商品 ID
    private String skuId;//SKU
    private String productImg;//图片(相对路径)
    private String productName;//商品名称
    private String productType;//规格
    private String productPrice;//价格
    private String productNumber;//数量
    /**
     * Nested Parcelable that may be null. writeParcelable records a null and readParcelable
     * returns null for it, so a line without a prescription round-trips.
     */
    private RuleInfo myRule;//验光单

    public ShoppingCartModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reading cartId and
     * productId the other way round, for example, would silently swap the two IDs.
     */
    protected ShoppingCartModel(Parcel in) {
        cartId = in.readString();
        productId = in.readString();
        skuId = in.readString();
        productImg = in.readString();
        productName = in.readString();
        productType = in.readString();
        productPrice = in.readString();
        productNumber = in.readString();
        // Needs RuleInfo's class loader because readParcelable uses it to find the class named in
        // the Parcel, and the framework's default loader cannot see app classes.
        myRule = in.readParcelable(RuleInfo.class.getClassLoader());
    }

    /**
     * Lets Parcel rebuild lines, including lists of lines, through the Parcel constructor.
     */
    public static final Creator<ShoppingCartModel> CREATOR = new Creator<ShoppingCartModel>() {
        @Override
        public ShoppingCartModel createFromParcel(Parcel in) {
            return new ShoppingCartModel(in);
        }

        @Override
        public ShoppingCartModel[] newArray(int size) {
            return new ShoppingCartModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because neither class carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cartId);
        dest.writeString(productId);
        dest.writeString(skuId);
        dest.writeString(productImg);
        dest.writeString(productName);
        dest.writeString(productType);
        dest.writeString(productPrice);
        dest.writeString(productNumber);
        // flags is passed on so the nested RuleInfo is written with the same flags as this line.
        dest.writeParcelable(myRule, flags);
    }

    public String getCartId() {
        return cartId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public RuleInfo getMyRule() {
        return myRule;
    }

    /**
     * Prescription the line was put in the cart with; same keys as CreateOrderModel.MyRule.
     */
    public static class RuleInfo implements Parcelable {
        private String leftSize;//左眼度数
        private String rightSize;//右眼度数
        private String eyeDistance;//瞳距
        private String leftLightSize;//左眼光度数
        private String rightLightSize;//右眼光度数
        private String leftLocal;//左镜片轴度
        private String rightLocal;//右镜片轴度
        private String fromSource;//来自

        public RuleInfo() {
        }

        /**
         * Follows the same order rule as the outer class: eight readString calls match the eight
         * writeString calls in writeToParcel, leftSize first and fromSource last.
         */
        protected RuleInfo(Parcel in) {
            leftSize = in.readString();
            rightSize = in.readString();
            eyeDistance = in.readString();
            leftLightSize = in.readString();
            rightLightSize = in.readString();
            leftLocal = in.readString();
            rightLocal = in.readString();
            fromSource = in.readString();
        }

        /**
         * Looked up by the framework under the name CREATOR; newArray returns an array of nulls of
         * the requested size.
         */
        public static final Creator<RuleInfo> CREATOR = new Creator<RuleInfo>() {
            @Override
            public RuleInfo createFromParcel(Parcel in) {
                return new RuleInfo(in);
            }

            @Override
            public RuleInfo[] newArray(int size) {
                return new RuleInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leftSize);
            dest.writeString(rightSize);
            dest.writeString(eyeDistance);
            dest.writeString(leftLightSize);
            dest.writeString(rightLightSize);
            dest.writeString(leftLocal);
            dest.writeString(rightLocal);
            dest.writeString(fromSource);
        }

        public String getLeftSize() {
            return leftSize;
        }

        public String getRightSize() {
            return rightSize;
        }

        public String getEyeDistance() {
            return eyeDistance;
        }

        public String getLeftLightSize() {
            return leftLightSize;
        }

        public String getRightLightSize() {
            return rightLightSize;
        }

        public String getLeftLocal() {
            return leftLocal;
        }

        public String getRightLocal() {
            return rightLocal;
        }

        public String getFromSource() {
            return fromSource;
        }
    }
}
