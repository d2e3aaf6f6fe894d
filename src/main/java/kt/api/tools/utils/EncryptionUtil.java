package kt.api.tools.utils;

/**
 * Encodes what the app keeps on the device (the saved password, marked database columns) and reads
 * it back.
 */
public class EncryptionUtil {

    public static String encrypt(String text) {
        return com.torlaren.util.encrypt.EncryptionUtil.encode(text);
    }

    public static String decrypt(String text) {
        return com.torlaren.util.encrypt.EncryptionUtil.decode(text);
    }

    public static String decode(String text) {
        return com.torlaren.util.encrypt.EncryptionUtil.decode(text);
    }
}
