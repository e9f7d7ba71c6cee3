/*
 * Describes a product given free or on lease, with its price, original price and a nested Lease of
 * tag, fee, rule and rule-fee strings, and moves it between Android components as a Parcelable.
 * The outer class writes its five strings first and then the Lease as a nested Parcelable. Lease
 * writes its four strings in declaration order. Each constructor reads back in the same order its
 * writeToParcel uses, and the outer toString embeds Lease.toString.
 */
package com.android.maibai.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeGiveModel implements Parcelable {
    private String id;//商品 ID
    private String imgUrl;//缩略图地址
    private String name;//商品名称
    private String price;//商品价格
    private String originPrice;//原价
    private Lease lease;//租赁
    /**
     * Leaves every field null, including lease, until the setters fill them.
     */
    public FreeGiveModel() {
    }

    /**
     * Reads the five string fields and the lease, in the order writeToParcel writes them.
     */
    protected FreeGiveModel(Parcel in) {
        id = in.readString();
        imgUrl = in.readString();
        name = in.readString();
        price = in.readString();
        originPrice = in.readString();
        // Lease's class loader lets the Parcel reach Lease.CREATOR. A null lease written by
        // writeParcelable reads back as null, so getLease can return null after a round trip.
        lease = in.readParcelable(Lease.class.getClassLoader());
    }

    /**
     * Parcel reads use this creator to rebuild a FreeGiveModel; newArray only allocates an array
     * of nulls of the given size.
     */
    public static final Creator<FreeGiveModel> CREATOR = new Creator<FreeGiveModel>() {
        @Override
        public FreeGiveModel createFromParcel(Parcel in) {
            return new FreeGiveModel(in);
        }

        @Override
        public FreeGiveModel[] newArray(int size) {
            return new FreeGiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, imgUrl, name, price, originPrice, lease; keep this order in step with
     * FreeGiveModel(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(originPrice);
        // The same flags are passed down to Lease.writeToParcel.
        dest.writeParcelable(lease, flags);
    }

    /**
     * All four lease values are kept as strings, with no parsing or range check.
     */
    public static class Lease implements Parcelable{
        private String leaseTag;//租赁标签
        private String leasePrice;//租赁费
        private String leaseRule;//规则
        private String leaseRulePrice;//规则费

        public Lease() {
        }

        /**
         * Reads leaseTag, leasePrice, leaseRule, then leaseRulePrice, the order writeToParcel
         * below uses. All four are strings, so reordering only one side swaps values between
         * fields without any error.
         */
        protected Lease(Parcel in) {
            leaseTag = in.readString();
            leasePrice = in.readString();
            leaseRule = in.readString();
            leaseRulePrice = in.readString();
        }

        public static final Creator<Lease> CREATOR = new Creator<Lease>() {
            @Override
            public Lease createFromParcel(Parcel in) {
                return new Lease(in);
            }

            @Override
            public Lease[] newArray(int size) {
                return new Lease[size];
            }
        };

        public String getLeaseTag() {
            return leaseTag;
        }

        public void setLeaseTag(String leaseTag) {
            this.leaseTag = leaseTag;
        }

        public String getleasePrice() {
            return leasePrice;
        }

        public void setleasePrice(String leasePrice) {
            this.leasePrice = leasePrice;
        }

        public String getLeaseRule() {
            return leaseRule;
        }

        public void setLeaseRule(String leaseRule) {
            this.leaseRule = leaseRule;
        }

        public String getLeaseRulePrice() {
            return leaseRulePrice;
        }

        public void setLeaseRulePrice(String leaseRulePrice) {
            this.leaseRulePrice = leaseRulePrice;
        }

        @Override
        public String toString() {
            // Prints all four fields; by string concatenation a null field shows as the word null.
            return "Lease{" +
                    "leaseTag='" + leaseTag + '\'' +
                    ", leasePrice='" + leasePrice + '\'' +
                    ", leaseRule='" + leaseRule + '\'' +
                    ", leaseRulePrice='" + leaseRulePrice + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leaseTag);
            dest.writeString(leasePrice);
            dest.writeString(leaseRule);
            dest.writeString(leaseRulePrice);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Lease getLease() {
        return lease;
    }

    public void setLease(Lease lease) {
        this.lease = lease;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    @Override
    public String toString() {
        // The lease part is the Lease's own toString, or null when no lease is set.
        return "FreeGiveModel{" +
                "id='" + id + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", lease=" + lease +
                '}';
    }
}
