package com.torlaren.util.encrypt;

import java.math.BigInteger;

import kt.api.tools.utils.Base64;

public class EncryptionUtil {

    /**
     * Never throws: null, empty or undecodable input all return an empty string.
     */
    public static String decode(String encodedStr) {
        if (encodedStr == null) {
            return "";
        }

        if (encodedStr.length() == 0) {
            return "";
        }

        String seedString = "0933910847463829232312312";
        BigInteger seed = new BigInteger(seedString);
        try {
            byte[] decoded = Base64.decode(encodedStr);
            // BigInteger treats the bytes as signed big-endian, and toByteArray may change leading
            // bytes.
            BigInteger encoded = new BigInteger(decoded);
            BigInteger decoded2BigInt = encoded.xor(seed);
            return new String(decoded2BigInt.toByteArray());
        } catch (Exception e) {
            return "";
        }
    }
}
