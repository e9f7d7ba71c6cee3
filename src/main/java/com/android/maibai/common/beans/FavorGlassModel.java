/*
 * Holds one favorited glasses entry: a like id, type and level labels, a creation time kept as
 * display text, and an array of image URLs, all passed through getters and setters unchanged.
 */
package com.android.maibai.common.beans;

public class FavorGlassModel {
    private String likeId;
    private String glassType;//"新生代代表款",
    private String glassLevel;//"满天星 ",
    private String createTime;//"6小时前",
    private String[] glassImgs;//图片

    public String getLikeId() {
        return likeId;
    }

    public void setLikeId(String likeId) {
        this.likeId = likeId;
    }

    public String getGlassType() {
        return glassType;
    }

    public void setGlassType(String glassType) {
        this.glassType = glassType;
    }

    public String getGlassLevel() {
        return glassLevel;
    }

    public void setGlassLevel(String glassLevel) {
        this.glassLevel = glassLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String[] getGlassImgs() {
        return glassImgs;
    }

    /**
     * The array is stored by reference, so later changes to the caller's array show up through
     * getGlassImgs.
     */
    public void setGlassImgs(String[] glassImgs) {
        this.glassImgs = glassImgs;
    }
}
