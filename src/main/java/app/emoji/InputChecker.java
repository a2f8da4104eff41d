/*
 * Flags text that contains characters outside a whitelist of text-safe UTF-16 units. containsEmoji
 * tests every char with isNotEmoji, and containsIllegalChars forwards to it. The checks work per
 * char, not per code point, so any character outside the Basic Multilingual Plane is caught
 * through its surrogate halves.
 */
package app.emoji;

/**
 * Tells emoji (and other symbol-plane characters) apart from ordinary text.
 */
public class InputChecker {

    /**
     * True for characters that can stand in ordinary text: controls used in text, the BMP outside
     * the surrogate range, and the supplementary planes' private/unused ranges.
     */
    public static boolean isNotEmoji(char codePoint) {
        // Allowed: NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Rejected: other control
        // codes, surrogates 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF. BMP symbols such as U+2600
        // fall in the allowed range and pass.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            // Null counts as containing no emoji, so null input is not illegal.
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // A supplementary character such as U+1F600 is two surrogate units; the first, 0xD83D,
            // already fails and ends the scan.
            if (!isNotEmoji(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Emoji count as illegal input.
     */
    public static boolean containsIllegalChars(String text) {
        return containsEmoji(text);
    }
}
