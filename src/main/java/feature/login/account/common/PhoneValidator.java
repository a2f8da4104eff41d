/*
 * Validates a string against MOBILE. Null returns false instead of throwing, and spaces or a plus
 * prefix fail the full match.
 */
package feature.login.account.common;

import java.util.regex.Pattern;

/**
 * Checks a mainland mobile number: 11 digits starting with 1.
 */
public class PhoneValidator {

    public static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
