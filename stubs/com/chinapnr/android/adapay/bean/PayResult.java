package com.chinapnr.android.adapay.bean;

/** Stand-in for the AdaPay SDK's payment result bean. */
public class PayResult {
    String resultCode, resultMsg, id, orderNo, amount;

    public String getResultCode() { return resultCode; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public String getResultMsg() { return resultMsg; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public void setId(String id) { this.id = id; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setAmount(String amount) { this.amount = amount; }
}
