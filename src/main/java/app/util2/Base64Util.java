/*
 * Decodes standard Base64 text with the platform decoder's default flags.
 */
package app.util2;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
