package com.taobao.tao.remotebusiness.b;

import android.os.Handler;

import app.mtop.event.MtopListener;
import mtopsdk.mtop.intf.Mtop;

/**
 * Stand-in for the mtop SDK's request context (named as the SDK ships it): the Mtop instance (a),
 * the request properties (d), the listener (e), the timing stats (g) and the request (h).
 */
public class e {
    public static class Property {
        public Object reqContext;
        public Handler handler;
    }

    public static class Stats {
        public long dispatchTimestamp;

        public long currentTimestamp() {
            return System.currentTimeMillis();
        }
    }

    public Mtop a;
    public Property d = new Property();
    public MtopListener e;
    public Stats g = new Stats();
    public Object h;
}
