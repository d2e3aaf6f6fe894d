package kt.api.tools.utils;

/**
 * Local obfuscation of stored secrets (the saved password, marked database columns); not part of
 * the wire format, which uses RSA (com.torlaren.util.encrypt.EncryptionManager). Joined with
 * com.torlaren.util.encrypt.EncryptionUtil: encrypt is its encode (String bytes xor a fixed seed as
 * a BigInteger, then Base64), decrypt and decode are its decode, the exact inverse. null or empty
 * gives "" both ways.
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
