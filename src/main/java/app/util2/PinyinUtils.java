/*
 * Turns Chinese text into pinyin with pinyin4j, using one shared format set to uppercase without
 * tone marks. toPinyin keeps one letter per character, and toPinyinJoined writes full syllables.
 * getFirstLetter only uppercases the first character and converts nothing.
 */
package app.util2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import android.text.TextUtils;

public class PinyinUtils {

    /**
     * Configured once in the static block before any method can use it.
     */
    private static final HanyuPinyinOutputFormat pinyinFormat = new HanyuPinyinOutputFormat();

    static {
        pinyinFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String getFirstLetter(String str) {
        // Null, empty or whitespace-only input gives ""; otherwise leading spaces are trimmed
        // before taking the first character.
        if(TextUtils.isEmpty(str) || str.trim().isEmpty()){
            return "";
        }
        str = str.trim();
        str = str.substring(0, 1);
        return str.toUpperCase();
    }


    // Replaces each Chinese character with the first letter of its pinyin
    public static String toPinyin(String str) {
        try {
            // Null or blank input is returned unchanged rather than converted.
            if (str == null || "".equals(str.trim())) {
                return str;
            }

            char[] charAry = str.toCharArray();

            StringBuilder spellString = new StringBuilder();
            String spell;

            for (char anAChar : charAry) {
                spell = Character.toString(anAChar);

                // Only characters in the U+4E00 to U+9FA5 range are converted, and a character
                // with several readings uses the first. Any exception makes the whole method
                // return "" rather than a partial result.
                if (spell.matches("[\u4e00-\u9fa5]+")) {
                    spellString.append(PinyinHelper.toHanyuPinyinStringArray(anAChar, pinyinFormat)[0].toCharArray()[0]);
                } else {
                    spellString.append(spell);
                }
            }

            return spellString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
    public static String toPinyinJoined(String str) {
        try {
            if (str == null || "".equals(str.trim())) {
                return str;
            }

            // The empty separator runs the syllables together with no spaces between them.
            String s = PinyinHelper.toHanYuPinyinString(str,
                    pinyinFormat,"",false);

            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
