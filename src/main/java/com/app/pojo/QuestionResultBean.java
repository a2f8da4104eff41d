/*
 * Carries a single string, code, readable as a field or through getCode().
 */
package com.app.pojo;

/**
 * Answer of user/password/CheckPwdQuestion and of the phone check: the code that allows the next step.
 */
public class QuestionResultBean {
    public String code;

    public String getCode() {
        return code;
    }
}
