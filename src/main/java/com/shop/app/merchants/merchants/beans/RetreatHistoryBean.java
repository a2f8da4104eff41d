/*
 * One entry in a refund's history: avatar, name, formatted time, log text and a list of pictures.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;
import java.util.ArrayList;

/**
 * 退款协商记录
 */
public class RetreatHistoryBean {
    public String avatar;
    public String name;
    public String format_time;
    public String log_str;
    /**
     * Declared as ArrayList rather than List and returned as it is; it may be null when no
     * pictures were set.
     */
    public ArrayList<String> pics;

    public String getAvatar() {
        return avatar;
    }
    public String getName() {
        return name;
    }
    public String getFormat_time() {
        return format_time;
    }
    public String getLog_str() {
        return log_str;
    }
    public ArrayList<String> getPics() {
        return pics;
    }
}
