/*
 * Validates 15- and 18-character identity numbers by checking the two-digit prefix against a fixed
 * list and a birth date embedded at position 6. For 18-character input it also checks a final
 * check character. isValidIdNumber picks the path by length, and each path runs the digit and
 * prefix tests before any date parsing. The 18-character path turns the first 17 digits into ints,
 * weights them with weights, and maps the sum modulo 11 to the expected last character.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardValidator {

    /**
     * Matched with String.equals against the first two characters; a match anywhere in the array
     * accepts the prefix.
     */
    public static String[] areaCodes = {"11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
            "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};

    /**
     * One weight per position of the 17-digit body; weightedSum only uses it when nums has exactly
     * this length of 17.
     */
    public static int[] weights = {0x7, 0x9, 0xa, 0x5, 0x8, 0x4, 0x2, 0x1, 0x6,
            0x3, 0x7, 0x9, 0xa, 0x5, 0x8, 0x4, 0x2};

    public static boolean isValidAreaCode(String code) {
        boolean found = false;
        for (String valid : areaCodes) {
            if (valid.equals(code)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Each char must be a digit 0-9; anything else, such as 'x', makes Integer.parseInt throw
     * NumberFormatException, so callers check with isDigitsOnly first.
     */
    public static int[] toIntArray(char[] chars) throws NumberFormatException {
        int[] result = new int[chars.length];
        int index = 0;
        for (char c : chars) {
            result[index++] = Integer.parseInt(String.valueOf(c));
        }
        return result;
    }

    /**
     * For a non-negative sum every remainder 0 to 10 has a case, so null comes back only for a
     * negative sum. Example: seventeen digits of 1 give a sum of 100, 100 % 11 = 1, so the check
     * is "0". The 'x' is lowercase, which is why isValid18Id compares ignoring case.
     */
    public static String calculateCheckCode(int sum) {
        String check = null;
        int remainder = sum % 0xb;
        switch (remainder) {
            case 0x0:
                check = "1";
                break;
            case 0x1:
                check = "0";
                break;
            case 0x2:
                check = "x";
                break;
            case 0x3:
                check = "9";
                break;
            case 0x4:
                check = "8";
                break;
            case 0x5:
                check = "7";
                break;
            case 0x6:
                check = "6";
                break;
            case 0x7:
                check = "5";
                break;
            case 0x8:
                check = "4";
                break;
            case 0x9:
                check = "3";
                break;
            case 0xa:
                check = "2";
        }
        return check;
    }

    /**
     * Returns 0 when the lengths differ, which calculateCheckCode maps to "1". The inner loop adds
     * only when i == j, so the result equals the sum of nums[i] * weights[i].
     */
    public static int weightedSum(int[] nums) {
        if (weights.length != nums.length) return 0;
        int total = 0;
        for (int i = 0; i < nums.length; i++) {
            for (int j = 0; j < weights.length; j++) {
                if (i == j) {
                    total += nums[i] * weights[j];
                }
            }
        }
        return total;
    }

    /**
     * Any length other than 15, including 18, goes to isValid18Id, which rejects every length but
     * 18.
     */
    public static boolean isValidIdNumber(String idNumber) {
        if (idNumber == null || "".equals(idNumber)) return false;
        if (idNumber.length() == 15) return isValid15Id(idNumber);
        return isValid18Id(idNumber);
    }

    /**
     * The * lets the empty string match, so "" returns true.
     */
    public static boolean isDigitsOnly(String str) {
        return str.matches("^[0-9]*$");
    }

    public static boolean isValid15Id(String idNumber) {
        if (idNumber == null) return false;
        if (idNumber.length() != 15) return false;
        if (!isDigitsOnly(idNumber)) return false;
        if (!isValidAreaCode(idNumber.substring(0, 2))) return false;
        // Characters 6 to 11 are read as yyMMdd. Formatting the parsed date and comparing it
        // rejects dates the lenient parser rolls over: "990230" parses to 2 March and formats as
        // "990302", which differs.
        String birthDate = idNumber.substring(0x6, 0xc);
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        try {
            Date parsed = sdf.parse(birthDate);
            if (!sdf.format(parsed).equals(birthDate)) return false;
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    public static boolean isValid18Id(String idNumber) {
        if (idNumber == null) return false;
        if (idNumber.length() != 18) return false;
        // Only the first 17 characters must be digits; the 18th may be a letter and is compared
        // with the check code below.
        String body = idNumber.substring(0, 0x11);
        if (!isDigitsOnly(body)) return false;
        if (!isValidAreaCode(idNumber.substring(0, 2))) return false;
        // Characters 6 to 13 are read as yyyyMMdd, with the same round-trip comparison as in
        // isValid15Id.
        String birthDate = idNumber.substring(0x6, 0xe);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date parsed = sdf.parse(birthDate);
            if (!sdf.format(parsed).equals(birthDate)) return false;
        } catch (ParseException e) {
            return false;
        }
        // The last character must match the check code derived from the weighted sum of the first 17 digits
        String lastChar = idNumber.substring(0x11, 0x12);
        // body already passed isDigitsOnly, so toIntArray meets no non-digit here and gets exactly
        // 17 values for weightedSum.
        int[] digits = toIntArray(body.toCharArray());
        String expectedCheck = calculateCheckCode(weightedSum(digits));
        if (expectedCheck == null) return false;
        if (!lastChar.equalsIgnoreCase(expectedCheck)) return false;
        return true;
    }
}
