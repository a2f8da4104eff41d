/*
 * Holds the popup's image, name, link fields and url as public strings filled from the response.
 * The getters only return those fields and add no logic.
 */
package com.app.my.beans;

/**
 * 启动活动弹窗（basic/atvert/GetActive）
 */
public class ActiveBean {
    public String image;
    public String link_in;
    public String link_objid;
    public String name;
    public String url;

    public String getImage() {
        return image;
    }

    public String getLink_in() {
        return link_in;
    }

    public String getLink_objid() {
        return link_objid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
