/*
 * Converts text to and from "[-codepoint-]" tokens. encodeEmojis turns each character that
 * InputChecker flags as emoji into a token. addEmojiSpans finds such tokens in a Spannable and
 * lays EmojiSpan drawables over them, looked up by code point in the large map first, then the
 * small one. Both maps start empty, and a token whose code point has no entry in either stays
 * plain text.
 */
package app.emoji;

import app.bus.ApplicationHolder;
import app.util2.Logger;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtils {
  public static final SparseIntArray emojiMapSmall = new SparseIntArray(471);
  public static final SparseIntArray emojiMapLarge = new SparseIntArray(846);

  static {
    ApplicationHolder.getContext();
  }

  // Replaces every character rejected by InputChecker with a "[-codepoint-]" token.
  public static String encodeEmojis(String str) {
    String encoded = "";
    int length = str.length();
    int i = 0;
    while (i < length) {
      String next;
      char ch = str.charAt(i);
      Object chText = String.valueOf(ch);
      if (!InputChecker.isNotEmoji(ch)) {
        // For a surrogate pair, codePointAt combines both chars and the extra increment skips the
        // second one. For example, U+1F600 becomes "[-128512-]".
        int codePoint = Character.codePointAt(str, i);
        next = encoded + ("[-" + codePoint + "-]");
        i++;
      } else {
        next = encoded + chText;
      }
      encoded = next;
      i++;
    }
    return encoded;
  }

  // Replaces "[-codepoint-]" tokens with emoji drawables of the given size.
  public static void addEmojiSpans(Context context, Spannable spannable, int size) {
    // The match is non-greedy, so adjacent tokens such as "[-1-][-2-]" match separately.
    Matcher matcher = Pattern.compile("\\[\\-.+?\\-\\]").matcher(spannable.toString());
    while (matcher.find()) {
      String group = matcher.group();
      int start = matcher.start();
      int end = matcher.end();
      // Strips the two-char "[-" and "-]" delimiters.
      String inner = group.substring(2, group.length() - 2);
      if (isNumeric(inner)) {
        int key;
        try {
          // Text made only of digits can still exceed int range; the key then falls back to -1.
          key = Integer.parseInt(inner);
        } catch (NumberFormatException e) {
          key = -1;
        }
        int largeResId = emojiMapLarge.get(key);
        // SparseIntArray.get returns 0 for a missing key, so 0 means that map has no drawable for
        // this code point.
        if (largeResId != 0) {
          spannable.setSpan(new EmojiSpan(context, largeResId, size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
          int smallResId = emojiMapSmall.get(key);
          if (smallResId != 0) {
            spannable.setSpan(new EmojiSpan(context, smallResId, size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
      // Every matched token is logged, including those that got no span.
      StringBuilder sb = new StringBuilder();
      sb.append("group=");
      sb.append(group);
      sb.append(",start:");
      sb.append(start);
      sb.append(",end:");
      sb.append(end);
      Logger.logMessage("log", sb.toString());
    }
  }

  public static void addEmojiSpansLegacy(Context context, Spannable spannable, int size) {
  }


  /**
   * True only for one or more ASCII digits; an empty string fails.
   */
  public static boolean isNumeric(String str) {
    return str.matches("[0-9]{1,}");
  }
}
