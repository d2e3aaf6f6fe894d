package kt.api.tools.utils;

/** Standard Base64 without line breaks; decoding ignores white space. */
public class Base64 {

    public static String encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static String encode(byte[] data, int offset, int length) {
        return android.util.Base64.encodeToString(data, offset, length, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws java.io.IOException {
        try {
            return android.util.Base64.decode(text.replaceAll("\\s", ""), android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }
}
