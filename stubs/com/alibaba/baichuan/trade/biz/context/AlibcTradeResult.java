package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Baichuan trade SDK's success answer (never sent here). */
public class AlibcTradeResult {
}
