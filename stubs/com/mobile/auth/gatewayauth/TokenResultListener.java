package com.mobile.auth.gatewayauth;

/** Stand-in for the one-click phone login SDK's token listener (answers are JSON text, see TokenRet). */
public interface TokenResultListener {
    void onTokenSuccess(String ret);
    void onTokenFailed(String ret);
}
