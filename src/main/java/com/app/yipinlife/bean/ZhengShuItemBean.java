package com.app.yipinlife.bean;

/**
 * One row of the certificate list (renyangshu/common/MineLingYangShuList).
 */
public class ZhengShuItemBean {
}
