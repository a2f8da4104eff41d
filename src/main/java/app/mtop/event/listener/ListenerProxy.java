/*
 * Wraps a listener so a request's outcome can be both waited on and passed along. onFinished
 * stores the response and result, wakes every thread waiting on this proxy's monitor, and then
 * forwards the event to a wrapped FinishListener. onHeader forwards only to a wrapped
 * HeaderListener.
 */
package app.mtop.event.listener;

import app.mtop.event.FinishEvent;
import app.mtop.event.FinishListener;
import app.mtop.event.HeaderEvent;
import app.mtop.event.HeaderListener;
import app.mtop.event.ListenerBase;
import app.mtop.event.MtopListener;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Description: MtopListener proxy class
 */
public class ListenerProxy extends ListenerBase {
    public MtopListener     listener;
    public MtopResponse     response   = null;
    public Object           result     = null;
    public boolean   successOnly = false;

    public ListenerProxy(MtopListener listener){
        this.listener = listener;
    }

    @Override
    public void onFinished(final FinishEvent finishEvent, final Object object) {
        // An event without a response leaves the earlier response and result unchanged, but
        // waiting threads are still woken.
        if (finishEvent != null && finishEvent.getMtopResponse() != null) {
            response = finishEvent.getMtopResponse();
            result = object;
        }
        // 唤醒等待结果的线程
        synchronized (this) {
            try {
                this.notifyAll();
            } catch (Exception e) {
                TBSdkLog.e("mtopsdk.MtopListenerProxy", "[onFinished] notify error");
            }
        }
        if ((this.listener instanceof FinishListener)) {
            // 仅在接口成功时回调
            if (successOnly == true){
                // When successOnly is set, the wrapped listener is skipped if no response was
                // stored or the stored response is not an API success.
                if (!(response != null && response.isApiSuccess())){
                    return;
                }
            }
            ((FinishListener) this.listener).onFinished(finishEvent, object);
        }
    }

    @Override
    public void onHeader(HeaderEvent headerEvent, Object object) {
        if (this.listener instanceof HeaderListener) {
            ((HeaderListener) this.listener).onHeader(headerEvent, object);
        }
    }
}
