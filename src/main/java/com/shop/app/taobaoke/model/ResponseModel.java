/*
 * Carries a tag and untyped data. BaseActivity passes both to onDataChange, which has to cast data
 * itself.
 */
package com.shop.app.taobaoke.model;

/**
 * A successful request: its tag and the data it brought.
 */
public class ResponseModel extends BaseReponse {
    public Object data;

    public ResponseModel(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
