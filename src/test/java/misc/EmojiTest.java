/*
 * Checks the emoji helpers on fixed strings. encodeEmojis turns a surrogate-pair emoji into a
 * token holding its decimal code point and passes emoji-free text through unchanged, and
 * containsEmoji tells the two kinds of text apart.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.emoji.EmojiUtils;
import app.emoji.InputChecker;

/** Emoji in a post are sent as [-codepoint-] tokens; plain text goes through unchanged. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    @Test
    public void emojiBecomeCodepointTokens() {
        // The two escaped chars form one surrogate pair, so the token carries the single code
        // point they make together, not two char values.
        assertEquals("好看[-128512-]！", EmojiUtils.encodeEmojis("好看\uD83D\uDE00！"));
        assertEquals("没有表情 abc", EmojiUtils.encodeEmojis("没有表情 abc"));
        assertTrue(InputChecker.containsEmoji("a\uD83D\uDE00"));
        assertFalse(InputChecker.containsEmoji("锦绣"));
    }
}
