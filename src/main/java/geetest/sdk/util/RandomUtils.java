/*
 * Builds random strings made of digits and lowercase ASCII letters.
 */
package geetest.sdk.util;

import java.util.Random;

public final class RandomUtils {
    public  static String placeholder="";

    public static String randomString(int length) {
        StringBuffer result = new StringBuffer();
        String AllChar = "0123456789abcdefghijklmnopqrstuvwxyz";
        Random rand = new Random();
        // Each character is picked uniformly from the 36 in AllChar; a length of zero or less
        // gives "".
        for (int i = 0; i < length; i++) {
            result.append(AllChar.charAt(rand.nextInt(AllChar.length())));
        }
        return result.toString();
    }

}
