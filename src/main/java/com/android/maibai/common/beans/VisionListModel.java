/*
 * Holds one vision article: id, title, detail URL, relative image path and description as strings,
 * plus the view count, liked flag and recommend flag as ints.
 */
package com.android.maibai.common.beans;

/**
 * Vision article of viewList; detailUrl is a full URL, recommend 1 = badge.
 */
public class VisionListModel {
    private String id;//ID
    private String title;//标题
    private String detailUrl;//详情地址
    private String imgUrl;//图片(相对路径)
    private String description;//描述
    private int scan;//浏览数
    private int isLiked;//是否收藏
    private int recommend;//是否推荐

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getScan() {
        return scan;
    }

    /**
     * scan and isLiked are the only fields with setters, so callers can adjust an item's count and
     * liked state in place.
     */
    public void setScan(int scan) {
        this.scan = scan;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getRecommend() {
        return recommend;
    }
}
