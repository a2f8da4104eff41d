/*
 * Receives the JSON object produced when an asynchronous request completes.
 */
package app.login.account;

import org.json.JSONObject;

public interface ResultCallback
{
    void onResult(JSONObject result);
}
