/*
 * Debounces taps through one static timestamp shared by every caller, so an accepted click
 * anywhere blocks all callers briefly.
 */
package app.util2;

public class  ClickThrottle {

    private static long lastClickTime = 0L;

    // Returns true when called again within 500 ms of the last accepted click
    public static boolean isFastClick() {
        long current = System.currentTimeMillis();
        if(current - lastClickTime > 500L) {
            lastClickTime = current;
            return false;
        }else {
            return true;
        }
    }
}
