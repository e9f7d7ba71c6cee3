package com.android.maibai.common.beans.event;

/**
 * Posted when a like was added or removed; likeType 2 = product.
 */
public class LikeEvent {
    private int likeType;

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }
}
