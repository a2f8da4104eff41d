package app.net.core;

import app.net.core.http.HttpRequest;

/**
 * A call for a request that can be cancelled or bound to a listener.
 */
public interface HttpCall {
    void cancel();

    /** Returns the request associated with this call. */
    HttpRequest request();

    /** Binds the given listener to receive lifecycle events. */
    void enqueue(CallListener listener);

    /**
     * Factory for creating calls for a given request.
     */
    interface CallFactory {
        /**
         * Lets callers obtain calls without depending on a concrete HttpCall implementation.
         */
        HttpCall create(HttpRequest request);
    }
}
