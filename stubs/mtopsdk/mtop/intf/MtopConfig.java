package mtopsdk.mtop.intf;

import android.os.Handler;

/** Stand-in for the mtop SDK's configuration: the handler that answers are delivered on (none here). */
public class MtopConfig {
    public Handler callbackHandler;
}
