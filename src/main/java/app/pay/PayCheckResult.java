package app.pay;

/**
 * Outcome of a payment check; installed stays false unless set.
 */
public class PayCheckResult {
    /**
     * 成功标识
     */
    public boolean installed;
}
