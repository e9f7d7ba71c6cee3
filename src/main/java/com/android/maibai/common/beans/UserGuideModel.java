package com.android.maibai.common.beans;

/**
 * Guide entry shown on the My tab when logged out; imgUrl is a full URL.
 */
public class UserGuideModel {
    private String imgUrl;//图片
    private String title;//标题
    private String url;//链接

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
