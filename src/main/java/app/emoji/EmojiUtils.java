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
    String str2 = "";
    int length = str.length();
    int i = 0;
    while (i < length) {
      String str3;
      char charAt = str.charAt(i);
      Object valueOf = String.valueOf(charAt);
      // The full code point is read at i, and the extra i++ skips the next char as its second
      // half. For example, U+1F600 in two chars becomes [-128512-].
      if (!InputChecker.isNotEmoji(charAt)) {
        int codePointAt = Character.codePointAt(str, i);
        str3 = str2 + ("[-" + codePointAt + "-]");
        i++;
      } else {
        str3 = str2 + valueOf;
      }
      str2 = str3;
      i++;
    }
    return str2;
  }

  // Replaces "[-codepoint-]" tokens with emoji drawables of the given size.
  public static void addEmojiSpans(Context context, Spannable spannable, int i) {
    // The lazy match treats each [-...-] token separately. Only all-digit inner text is looked up,
    // for example [-128512-] gives 128512.
    Matcher matcher = Pattern.compile("\\[\\-.+?\\-\\]").matcher(spannable.toString());
    while (matcher.find()) {
      String group = matcher.group();
      int start = matcher.start();
      int end = matcher.end();
      String substring = group.substring(2, group.length() - 2);
      if (isNumeric(substring)) {
        int key;
        try {
          key = Integer.parseInt(substring);
        } catch (NumberFormatException e) {
          key = -1;
        }
        int i2 = emojiMapLarge.get(key);
        // SparseIntArray returns 0 for a missing key. The large map wins, and the small map is
        // tried only when it has no entry.
        if (i2 != 0) {
          spannable.setSpan(new EmojiSpan(context, i2, i), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
          int i3 = emojiMapSmall.get(key);
          if (i3 != 0) {
            spannable.setSpan(new EmojiSpan(context, i3, i), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
      // Every match is logged, including tokens that got no span.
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

  public static void addEmojiSpansLegacy(Context context, Spannable spannable, int i) {
  }


  public static boolean isNumeric(String str) {
    return str.matches("[0-9]{1,}");
  }
}
