/*
 * Holds fixed arrays of text emoticons; allEmojis is the union of smileEmojis and mixedEmojis,
 * which share their first entry.
 */
package kt.api.ui.toast;

public class KTEmojiText {

    public static final String[] allEmojis = {"∑(O__O\")", "（=ˇωˇ=）", "～( > ω < )～", "Ｏ(≧▽≦)Ｏ", "╮(￣▽￣)╭",
            "(..•˘_˘•..)", "(=￣ω￣=)", "(@￣-￣@)", "Σ( ￣□￣；)", "o(￣ヘ￣*o)", "╮(￣⊿￣”)╭"};

    public static final String[] smileEmojis = {"∑(O__O\")", "（=ˇωˇ=）", "～( > ω < )～", "Ｏ(≧▽≦)Ｏ", "╮(￣▽￣)╭"};

    public static final String[] mixedEmojis = {"∑(O__O\")", "(..•˘_˘•..)", "(=￣ω￣=)", "(@￣-￣@)", "Σ( ￣□￣；)", "o(￣ヘ￣*o)", "╮(￣⊿￣”)╭"};

}
