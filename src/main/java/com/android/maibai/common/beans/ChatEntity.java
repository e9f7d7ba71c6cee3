package com.android.maibai.common.beans;

/**
 * One chat line of the customer service window; role 0 = robot (left), 1 = user (right).
 */
public class ChatEntity {
    private int role;//0 机器人, 1 用户
    private String content;//内容

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
