/*
 * Holds one server reply as public fields (status code, message, info text and a
 * PermissionCallback payload) with plain accessors; only getInfo adds logic, falling back to the
 * message.
 */
package com.shop.app.taobaoke.tbkbasemall.model;

import app.ui.base.PermissionCallback;

/**
 * 返回的其他数据接口
 */
public class BaseEntity {
    public int status;
    public String message;
    public String info;
    public PermissionCallback data;


    /**
     * 返回数据
     *
     * @return
     */
    public PermissionCallback getData() {
        return data;
    }

    public String getInfo() {
        // Falls back to message only when info is null or empty and message is non-null and longer
        // than info. For example, info "" with message "ok" returns "ok", while info "" with
        // message "" returns "".
        if ((info == null || info.length() < 1)) {
            if (message != null && (info == null || message.length() > info.length())) {
                return message;
            }
        }
        return info;

    }

    public String getMessage() {
        return message;
    }

    /**
     * 获取参数状态
     *
     * @return
     */
    public int getStatus() {
        return status;
    }

    public void setData(PermissionCallback data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
