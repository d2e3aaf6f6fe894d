package com.renvizo.earlyEducation.tool.util;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kt.api.ui.Logger.ktlog;

import okhttp3.OkHttpClient;

/**
 * Pins the client to the PEM certificate(s) given. An empty certificate keeps the platform's
 * trust store; a certificate that cannot be read is logged and also leaves the client as it is.
 */
public class OkHttpSSLUtil {

    public static void applyCertificate(OkHttpClient.Builder builder, String certificate) {
        if (certificate == null || certificate.trim().isEmpty()) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int index = 0;
            for (Certificate cert : CertificateFactory.getInstance("X.509")
                    .generateCertificates(new ByteArrayInputStream(certificate.getBytes("UTF-8")))) {
                keyStore.setCertificateEntry("ca" + index++, cert);
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            TrustManager[] managers = factory.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, managers, null);
            builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) managers[0]);
        } catch (Exception e) {
            ktlog.logException(e);
        }
    }
}
