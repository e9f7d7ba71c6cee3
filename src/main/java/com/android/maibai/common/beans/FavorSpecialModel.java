/*
 * Holds one favorited special topic: a like id plus the topic's own id, name, description, image
 * and page URL, all strings passed through plain getters and setters with no validation.
 */
package com.android.maibai.common.beans;

public class FavorSpecialModel {
    /**
     * likeId is kept apart from specialId, so the favorite record and the topic it points at each
     * carry their own id.
     */
    private String likeId;
    private String specialId;//special-010
    private String specialName;//大咖新作
    private String specialDes;//“顶尖导演的超烧酷作，百变沧海之美"
    private String specialImg;
    /**
     * specialUrl is stored as given, and nothing here checks that it is a well-formed URL.
     */
    private String specialUrl;//"http://www.example.example/1111.html"

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getSpecialDes() {
        return specialDes;
    }

    public void setSpecialDes(String specialDes) {
        this.specialDes = specialDes;
    }

    public String getSpecialImg() {
        return specialImg;
    }

    public void setSpecialImg(String specialImg) {
        this.specialImg = specialImg;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }
}
