/*
 * Holds the bound quick-pay card in public fields with no getters.
 */
package com.app.yipinlife.bean;

/**
 * The bank card bound for quick pay (jdservice/common/BindBankInfo); empty card number when none.
 */
public class JingDongBankInfoBean {
    /**
     * BindJingDongBankActivity shows the card only when cardNo is non-empty.
     */
    public String cardNo;
    public String bankname;
    public String payerName;
    public String phone;
}
