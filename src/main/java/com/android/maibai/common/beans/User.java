/*
 * Holds the logged-in user's profile: names, phone and head image as strings, several int status
 * and count fields, balance and deposit as floats, and an invite code. Every field has a getter
 * and only isInvited has a setter, so isInvited is the one value callers can change on an existing
 * instance.
 */
package com.android.maibai.common.beans;

/**
 * The logged-in user, as getUserInfo sends it.
 */
public class User {

    private String nickname;
    private String realName;
    private String phoneNumber;
    private String headImage;
    private int realNameStatus;
    private int hasPayPwd;
    private String servicePhone;
    /**
     * waitPay through waitComment are plain ints that stay 0 when unset.
     */
    private int waitPay;
    private int waitSend;
    private int waitAccept;
    private int waitComment;
    private int authShopStatus;
    private int masterLevel;
    private float myBalance;
    private float myDeposit;
    private String inviteCode;
    private int isInvited;

    public String getNickname() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public int getHasPayPwd() {
        return hasPayPwd;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitSend() {
        return waitSend;
    }

    public int getWaitAccept() {
        return waitAccept;
    }

    public int getWaitComment() {
        return waitComment;
    }

    public int getAuthShopStatus() {
        return authShopStatus;
    }

    public int getMasterLevel() {
        return masterLevel;
    }

    public float getMyBalance() {
        return myBalance;
    }

    public float getMyDeposit() {
        return myDeposit;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsInvited() {
        return isInvited;
    }

    /**
     * The only setter; it changes the flag on this instance alone.
     */
    public void setIsInvited(int isInvited) {
        this.isInvited = isInvited;
    }
}
