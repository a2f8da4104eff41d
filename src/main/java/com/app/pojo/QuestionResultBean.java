package com.app.pojo;

/**
 * Answer of user/password/CheckPwdQuestion: the code that allows setting a new password.
 */
public class QuestionResultBean {
    public String code;

    public String getCode() {
        return code;
    }
}
