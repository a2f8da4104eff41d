package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the one-click phone login SDK (carrier number check). There is no carrier here: a
 * token request answers onTokenFailed with code 700000 (user cancelled) on the main thread, unless a
 * test has set the next token with setTestToken (used once): then onTokenSuccess with code 600000.
 */
public class PhoneNumberAuthHelper {
    static PhoneNumberAuthHelper instance;
    static String testToken;

    /** For tests: the next token request succeeds with this token. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public static class Reporter {
        public boolean loggerEnabled;

        /**
         * Only the flag is kept here; in the SDK it turns the SDK's log output on or off.
         */
        public void setLoggerEnable(boolean enable) {
            loggerEnabled = enable;
        }
    }

    final Reporter reporter = new Reporter();
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    TokenResultListener listener;
    AuthUIConfig uiConfig;
    String sdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() { return reporter; }
    public void setAuthSDKInfo(String info) { sdkInfo = info; }
    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }
    public void setAuthUIConfig(AuthUIConfig config) { uiConfig = config; }
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) { xmlConfigs.add(config); }
    public void removeAuthRegisterXmlConfig() { xmlConfigs.clear(); }
    /**
     * Both bodies are empty here, whereas in the SDK they remove the custom views added to the
     * login page and close that page.
     */
    public void removeAuthRegisterViewConfig() { }
    public void quitLoginPage() { }

    public void getLoginToken(Context context, int timeout) {
        final String token = testToken;
        testToken = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            TokenResultListener target = listener;
            if (target == null) return;
            if (token != null) target.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\"" + token + "\"}");
            else target.onTokenFailed("{\"code\":\"700000\",\"msg\":\"用户取消登录\"}");
        });
    }
}
