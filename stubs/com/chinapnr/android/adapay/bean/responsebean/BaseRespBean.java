package com.chinapnr.android.adapay.bean.responsebean;

/** Stand-in for the AdaPay SDK's response bean (parsed from the server's JSON; names as sent). */
public class BaseRespBean {
    public String status, failure_msg;

    public String getStatus() { return status; }
    public String getFailure_msg() { return failure_msg; }
}
