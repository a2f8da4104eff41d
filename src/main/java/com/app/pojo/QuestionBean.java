/*
 * The fields are public, so the constructor's values can still be changed afterwards.
 */
package com.app.pojo;

/**
 * A security question and its answer, sent as {"q":..., "a":...}.
 */
public class QuestionBean {
    public String q;
    public String a;

    public QuestionBean(String q, String a) {
        this.q = q;
        this.a = a;
    }
}
