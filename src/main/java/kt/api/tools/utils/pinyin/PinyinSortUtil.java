/*
 * Compares maps that carry a TokenTypeString under the key "pinyin", using English collation of
 * the pinyin text. Latin text is placed ahead of pinyin text that starts with the same character.
 */
package kt.api.tools.utils.pinyin;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kt.api.tools.utils.pinyin.HanziToPinyin.TokenTypeString;

public class PinyinSortUtil {

    public static class PinYinSortAdvaceFromMap implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByPinyin((Map<String, Object>) o1, (Map<String, Object>) o2);
        }

        public int compareByPinyin(Map<String, Object> o1, Map<String, Object> o2) {
            // A null map compares equal to anything, and a missing entry is treated as LATIN text
            // "#".
            if (o1 == null || o2 == null)
                return 0;

            int result = 0;

            TokenTypeString pinyin1 = (TokenTypeString) o1.get("pinyin");
            TokenTypeString pinyin2 = (TokenTypeString) o2.get("pinyin");

            // type: 1 = LATIN, 2 = PINYIN
            if (pinyin1 == null) {
                pinyin1 = new TokenTypeString();
                pinyin1.pinyinText = new String("#");
                pinyin1.type = 1;
            }

            if (pinyin2 == null) {
                pinyin2 = new TokenTypeString();
                pinyin2.pinyinText = new String("#");
                pinyin2.type = 1;
            }

            Collator colator = Collator.getInstance(Locale.ENGLISH);
            colator.setStrength(Collator.TERTIARY);// 区分大小写和变音
            colator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);

            String s1 = pinyin1.pinyinText, s2 = pinyin2.pinyinText;
            // The sign is flipped only when one side is PINYIN, the other is LATIN and both start
            // with the same char. For example, pinyin "an " collates before Latin "apple ", so the
            // result is negated and the Latin entry sorts first.
            result = colator.compare(s1, s2);
            // 拼音与拉丁字符首字母相同时反转比较结果
            if ((pinyin1.type == 2 && pinyin2.type == 1 && result < 0 ||
                    pinyin1.type == 1 && pinyin2.type == 2 && result > 0) &&
                    //其中一组是拼音，另一组是拉丁字符
                    s1.length() > 0 && s2.length() > 0 &&
                    s1.charAt(0) == s2.charAt(0)) //判断首字母是否相同
                result = -result;
            return result;
        }
    }
}
