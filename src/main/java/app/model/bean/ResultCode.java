/*
 * Wraps one integer result code in a public, mutable field.
 */
package app.model.bean;

/**
 * 通用结果码信息
 */
public class ResultCode {
    public int code;
    
    public ResultCode(int code) {
        this.code = code;
    }
}
