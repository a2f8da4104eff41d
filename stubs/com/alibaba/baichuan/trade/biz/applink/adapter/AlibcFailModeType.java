package com.alibaba.baichuan.trade.biz.applink.adapter;

/** Stand-in for the Baichuan trade SDK's "native open failed" mode. */
public enum AlibcFailModeType { AlibcNativeFailModeJumpBROWER }
