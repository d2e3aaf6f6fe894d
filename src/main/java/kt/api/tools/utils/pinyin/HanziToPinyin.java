/*
 * Splits text into tokens and gives each token a pinyin form for sorting. tokenize walks the
 * string, grouping runs of Latin-1 chars and runs of unconverted chars, and drops spaces. It emits
 * one PINYIN token per convertible CJK char through toToken. toToken checks a small built-in table
 * for the char at index 0, and otherwise asks ChineseToPinyinResource. toTokenTypeString joins the
 * tokens' lowercase pinyin with spaces and classifies the whole text for PinyinSortUtil.
 */
package kt.api.tools.utils.pinyin;

import android.text.TextUtils;

import java.util.ArrayList;

public class HanziToPinyin {
    // 常见多音字，按 Unicode 升序排列以便二分查找
    private static final char[] polyphoneChars = new char[]{
            '乐',
            '仇',
            '单',
            '朴',
            '解'
    };

    /**
     * Row i holds the reading for polyphoneChars[i]. toToken appends the bytes as chars up to the
     * first 0 or the end of the six-byte row.
     */
    private static final byte[][] pinyinTable = new byte[][]{
            {0x59, 0x55, 0x45, 0x00, 0x00, 0x00}, // 乐 YUE
            {0x51, 0x49, 0x55, 0x00, 0x00, 0x00}, // 仇 QIU
            {0x53, 0x48, 0x41, 0x4E, 0x00, 0x00}, // 单 SHAN
            {0x50, 0x49, 0x41, 0x4F, 0x00, 0x00}, // 朴 PIAO
            {0x58, 0x49, 0x45, 0x00, 0x00, 0x00} // 解 XIE
    };

    private static HanziToPinyin instance;

    /**
     * When false, tokenize returns an empty list; the instance from getInstance has it set to
     * true.
     */
    private final boolean enabled;

    /**
     * These type codes are stored in Token.type and TokenTypeString.type. PinyinSortUtil relies on
     * LATIN being 1 and PINYIN being 2.
     */
    private static final int LATIN = 1;
    private static final int PINYIN = 2;
    private static final int OTHER = 3;

    public static class Token {

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.pinyin = target;
        }

        /**
         * Type of this token, LATIN, PINYIN or OTHER.
         */
        public int type;
        /**
         * Original string before translation.
         */
        public String source;
        public String pinyin;

    }

    public static class TokenTypeString {
        public int type;
        public String pinyinText;
    }

    protected HanziToPinyin(boolean me) {
        enabled = me;
    }

    public static HanziToPinyin getInstance() {
        synchronized (HanziToPinyin.class) {
            if (instance != null)
                return instance;
            return instance = new HanziToPinyin(true);
        }
    }

    /**
     * convert char to 汉语拼音 token
     *
     * @param ch input char
     * @return Token object. type, target and source string are all in the
     * token.
     */
    private Token toToken(char ch, int pos) {
        Token token = new Token();
        token.source = Character.toString(ch);
        // Latin-1
        if (ch < 256) {
            // Chars below 256 pass through unchanged as LATIN, although tokenize handles such
            // chars itself and calls this method only for higher ones.
            token.type = LATIN;
            token.pinyin = token.source;
            return token;
        }

        // pos is the index in the whole input, so the built-in readings apply only to a CJK char
        // at index 0. A leading space means none of them apply.
        if ((ch >= 0x4E00) && (ch <= 0x9FFF)) { // CJK Unified Ideographs.
            // 处理一些常见的多音字
            if (pos == 0) {
                int index = -1;
                int high = polyphoneChars.length - 1;
                int low = 0;
                while (low <= high) {
                    // Binary search over the five sorted chars. Comparing one-char strings orders
                    // them by code unit; with low 0 and high 4, index 2 is checked first.
                    final int mid = (low + high) / 2;
                    final int compare = token.source.compareTo(Character.toString(polyphoneChars[mid]));
                    if (compare == 0) {
                        index = mid;
                        break;
                    } else if (compare > 0)
                        low = mid + 1;
                    else
                        high = mid - 1;
                }
                if (index >= 0) {
                    token.type = PINYIN;
                    final StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < pinyinTable[index].length; ++i) {
                        if (pinyinTable[index][i] == 0)
                            break;
                        builder.append((char) pinyinTable[index][i]);
                    }
                    token.pinyin = builder.toString();
                    return token;
                }
            }

            // A char with no valid entry in the resource table falls through to OTHER and keeps
            // itself as its pinyin.
            String pinyin = ChineseToPinyinResource.getInstance().getPinyin(ch);
            if (pinyin != null && pinyin.length() > 0) {
                token.type = PINYIN;
                token.pinyin = pinyin;
                return token;
            }
            // 未处理好的中文读音
            token.type = OTHER;
            token.pinyin = token.source;
            return token;
        }

        // Safely ignore other characters
        token.type = OTHER;
        token.pinyin = token.source;
        return token;
    }

    /**
     * For "ab 中x", with a valid table entry for the CJK char, the result is LATIN "ab", then one
     * PINYIN token, then LATIN "x".
     */
    public ArrayList<Token> tokenize(String input) {
        final ArrayList<Token> tokens = new ArrayList<Token>();
        if (!enabled || TextUtils.isEmpty(input)) {
            // return empty tokens.
            return tokens;
        }

        final int inputLength = input.length();
        final StringBuilder sb = new StringBuilder();
        int tokenType = LATIN;

        // Go through the input, create a new Token when we detect a class
        // transition, but skip all trasitions because of space chars.
        for (int i = 0; i < inputLength; ) {
            final char character = input.charAt(i);
            // A space flushes the pending run but keeps tokenType, and the space itself is never
            // stored, so "ab  cd" yields two LATIN tokens.
            if (character == ' ') {
                // Skip all continuous space chars.
                if (sb.length() > 0) {
                    flushToken(sb, tokens, tokenType);
                }
                i++;
            } else if (character < 256) { // Latin-1.
                if (tokenType != LATIN && sb.length() > 0) {
                    flushToken(sb, tokens, tokenType);
                }
                tokenType = LATIN;
                sb.append(character); // collect Latin-1 char
                i++;
            } else { // non-Latin-1
                final Token token = toToken(character, i);
                // The pending run is flushed first so that token order follows the input.
                // tokenType becomes PINYIN with sb empty, so the next char never flushes against
                // it.
                if (token.type == PINYIN) { // Each PINYIN char becomes its own token
                    if (sb.length() > 0) {
                        flushToken(sb, tokens, tokenType);
                    }
                    tokenType = PINYIN;
                    tokens.add(token);
                } else {
                    // An unconverted char joins the pending run only if that run already holds
                    // OTHER chars; a pending Latin run is flushed first.
                    if (tokenType != token.type && sb.length() > 0) {
                        flushToken(sb, tokens, tokenType);
                    }
                    tokenType = token.type;
                    sb.append(character);
                }
                i++;
            }
        }
        if (sb.length() > 0) {
            flushToken(sb, tokens, tokenType);
        }

        return tokens;
    }

    private void flushToken(StringBuilder sb, ArrayList<Token> tokens, int tokenType) {
        final String str = sb.toString();
        // A run token keeps the collected text as both its source and its pinyin, and the builder
        // is cleared for the next run.
        tokens.add(new Token(tokenType, str, str));
        sb.setLength(0);
    }

    public static TokenTypeString toTokenTypeString(String text) {
        ArrayList<Token> tokens = HanziToPinyin.getInstance().tokenize(text);

        StringBuffer sb = new StringBuffer();
        int type = -1;
        boolean toSetType = false;
        for (int k = 0; k < tokens.size(); k++) {
            Token token = tokens.get(k);
            // The first PINYIN token fixes the type, unless the first token is OTHER, which fixes
            // OTHER. LATIN tokens set LATIN without fixing it, so [LATIN, PINYIN] gives PINYIN and
            // [LATIN, OTHER] gives LATIN. An empty token list leaves -1.
            if (!toSetType) {
                switch (token.type) {
                    case PINYIN: {
                        type = PINYIN;
                        toSetType = true;
                        break;
                    }
                    case LATIN: {
                        type = LATIN;
                        break;
                    }
                    case OTHER: {
                        if (k == 0) {
                            type = OTHER;
                            toSetType = true;
                        }
                        break;
                    }
                }
            }
            // Every token, including the last, is followed by one space, so the tokens "Ab" and
            // "x" give "ab x ".
            sb.append(token.pinyin.toLowerCase() + " ");
        }
        TokenTypeString thtts = new TokenTypeString();
        thtts.type = type;
        thtts.pinyinText = sb.toString();
        return thtts;
    }
}
