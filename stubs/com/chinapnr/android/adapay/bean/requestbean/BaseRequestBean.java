package com.chinapnr.android.adapay.bean.requestbean;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the AdaPay SDK's request bean; the base request carries no parameters. */
public class BaseRequestBean {
    public Map<String, String> buildParamsMap() {
        return new HashMap<>();
    }
}
