package com.app.yipinlife.bean;

/**
 * Answer of jdservice/common/BindBankInfo.
 */
public class JingDongBankInfoBean {
}
