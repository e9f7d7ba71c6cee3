/*
 * Carries the data for placing an order (product, SKU, fees, address, lens prescription, quantity,
 * cart and instalment ids) between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The nested MyRule prescription
 * goes into the parcel as its own Parcelable, between addressId and imgUrl. Every field is a
 * String except number, an int, and myRule.
 */
package com.android.maibai.common.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderModel implements Parcelable {

  private String productId;//商品ID
  private String skuId;//商品型号ID
  /**
   * totalFee and productPrice are strings, so nothing here parses, checks or adds them up.
   */
  private String totalFee;//总金额
  private String addressId;//地址ID
  private MyRule myRule;//眼睛度数
  private String imgUrl;//图片
  private String productName;//商品名称
  private String productPrice;//商品价格
  private String glassName;//镀膜
  private int number;//数量
  private String cartId;//当从购物车进来的时候，会有个cartId
  private String stageId;//分期付款ID

  /**
   * Prescription values for the order, all kept as strings. Its nine fields are parcelled in
   * declaration order, and its Parcel constructor reads them back in that same order.
   */
  public static class MyRule implements Parcelable {
    private String leftSize;//左眼近视度数
    private String rightSize;//右眼近视度数
    private String eyeDistance;//瞳距
    private String leftLightSize;//左眼光度数
    private String rightLightSize;//右眼光度数
    private String leftLocal;//左镜片轴度
    private String rightLocal;//右镜片轴度
    private String customSize;//自定义
    private String fromSource;//来自

    public MyRule() {
    }

    protected MyRule(Parcel in) {
      leftSize = in.readString();
      rightSize = in.readString();
      eyeDistance = in.readString();
      leftLightSize = in.readString();
      rightLightSize = in.readString();
      leftLocal = in.readString();
      rightLocal = in.readString();
      customSize = in.readString();
      fromSource = in.readString();
    }

    /**
     * Parcel.readParcelable in the outer class uses this creator to rebuild a MyRule; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<MyRule> CREATOR = new Creator<MyRule>() {
      @Override
      public MyRule createFromParcel(Parcel in) {
        return new MyRule(in);
      }

      @Override
      public MyRule[] newArray(int size) {
        return new MyRule[size];
      }
    };

    public String getLeftSize() {
      return leftSize;
    }

    public void setLeftSize(String leftSize) {
      this.leftSize = leftSize;
    }

    public String getRightSize() {
      return rightSize;
    }

    public void setRightSize(String rightSize) {
      this.rightSize = rightSize;
    }

    public String getEyeDistance() {
      return eyeDistance;
    }

    public void setEyeDistance(String eyeDistance) {
      this.eyeDistance = eyeDistance;
    }

    public String getLeftLightSize() {
      return leftLightSize;
    }

    public void setLeftLightSize(String leftLightSize) {
      this.leftLightSize = leftLightSize;
    }

    public String getRightLightSize() {
      return rightLightSize;
    }

    public void setRightLightSize(String rightLightSize) {
      this.rightLightSize = rightLightSize;
    }

    public String getLeftLocal() {
      return leftLocal;
    }

    public void setLeftLocal(String leftLocal) {
      this.leftLocal = leftLocal;
    }

    public String getRightLocal() {
      return rightLocal;
    }

    public void setRightLocal(String rightLocal) {
      this.rightLocal = rightLocal;
    }

    public String getCustomSize() {
      return customSize;
    }

    public void setCustomSize(String customSize) {
      this.customSize = customSize;
    }

    public String getFromSource() {
      return fromSource;
    }

    public void setFromSource(String fromSource) {
      this.fromSource = fromSource;
    }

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
      dest.writeString(customSize);
      dest.writeString(fromSource);
    }
  }

  /**
   * Leaves every field null and number at 0 until the setters fill them.
   */
  public CreateOrderModel() {
  }

  /**
   * Reads in the exact order that writeToParcel writes, so number comes third, right after skuId,
   * and not where it is declared. Moving a read or write on one side only shifts every later read
   * onto the wrong field.
   */
  protected CreateOrderModel(Parcel in) {
    productId = in.readString();
    skuId = in.readString();
    number = in.readInt();
    totalFee = in.readString();
    addressId = in.readString();
    // MyRule's class loader lets the Parcel find MyRule.CREATOR. A null myRule written by
    // writeParcelable reads back as null, so getMyRule can return null after a round trip.
    myRule = in.readParcelable(MyRule.class.getClassLoader());
    imgUrl = in.readString();
    productName = in.readString();
    productPrice = in.readString();
    glassName = in.readString();
    cartId = in.readString();
    stageId = in.readString();
  }

  public static final Creator<CreateOrderModel> CREATOR = new Creator<CreateOrderModel>() {
    @Override
    public CreateOrderModel createFromParcel(Parcel in) {
      return new CreateOrderModel(in);
    }

    @Override
    public CreateOrderModel[] newArray(int size) {
      return new CreateOrderModel[size];
    }
  };


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(productId);
    dest.writeString(skuId);
    dest.writeInt(number);
    dest.writeString(totalFee);
    dest.writeString(addressId);
    // The same flags are passed on, so the nested MyRule is written under the flags its parent was
    // given.
    dest.writeParcelable(myRule, flags);
    dest.writeString(imgUrl);
    dest.writeString(productName);
    dest.writeString(productPrice);
    dest.writeString(glassName);
    dest.writeString(cartId);
    dest.writeString(stageId);
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getSkuId() {
    return skuId;
  }

  public void setSkuId(String skuId) {
    this.skuId = skuId;
  }

  public String getTotalFee() {
    return totalFee;
  }

  public void setTotalFee(String totalFee) {
    this.totalFee = totalFee;
  }

  public String getAddressId() {
    return addressId;
  }

  public void setAddressId(String addressId) {
    this.addressId = addressId;
  }

  public MyRule getMyRule() {
    return myRule;
  }

  public void setMyRule(MyRule myRule) {
    this.myRule = myRule;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getProductPrice() {
    return productPrice;
  }

  public void setProductPrice(String productPrice) {
    this.productPrice = productPrice;
  }

  public String getGlassName() {
    return glassName;
  }

  public void setGlassName(String glassName) {
    this.glassName = glassName;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public String getCartId() {
    return cartId;
  }

  public void setCartId(String cartId) {
    this.cartId = cartId;
  }

  public String getStageId() {
    return stageId;
  }

  public void setStageId(String stageId) {
    this.stageId = stageId;
  }
}
