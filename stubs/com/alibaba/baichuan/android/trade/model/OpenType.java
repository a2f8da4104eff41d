package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan trade SDK's page open type. */
public enum OpenType { Auto }
