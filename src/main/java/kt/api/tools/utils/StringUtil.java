/*
 * String helpers: overwrite text at an index, shorten with an optional abbreviation marker, cap
 * counts at "99+", and a comparator that orders strings by their pinyin form.
 */
package kt.api.tools.utils;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import kt.api.tools.utils.pinyin.HanziToPinyin;

/**
 * 字符串工具类.
 *
 */
public class StringUtil {

    private static HanziStringComparator comparator = new HanziStringComparator();

    private final static int[] byteUnitSizes = { 0x400, // B
            0x100000, // KB
            0x40000000, // MB
            0x00 // GB
    };

    private final static String[] byteUnitNames = { "B", "KB", "MB", "GB", "TB" };

    public static String replaceAt(String source, int start, String replace) {
        // Returns the source unchanged for a null or empty replacement, or a start outside 1 to
        // length-1. Index 0 therefore never changes.
        if (replace == null || replace.length() <= 0 || start <= 0 || start >= source.length())
            return source;

        StringBuilder builder = new StringBuilder(source);
        // StringBuilder.replace clamps the end to the length, so the text can grow:
        // replaceAt("abcd", 2, "XYZ") gives "abXYZ".
        builder.replace(start, start + replace.length(), replace);
        return builder.toString();
    }

    public static String truncate(String s, int len, String abbr) {
        if (TextUtils.isEmpty(s) || len < 1)
            return "";

        // The result keeps exactly len characters: truncate("abcdef", 4, "…") gives "abc…", and
        // with no abbr it gives "abcd". With len 1 and an abbr, only the abbr remains.
        if (s.length() > len) {
            if (TextUtils.isEmpty(abbr))
                return s.substring(0, len);
            else
                return s.substring(0, len - 1) + abbr;
        }

        return s;
    }

    public static String formatCount(int count) {
        // 100 or more becomes "99+", while zero and negative counts are printed as they are.
        if (count > 99)
            return "99+";
        return count + "";
    }

    private static class HanziStringComparator implements Comparator {

        // 比较函数 compare
        @Override
        public int compare(Object o1, Object o2) {
            return compareHanzi((String) o1, (String) o2);
        }

        //回傳結果依據英文字母排序: 回傳零代表相等, 負數代表text1 < text2, 整數 text1 > text2.
        public int compareHanzi(String text1, String text2) {
            HanziToPinyin.TokenTypeString textString1 = HanziToPinyin.toTokenTypeString(text1);
            HanziToPinyin.TokenTypeString textString2 = HanziToPinyin.toTokenTypeString(text2);

            // Builds a new English Collator on each call. IDENTICAL strength keeps case and accent
            // differences significant.
            Collator collator = Collator.getInstance(Locale.ENGLISH);
            collator.setStrength(Collator.IDENTICAL);// 设置比较等级
            collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);

            // comparison
            int result = collator.compare(textString1.pinyinText, textString2.pinyinText);
            // When one string has token type 1 and the other type 2, their pinyin starts with the
            // same character, and the collator ordered them the other way, the sign is flipped.
            // The type-1 string then sorts first. A zero result is never flipped.
            if ((textString1.type == 2 && textString2.type == 1 && result < 0)
                    || (textString1.type == 1 && textString2.type == 2 && result > 0)) {
                // 类型不同且首字母相同时，反转比较结果
                if (textString1.pinyinText.charAt(0) == textString2.pinyinText.charAt(0)) {
                    result = 0 - result;
                }
            }

            return result;
        }
    }
}
