/*
 * Encrypts and decrypts strings with RSA in fixed-size chunks, and parses PEM public keys. The
 * public encrypt and decrypt forward to private Key-typed versions, which set up a PKCS#1-padded
 * cipher and hand the bytes to processBlocks. Encrypt splits the plaintext into 117-byte pieces
 * and Base64-encodes the joined output. Decrypt Base64-decodes first and then splits the bytes
 * into 128-byte pieces.
 */
package com.torlaren.util.encrypt;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import kt.api.tools.utils.Base64;

public class RsaUtil {

    public static String encrypt(PublicKey publicKey, String srcData) throws Exception {
        return encrypt((Key) publicKey, srcData);
    }

    public static String decrypt(PublicKey publicKey, String encData) throws Exception {
        return decrypt((Key) publicKey, encData);
    }

    private static String encrypt(Key publicKey, String srcData) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] dataBytes = srcData.getBytes();

        // For 300 input bytes the loop makes three doFinal calls, of 117, 117 and 66 bytes, and
        // joins their outputs in order.
        byte[] enBytes = processBlocks(cipher, dataBytes, 117);
        String base64Str = Base64.encode(enBytes);
        return base64Str;
    }

    private static String decrypt(Key publicKey, String encData) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] dataBytes = Base64.decode(encData);

        // Each 128-byte slice is decrypted on its own, the plaintext pieces are joined in order,
        // and the result becomes a String using the default charset.
        byte[] srcData = processBlocks(cipher, dataBytes, 128);
        String srcStr = new String(srcData);
        return srcStr;
    }

    private static byte[] processBlocks(Cipher cipher, byte[] dataBytes, int size) throws Exception {
        int leftSize = dataBytes.length;
        int count = 0;
        byte[] enStringByteLast = null;
        ByteArrayOutputStream enStringByteArray = new ByteArrayOutputStream();
        // An empty input skips the loop and returns an empty array without calling the cipher.
        while (leftSize - count * size > 0) {
            int lastSize = leftSize - count * size;
            if (lastSize > size) {
                enStringByteLast = cipher.doFinal(dataBytes, count * size, size);
            } else {
                enStringByteLast = cipher.doFinal(dataBytes, count * size, lastSize);
            }
            enStringByteArray.write(enStringByteLast, 0, enStringByteLast.length);
            count++;
        }

        byte[] byteArray = enStringByteArray.toByteArray();

        closeQuietly(enStringByteArray);
        return byteArray;
    }

    public static RSAPublicKey parsePublicKey(String key) throws Exception {
        key = key.replace("-----BEGIN PUBLIC KEY-----", "");
        key = key.replace("-----END PUBLIC KEY-----", "");
        // Removes newlines and all other whitespace so that wrapped PEM lines join into one Base64
        // string.
        key = key.replaceAll("\n|\\s", "");
        byte[] keyBytes = Base64.decode(key);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The bytes are read as an X.509 SubjectPublicKeyInfo structure, and the cast on return
        // assumes the key factory produced an RSA key.
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

        return (RSAPublicKey) publicKey;
    }


    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

}
