package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/** Stand-in for the Baichuan trade SDK's answer callback. */
public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);
    void onFailure(int code, String message);
}
