package mtopsdk.mtop.intf;

import app.base.handler.ResponseHandler;

/** Stand-in for the mtop SDK's configuration: the handler that answers are delivered on. */
public class MtopConfig {
    public ResponseHandler callbackHandler;
}
