package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent QQ SDK. There is no QQ here: sign-in and share answer onCancel on the
 * main thread, unless a test has set the next answer with setTestResult (used once): a UiError goes
 * to onError, anything else (e.g. the JSONObject of a sign-in) to onComplete.
 */
public class Tencent {
    static Object testResult;

    /** For tests: the next sign-in or share answers with this. */
    public static void setTestResult(Object result) {
        testResult = result;
    }

    public final String appId;

    Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        answer(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    static void answer(final IUiListener listener) {
        final Object result = testResult;
        testResult = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null) listener.onCancel();
            else if (result instanceof UiError) listener.onError((UiError) result);
            else listener.onComplete(result);
        });
    }
}
