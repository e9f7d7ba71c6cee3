/*
 * Holds the URLs the app uses for inviting friends, the purchase-success page, sharing the app,
 * and three help images, all as strings with plain accessors.
 */
package com.android.maibai.common.beans;

/**
 * UserInfo keeps one shared instance of this type. Its getShareAndQuestionInfo creates an empty
 * one when none has been set, so each getter here returns null until setShareAndQuestionInfo
 * stores a filled instance.
 */
public class ShareAndQuestionInfo {

  private String inviteFriendUrl;//我要邀请好友的连接
  private String buySuccessUrl;//购买成功的页面连接
  private String shareAppUrl;//分享后跳下载的连接
  private String useMaibaiImageUrl;//如何使用购买结果的图片
  private String aboutBalanceImageUrl;//关于余额的图片
  private String aboutFreeProductImageUrl;//关于免费商品的图片

  public String getInviteFriendUrl() {
    return inviteFriendUrl;
  }

  public void setInviteFriendUrl(String inviteFriendUrl) {
    this.inviteFriendUrl = inviteFriendUrl;
  }

  public String getBuySuccessUrl() {
    return buySuccessUrl;
  }

  public void setBuySuccessUrl(String buySuccessUrl) {
    this.buySuccessUrl = buySuccessUrl;
  }

  public String getShareAppUrl() {
    return shareAppUrl;
  }

  public void setShareAppUrl(String shareAppUrl) {
    this.shareAppUrl = shareAppUrl;
  }

  public String getUseMaibaiImageUrl() {
    return useMaibaiImageUrl;
  }

  public void setUseMaibaiImageUrl(String useMaibaiImageUrl) {
    this.useMaibaiImageUrl = useMaibaiImageUrl;
  }

  public String getAboutBalanceImageUrl() {
    return aboutBalanceImageUrl;
  }

  public void setAboutBalanceImageUrl(String aboutBalanceImageUrl) {
    this.aboutBalanceImageUrl = aboutBalanceImageUrl;
  }

  public String getAboutFreeProductImageUrl() {
    return aboutFreeProductImageUrl;
  }

  public void setAboutFreeProductImageUrl(String aboutFreeProductImageUrl) {
    this.aboutFreeProductImageUrl = aboutFreeProductImageUrl;
  }

  @Override
  public String toString() {
    // Every one of the six fields appears, with null printed as null.
    return "ShareAndQuestionInfo{" +
            "inviteFriendUrl='" + inviteFriendUrl + '\'' +
            ", buySuccessUrl='" + buySuccessUrl + '\'' +
            ", shareAppUrl='" + shareAppUrl + '\'' +
            ", useMaibaiImageUrl='" + useMaibaiImageUrl + '\'' +
            ", aboutBalanceImageUrl='" + aboutBalanceImageUrl + '\'' +
            ", aboutFreeProductImageUrl='" + aboutFreeProductImageUrl + '\'' +
            '}';
  }
}
