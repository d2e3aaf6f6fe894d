/*
 * Holds one RSA public key for the whole process: getInstance returns the shared instance, a
 * setter parses and stores the key, and encrypt and decrypt pass that key and the text to RsaUtil.
 * A setter must succeed before either operation, because the key field starts out null.
 */
package com.torlaren.util.encrypt;

import java.security.PublicKey;

public class EncryptionManager {
    private static EncryptionManager instance;
    /**
     * Replaced on each successful setter call; a failed parse throws before the assignment, so the
     * previous key stays in place.
     */
    private PublicKey publicKey;

    private EncryptionManager() {

    }

    public static EncryptionManager getInstance() {
        if (instance == null) {
            synchronized (EncryptionManager.class) {
                if (instance == null) {
                    instance = new EncryptionManager();
                }
            }
        }
        return instance;
    }


    public EncryptionManager setPublicKey(String publicKey) {
        try {
            this.publicKey = RsaUtil.parsePublicKey(publicKey);
            return this;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public EncryptionManager setEncodedPublicKey(String encodedPublicKey) {
        return setPublicKey(EncryptionUtil.decode(encodedPublicKey));
    }


    public String encrypt(String src) throws Exception {
        return RsaUtil.encrypt(publicKey, src);
    }


    public String decrypt(String src) throws Exception {
        return RsaUtil.decrypt(publicKey, src);
    }
}
