package app.util2;

import Oooo0O0.OooO00o.OooO00o.OooO0oO.OooO00o_2;
import Oooo0O0.OooO00o.OooO00o.OooO0oO.OooO0O0;
import Oooo0O0.OooO00o.OooO00o.OooO0oO.OooO0OO_2;

import android.text.TextUtils;

public class PinyinUtils {

    private static final OooO0O0 pinyinFormat = new OooO0O0();

    static {
        pinyinFormat.OooO0o0(OooO00o_2.OooO00o);
        pinyinFormat.OooO0o(OooO0OO_2.OooO0O0);
    }

    public static String getFirstLetter(String str) {
        if(TextUtils.isEmpty(str)){
            return "";
        }
        str = str.trim();
        str = str.substring(0, 1);
        return str.toUpperCase();
    }


    // Replaces each Chinese character with the first letter of its pinyin
    public static String toPinyin(String str) {
        try {
            if (str == null || "".equals(str.trim())) {
                return str;
            }

            char[] charAry = str.toCharArray();

            StringBuilder spellString = new StringBuilder();
            String spell;

            for (char anAChar : charAry) {
                spell = Character.toString(anAChar);

                if (spell.matches("[\u4e00-\u9fa5]+")) {
                    spellString.append(Oooo0O0.OooO00o.OooO00o.OooO0OO_2.OooO0Oo(anAChar, pinyinFormat)[0].toCharArray()[0]);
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

            String s = Oooo0O0.OooO00o.OooO00o.OooO0OO_2.OooO0OO(str,
                    pinyinFormat,"",false);

            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
