/*
 * Runnable that, when run, passes the response's status code in a HeaderEvent to the dispatcher's
 * listener adapter, together with the caller's reqContext.
 */
package app.net.dispatch;

import app.mtop.event.HeaderEvent;
import app.net.core.http.HttpResponse;

/**
 * Hands one response's status to the dispatcher's header listener.
 */
public class ResponseDispatchTask implements Runnable {

    public RequestDispatcher dispatcher;
    public boolean isSuccess;
    public HttpResponse response;
    public Object reqContext;

    public ResponseDispatchTask(RequestDispatcher dispatcher, boolean isSuccess, HttpResponse response, Object reqContext) {
        this.dispatcher = dispatcher;
        this.isSuccess = isSuccess;
        this.response = response;
        this.reqContext = reqContext;
    }

    @Override
    public void run() {
        // When no listener adapter is set, running the task does nothing.
        if (dispatcher.listenerAdapter != null) {
            dispatcher.listenerAdapter.onHeader(new HeaderEvent(response.code, null), reqContext);
        }
    }
}
