package com.pay.hmpaytypelibrary;

import java.io.Serializable;

/** Stand-in for the Hm cashier SDK's order info: the WeChat mini program that takes the payment. */
public class OrderInfo implements Serializable {
    String wxAppId, ghOriId, pathUrl, miniProgramType;

    public OrderInfo(String wxAppId, String ghOriId, String pathUrl, String miniProgramType) {
        this.wxAppId = wxAppId;
        this.ghOriId = ghOriId;
        this.pathUrl = pathUrl;
        this.miniProgramType = miniProgramType;
    }

    public String getWxAppId() { return wxAppId; }
    public String getGhOriId() { return ghOriId; }
    public String getPathUrl() { return pathUrl; }
    public String getMiniProgramType() { return miniProgramType; }
}
