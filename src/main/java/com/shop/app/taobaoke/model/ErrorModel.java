/*
 * Describes a failure, and each of its three constructors fills a different set of fields.
 */
package com.shop.app.taobaoke.model;

/**
 * A failed request: its tag and the message to show.
 */
public class ErrorModel extends BaseReponse {
    public int code;
    public String errorMsg;
    public String from;

    /**
     * This constructor leaves tag null, so BaseActivity would pass a null tag to
     * onInterceptDataError.
     */
    public ErrorModel(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public ErrorModel(String tag, String errorMsg) {
        this.tag = tag;
        this.errorMsg = errorMsg;
    }

    /**
     * Arguments come message first and tag last, the reverse of the two-argument tag constructor.
     */
    public ErrorModel(String errorMsg, String from, String tag) {
        this.errorMsg = errorMsg;
        this.from = from;
        this.tag = tag;
    }
}
