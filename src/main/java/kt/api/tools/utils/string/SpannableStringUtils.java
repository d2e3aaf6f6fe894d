/*
 * Declares two empty inner classes that have no members.
 */
package kt.api.tools.utils.string;

/**
 * @Desc    拼装SpannableString优化
 */
public class SpannableStringUtils 
{
    protected class ParcelableItem
    {
    }

    public class TextItem
    {
    }
}
