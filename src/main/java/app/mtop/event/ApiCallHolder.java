/*
 * Pairs an HTTP call with an mtopContext object so the call can be cancelled later. The call field
 * is volatile and can be replaced through setCall, so cancel acts on the most recently set call.
 */
package app.mtop.event;

import app.mtop.model.ApiModel;
import app.net.core.HttpCall;

import com.taobao.tao.remotebusiness.b.e;

/**
 * 用于持有call和mtopContext对象
 */
public class ApiCallHolder implements ApiModel {

    public volatile HttpCall call;

    public e          mtopContext;

    public ApiCallHolder(HttpCall call, e mtopContext) {
        this.call = call;
        this.mtopContext = mtopContext;
    }

    /**
     * Returns true whether or not a call is present, and skips the cancel when call is null.
     */
    public boolean cancel() {
        if (call != null) {
            call.cancel();
        }
        return true;
    }

    public HttpCall getCall() {
        return call;
    }

    public void setCall(HttpCall call) {
        this.call = call;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(32);
        sb.append("ApiID [call=").append(call)
          .append(", mtopContext=").append(mtopContext)
          .append("]");
        return sb.toString();
    }

}
