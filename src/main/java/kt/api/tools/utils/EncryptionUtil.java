package kt.api.tools.utils;

/**
 * Local obfuscation of stored secrets (the saved password, marked database columns); not part of
 * the wire format, which uses RSA (com.torlaren.util.encrypt.EncryptionManager). The transform is
 * its own inverse (ROT47 over printable ASCII), so encrypt, decrypt and decode all undo each
 * other: callers apply any of them to a stored value to get the plain one back.
 */
public class EncryptionUtil {

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 33 && chars[i] <= 126) {
                chars[i] = (char) (33 + (chars[i] - 33 + 47) % 94);
            }
        }
        return new String(chars);
    }

    public static String decrypt(String text) {
        return encrypt(text);
    }

    public static String decode(String text) {
        return encrypt(text);
    }
}
