/*
 * Unchecked exception that carries only a message, so it can be thrown without a throws clause.
 */
package common.app.crash;

/**
 * 结束崩溃拦截循环
 */
public class ExitException extends RuntimeException {

    public ExitException(String message) {
        super(message);
    }
}
