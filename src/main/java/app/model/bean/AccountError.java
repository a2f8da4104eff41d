/*
 * Carries an account error as public, mutable title, message and numeric code fields, all set by
 * the only constructor; toString prints all three in one braced line.
 */
package app.model.bean;

/**
 * 账号错误信息
 */
public class AccountError {
    public String title;
    public String message;
    public int errorCode;
    
    public AccountError(String title, String message, int errorCode) {
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
    }
    
    @Override
    public String toString() {
        return "AccountError{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}
