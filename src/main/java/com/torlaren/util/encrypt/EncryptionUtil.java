/*
 * Masks strings reversibly: encode reads the string's bytes as a signed big integer, XORs it with
 * a fixed constant and Base64-encodes the result, and decode undoes those steps in reverse order.
 */
package com.torlaren.util.encrypt;

import java.math.BigInteger;

import kt.api.tools.utils.Base64;

public class EncryptionUtil {

    private static final BigInteger SEED = new BigInteger("0933910847463829232312312");

    /**
     * The inverse of decode: null or empty input returns an empty string.
     */
    public static String encode(String plainStr) {
        if (plainStr == null || plainStr.length() == 0) {
            return "";
        }
        // String.getBytes uses the platform default charset, and decode's new String does the
        // same, so both sides need the same charset.
        return Base64.encode(new BigInteger(plainStr.getBytes()).xor(SEED).toByteArray());
    }

    public static String decode(String encodedStr) {
        if (encodedStr == null) {
            return "";
        }

        if (encodedStr.length() == 0) {
            return "";
        }

        try {
            byte[] decoded = Base64.decode(encodedStr);
            BigInteger encoded = new BigInteger(decoded);
            BigInteger decoded2BigInt = encoded.xor(SEED);
            return new String(decoded2BigInt.toByteArray());
        } catch (Exception e) {
            // Any failure in Base64 decoding or in building the BigInteger yields an empty string
            // instead of an exception.
            return "";
        }
    }
}
