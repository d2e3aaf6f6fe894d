/*
 * Loads a Properties table that maps uppercase hex character codes to values wrapped in
 * parentheses, and answers per-character lookups from it. The instance sits behind a SoftReference
 * in a holder class. The table is therefore loaded when first requested and loaded again if the
 * reference has been cleared. openResource prefers the app's assets to the classpath copy at the
 * same path.
 */
package kt.api.tools.utils.pinyin;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Properties;

import kt.api.tools.KtToolManager;

public class ChineseToPinyinResource {
    class Field {
    }

    private Properties properties = null;

    private void setProperties(Properties object) {
        properties = object;
    }

    private Properties getProperties() {
        return properties;
    }

    /**
     * The classpath stream is opened first. If the asset opens, the classpath stream is closed and
     * replaced; otherwise the IOException is printed and the classpath stream is kept.
     */
    private BufferedInputStream openResource(String name) {
        InputStream is = null;
        is = ChineseToPinyinResource.class.getResourceAsStream(name);
        // 优先从应用的 assets 中读取
        try {
            InputStream asset = KtToolManager.context.getAssets().open(name);
            InputStream old = is;
            is = asset;
            if (old != null) {
                old.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new BufferedInputStream(is);
    }

    private void loadProperties() {
        BufferedInputStream in = null;
        try {
            // A fresh Properties object is installed before reading, so lookups still have a table
            // even if opening or reading fails.
            setProperties(new Properties());
            in = openResource("pinyindb/unicode_to_hanyu_pinyin.txt");
            getProperties().load(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Returns null when no pinyin is found for the char.
    public String getPinyin(char c) {
        final String pinyin = lookupPinyin(c);
        if (pinyin != null) {
            // Returns the text between the first "(" and the last ")", so a stored value "(abc)"
            // yields "abc".
            final int lparen = pinyin.indexOf("(");
            final int rparen = pinyin.lastIndexOf(")");
            return pinyin.substring(lparen + 1, rparen);
        }
        return null;
    }

    private boolean isValidPinyin(String pinyin) {
        // A value must be wrapped in parentheses, and the literal "(none0)" counts as no entry.
        return pinyin != null && !pinyin.equals("(none0)")
                && pinyin.startsWith("(") && pinyin.endsWith(")");
    }

    public String lookupPinyin(char c) {
        // Keys are the char's code in uppercase hex without padding; for example, 0x4E2D becomes
        // "4E2D".
        final String unicode = Integer.toHexString(c).toUpperCase();
        String pinyin = getProperties().getProperty(unicode);
        if (!isValidPinyin(pinyin)) {
            return null;
        }
        return pinyin;
    }

    private ChineseToPinyinResource() {
        loadProperties();
    }

    private static class ChineseToPinyinResourceHolder {
        static SoftReference<ChineseToPinyinResource> instance = new
                SoftReference<ChineseToPinyinResource>(new ChineseToPinyinResource());

        static ChineseToPinyinResource getInstance() {
            // If the soft reference was cleared, a new instance is built, which reloads the file,
            // and it is wrapped in a new reference.
            ChineseToPinyinResource resource = instance.get();
            if (resource == null) {
                resource = new ChineseToPinyinResource();
                instance = new SoftReference<ChineseToPinyinResource>(resource);
            }
            return resource;
        }
    }

    public static ChineseToPinyinResource getInstance() {
        return ChineseToPinyinResourceHolder.getInstance();
    }
}
