/*
 * Built in code rather than parsed. The constructor sets all three fields: icon and title hold
 * integer resource ids, and code holds a string key.
 */
package com.app.my.beans;

/**
 * 我的页面菜单项：图标、标题（资源 id）和菜单代码
 */
public class MeMenuBean {
    public int icon;
    public int title;
    public String code;

    public MeMenuBean(int icon, int title, String code) {
        this.icon = icon;
        this.title = title;
        this.code = code;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
