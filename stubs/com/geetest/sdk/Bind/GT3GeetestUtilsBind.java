package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.sdk.GT3GeetestButton;

import org.json.JSONObject;

/**
 * Stand-in for the Geetest GT3 (bind mode) captcha. There is no Geetest service here: a captcha
 * started from the GT3GeetestButton asks the app for its api1 data and then answers "closed by the
 * user" (gt3CloseDialog), so no captcha values exist; unless a test has set the next answer with
 * setTestResult (used once): then gt3GetDialogResult(true, that JSON) with geetest_challenge,
 * geetest_validate and geetest_seccode.
 */
public class GT3GeetestUtilsBind {
    static GT3GeetestUtilsBind current;
    static String testResult;
    /**
     * webviewTimeout and timeout are only stored. No request or web view exists here, unlike the
     * Geetest SDK, where they limit those waits.
     */
    static int webviewTimeout;
    static boolean finished;

    /** For tests: the next captcha passes with this result JSON. */
    public static void setTestResult(String resultJson) {
        testResult = resultJson;
    }

    public static void setWebviewTimeout(int millis) {
        webviewTimeout = millis;
    }

    /** The app marks the current captcha run as over. */
    public static void setFinished(boolean isFinished) {
        finished = isFinished;
    }

    /** The captcha that the button starts (the last one set up). */
    public static GT3GeetestUtilsBind getCurrent() {
        return current;
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    GT3GeetestBindListener listener;
    GT3GeetestButton button;
    boolean dialogTouch, debug;
    int timeout;

    public static GT3GeetestUtilsBind getInstance(Context context) {
        return new GT3GeetestUtilsBind();
    }

    public void setDialogTouch(boolean touch) { dialogTouch = touch; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public void setTimeout(int millis) { timeout = millis; }

    public void getISonto() {
        current = this;
    }

    public void getGeetest(String api1, String api2, String lang, GT3GeetestBindListener listener) {
        this.listener = listener;
        current = this;
        handler.post(listener::gt3DialogReady);
    }

    /** Called by the button: starts one captcha. */
    public void startCaptcha(GT3GeetestButton button) {
        this.button = button;
        if (listener == null) return;
        finished = false;
        listener.gt3CaptchaApi1();
        listener.gt3Visible(true);
    }

    public void gtSetApi1Json(final JSONObject api1Json) {
        final String result = testResult;
        testResult = null;
        handler.post(() -> {
            if (listener == null) return;
            listener.gt3FirstResult(api1Json);
            if (result != null) listener.gt3GetDialogResult(true, result);
            else listener.gt3CloseDialog(1);
        });
    }

    public void gt3TestFinish() {
        if (button != null) button.showPassed(true);
    }

    public void gt3TestClose() {
        if (button != null) button.showPassed(false);
    }
}
