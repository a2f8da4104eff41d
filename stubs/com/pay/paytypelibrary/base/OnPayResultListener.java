package com.pay.paytypelibrary.base;

/** Stand-in for the Sand cashier SDK's result listener. */
public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);
    void onError(String message);
}
