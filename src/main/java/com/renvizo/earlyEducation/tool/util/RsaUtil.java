package com.renvizo.earlyEducation.tool.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import kt.api.tools.utils.Base64;

/** Signs upload parameters with the app's private key (PKCS#8, Base64 or PEM). */
public class RsaUtil {

    public static PrivateKey loadPrivateKey(String key) throws Exception {
        String body = key.replaceAll("-----(BEGIN|END) (RSA )?PRIVATE KEY-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(body)));
    }

    /** SHA1withRSA over the UTF-8 bytes, Base64 encoded. */
    public static String sign(String content, PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey);
        signature.update(content.getBytes("UTF-8"));
        return Base64.encode(signature.sign());
    }
}
