/*
 * QqAuth.login passes the SDK's complete, error and cancel events straight onto these three
 * methods.
 */
package app.common.base.oauth;

import org.json.JSONObject;

/**
 * Result of a third-party sign-in: the user's data, an error message, or a cancel.
 */
public interface OauthCallback {
    void onSuccess(JSONObject response);

    void onError(String reason);

    void onCancel();
}
