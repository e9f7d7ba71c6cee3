/*
 * Read-only holder of one review: every field has a getter and none has a setter.
 */
package com.android.maibai.common.beans;

/**
 * Product review of commentList; level is "1".."5".
 */
public class MoreAppraiseModel {
    private String[] imgList;//晒图(相对路径)
    private String userHeader;//头像(相对路径)
    private String level;//评价等级
    private String userName;//用户名
    private String time;//时间
    private String content;//内容
    private String productInfo;//商品规格
    private int likes;//点赞数

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getImgList() {
        return imgList;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public String getLevel() {
        return level;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getProductInfo() {
        return productInfo;
    }

    /**
     * An int, so a review with no likes set reads 0.
     */
    public int getLikes() {
        return likes;
    }
}
