/*
 * Wraps the platform Base64 codec: encoding emits one unbroken line, and decoding checks the text
 * against the Base64 alphabet before decoding.
 */
package kt.api.tools.utils;

/** Standard Base64 without line breaks; decoding ignores white space and refuses other characters. */
public class Base64 {

    public static String encode(byte[] data) {
        return encode(data, 0, data.length);
    }

    public static String encode(byte[] data, int offset, int length) {
        return android.util.Base64.encodeToString(data, offset, length, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws java.io.IOException {
        // Spaces and line breaks are stripped, so wrapped input passes; the pattern then admits
        // "=" only at the end.
        String base64 = text.replaceAll("\\s", "");
        if (!base64.matches("[A-Za-z0-9+/]*=*")) {
            throw new java.io.IOException("not Base64");
        }
        try {
            return android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }
}
