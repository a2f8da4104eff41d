/*
 * Groups six int constants keyed by payment outcome and error case; the class is final and holds
 * no state.
 */
package app.pay2;

/**
 * 存放支付结果的字符串资源
 */
public final class PayStatusRes {

    public static final int success=2131823149;
 
    public static final int failed=2131821846;
 
    public static final int cancel=2131821468;

    public static final int processing=2131822696;

    public static final int empty_info=2131821794;

    public static final int network_error=2131822534;


}
