/*
 * Lazily created singleton holding two OkHttp clients. The SSL client has the certificate applied,
 * debug configuration on and 30-second timeouts. The plain client has no certificate, debug
 * configuration off, a 30-second connect timeout and 100-second read and write timeouts. The
 * getters return null until initClients has run. Both clients check host names with the platform's
 * default HttpsURLConnection verifier.
 */
package com.renvizo.earlyEducation.tool.net;

import com.renvizo.earlyEducation.tool.util.DebugUtils;
import com.renvizo.earlyEducation.tool.util.OkHttpSSLUtil;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    /**
     * Volatile so the double-checked locking below never hands out a partly built instance.
     */
    public static volatile OkHttpManager instance;
    public static OkHttpManager getInstance(){
        if (instance == null) {
            synchronized (OkHttpManager.class){
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    private OkHttpClient sslClient;
    private OkHttpClient plainClient;

    public OkHttpClient createClient(int timeoutCnd, int timeoutRead, int timeoutWrite, boolean isDebug, boolean applyCertificate){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are in seconds.
        builder.connectTimeout(timeoutCnd, TimeUnit.SECONDS).readTimeout(timeoutRead, TimeUnit.SECONDS).writeTimeout(timeoutWrite, TimeUnit.SECONDS);
        if (applyCertificate) {
            OkHttpSSLUtil.applyCertificate(builder, "");
        }
        DebugUtils.configureHttpClient(builder, isDebug);
        builder.hostnameVerifier((String hostname, SSLSession session) -> verifyHostname(hostname, session));
        return builder.build();
    }

    /**
     * Builds only the clients still missing, so repeated calls keep the existing ones.
     */
    public void initClients(){
        if (sslClient == null){
            sslClient = createClient(30, 30, 30, true, true);
        }
        if (plainClient == null) {
            plainClient = createClient(30, 100, 100, false, false);
        }
    }

    public OkHttpClient getSslClient() {
        return sslClient;
    }

    public OkHttpClient getPlainClient() {
        return plainClient;
    }

    private static boolean verifyHostname(String hostname, SSLSession session){
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
