/*
 * Chat sign-in that only logs a warning with the account and always reports failure by returning
 * false.
 */
package lib.common.util2.chat;

import android.util.Log;

/**
 * Stand-in for the IM (Easemob) chat sign-in, whose SDK the project doesn't hold: sign-in fails.
 */
public class ChatLoginHelper {

    public static boolean login(String userAccount) {
        Log.w("ChatLoginHelper", "chat sign-in is not available: " + userAccount);
        return false;
    }
}
