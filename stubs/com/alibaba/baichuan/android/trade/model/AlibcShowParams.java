package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/** Stand-in for the Baichuan trade SDK's page display parameters. */
public class AlibcShowParams {
    public OpenType openType;
    public String clientType, backUrl;
    public AlibcFailModeType nativeOpenFailedMode;

    public void setOpenType(OpenType openType) { this.openType = openType; }
    public void setClientType(String clientType) { this.clientType = clientType; }
    public void setBackUrl(String backUrl) { this.backUrl = backUrl; }
    public void setNativeOpenFailedMode(AlibcFailModeType mode) { nativeOpenFailedMode = mode; }
}
