/*
 * Lifecycle callbacks for an HttpCall; success passes the HttpResponse, failure passes the
 * Exception raised.
 */
package app.net.core;

import app.net.core.http.HttpResponse;

/**
 * Callbacks for HttpCall lifecycle.
 */
public interface CallListener {
    void onStart(HttpCall call);

    void onSuccess(HttpCall call, HttpResponse response);

    void onError(HttpCall call, Exception exception);
}
