/*
 * Wraps the Tencent SDK for one sign-in screen. getInstance resolves the Activity from the host,
 * the constructor makes a Tencent instance with the app id and the application context, and login
 * turns the SDK's listener events into OauthCallback calls. Every getInstance call builds a new
 * QqAuth.
 */
package app.common.base.oauth.qq;

import app.common.base.oauth.OauthCallback;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in for a screen (an Activity or a Fragment's host) through the Tencent QQ SDK.
 */
public class QqAuth {
    public static final String APP_ID = "YOUR_QQ_APP_ID";

    public final Activity activity;
    public final Tencent tencent;

    public QqAuth(Activity activity) {
        this.activity = activity;
        // The SDK instance gets the application context, while login itself still uses the
        // activity.
        this.tencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    /** host: the Activity, or the Fragment whose Activity signs in; null while it has none. */
    public static QqAuth getInstance(Object host) {
        // A Fragment yields its Activity, which is null when the fragment is detached; a host that
        // is neither a Fragment nor an Activity throws ClassCastException here.
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        return activity == null ? null : new QqAuth(activity);
    }

    public void login(OauthCallback callback) {
        // "all" is the scope string passed to the SDK.
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                callback.onSuccess((JSONObject) response);
            }

            @Override
            public void onError(UiError error) {
                // Only the error message is forwarded; the other fields of UiError are dropped.
                callback.onError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /** The SDK answers its listener itself; the screen's result needs no further handling here. */
    public void handleActivityResult(Intent data) {
    }
}
