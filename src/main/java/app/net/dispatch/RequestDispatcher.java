package app.net.dispatch;

import app.base.handler.ResponseHandler;
import app.base.util.CallbackExecutor;
import app.mtop.event.HeaderListener;
import app.mtop.event.MtopListener;
import app.net.core.CallListener;
import app.net.core.HttpCall;
import app.net.core.http.HttpResponse;

import com.taobao.tao.remotebusiness.b.e;

import mtopsdk.mtop.intf.Mtop;

/**
 * Turns call lifecycle events into responses and posts them to the business handler
 * as a {@link ResponseDispatchTask}.
 */
public final class RequestDispatcher implements CallListener {
    /** Set when the configured listener is a header listener; may be null. */
    public HeaderListener listenerAdapter;
    /** Taken from the Mtop instance of the configuration; may be null. */
    public ResponseHandler responseHandler;
    /** Business callback configuration; may be null. */
    public final e businessConfig;

    /**
     * A null configuration leaves both fields null; dispatchResponse reads businessConfig
     * directly, so it needs a non-null configuration.
     */
    public RequestDispatcher(e configuration) {
        this.businessConfig = configuration;
        if (configuration == null) {
            return;
        }
        Mtop mtopInstance = configuration.a;
        if (mtopInstance != null) {
            this.responseHandler = mtopInstance.getMtopConfig().callbackHandler;
        }
        MtopListener mtopListener = configuration.e;
        // Only a header listener is kept; any other listener type leaves listenerAdapter null.
        if (mtopListener instanceof HeaderListener) {
            this.listenerAdapter = (HeaderListener) mtopListener;
        }
    }

    /**
     * Builds a response with code -8 for the call's request and dispatches it.
     */
    @Override
    public void onStart(HttpCall httpCall) {
        HttpResponse.Builder builder = new HttpResponse.Builder();
        builder.request(httpCall.request());
        // Code -8 marks this built start response, which is always dispatched with isSuccess
        // false.
        builder.code(-8);
        HttpResponse startResponse = builder.build();
        dispatchResponse(startResponse, startResponse.request.reqContext, false);
    }

    /**
     * Forwards the received response downstream.
     */
    @Override
    public void onSuccess(HttpCall httpCall, HttpResponse responseObj) {
        // Only this path dispatches with isSuccess true; the received response's code goes
        // downstream unchanged.
        dispatchResponse(responseObj, responseObj.request.reqContext, true);
    }

    /**
     * Failure: synthesize an error-coded response and forward it downstream.
     */
    @Override
    public void onError(HttpCall httpCall, Exception e) {
        HttpResponse.Builder builder = new HttpResponse.Builder();
        builder.request(httpCall.request());
        // Code -7 tells a failure apart from the -8 start response; the message may be null, since
        // getMessage can return null.
        builder.code(-7);
        builder.message(e.getMessage());
        HttpResponse errorResponse = builder.build();
        dispatchResponse(errorResponse, errorResponse.request.reqContext, false);
    }

    /**
     * Stores the request context and posts a task delivering the response
     * to the business handler.
     */
    public void dispatchResponse(HttpResponse response, Object reqContext, boolean isSuccess) {
        // Runs for start, success and error alike, so the timestamp and context reflect the latest
        // event.
        businessConfig.g.dispatchTimestamp = businessConfig.g.currentTimestamp();
        businessConfig.d.reqContext = reqContext;

        ResponseDispatchTask task = new ResponseDispatchTask(this, isSuccess, response, reqContext);

        CallbackExecutor.submit(businessConfig.d.handler, task, businessConfig.h.hashCode());
    }

}
