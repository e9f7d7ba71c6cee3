package com.android.maibai.common.beans;

/**
 * Hot search tag of getHotSearch; a history entry is a tag with only a name.
 */
public class HotSearchModel {
    private String tagName;//标签名
    private String tagId;//标签 ID

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagId() {
        return tagId;
    }
}
