/*
 * Stateless static helper; a missing MD5 provider is rethrown as IllegalStateException, so callers
 * handle no checked exception.
 */
package base.lib.util.crypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes a password before it goes to the server: the MD5 digest of its UTF-8 bytes, 32 lower-case hex digits.
 */
public class PasswordUtil {

    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the bytes as unsigned, and %032x zero-pads, so the result keeps 32
            // digits when the leading bytes are zero.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
