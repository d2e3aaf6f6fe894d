/*
 * Builds and runs synchronous OkHttp requests and turns failures into HztException. put and post2
 * go through execute, which builds a form or multipart body, while get and delete append their
 * parameters to the URL instead. All four end in send, which adds the authorization, version and
 * app-name headers, picks a client from OkHttpManager and executes the call. The static kmxVersion
 * string is built once at class load. The per-instance call and cancelled fields are shared with
 * cancel, which may run on another thread.
 */
package com.renvizo.earlyEducation.tool.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.AbstractProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.exception.HztProtocolAbortedException;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

import kt.api.tools.utils.Base64;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

public class OkHttpHelper {

    public static String getKmxVersion() {
        return kmxVersion;
    }

    /**
     * Builds the X-Kmx-Version value as five ';'-separated fields: manufacturer-model, OS release,
     * versionName.versionCode, commit and the literal 1.1. Any ';' inside a field becomes '-' so
     * it cannot split the value. Example: versionName "2.4" with versionCode 31 gives "2.4.31". A
     * failed package lookup uses "1.0.1". A version containing "dev" uses "dev" as the commit,
     * otherwise the app_build_version string is used.
     */
    private static void initUserAgent() {
        String deviceInfo = Build.MANUFACTURER + "-" + Build.MODEL;
        String osInfo = Build.VERSION.RELEASE;
        String appVersion;
        try {
            String packageName = ToolManager.context.getPackageName();
            PackageManager manager = ToolManager.context.getPackageManager();
            assert manager != null;
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            appVersion = info.versionName + "." + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersion = "1.0.1";
        } catch (NullPointerException e) {
            e.printStackTrace();
            appVersion = "1.0.1";
        }

        String commit = (appVersion.contains("dev") ? "dev" : ToolManager.context.getString(R.string.app_build_version));

        kmxVersion = String.format("%1$s;%2$s;%3$s;%4$s;1.1", deviceInfo.replace(';', '-'), osInfo.replace(';', '-'), appVersion.replace(';', '-'), commit.replace(';', '-'));
    }

    private static String defaultMimeType = "application/octet-stream";
    private static String kmxVersion = null;

    static{
        // Static initializers run in source order, so the kmxVersion = null above runs first and
        // this call then sets the real value. Moving this block above that field would let the
        // null initializer overwrite the result.
        initUserAgent();
    }

    /**
     * A null listener leaves the body unwrapped. Otherwise every sink write posts a percentage to
     * the main thread, computed in long arithmetic before the int cast: 25000 of 100000 bytes
     * gives 100 * 25000 / 100000 = 25. Multiplying first keeps integer division from turning every
     * partial value into 0.
     */
    public RequestBody wrapProgress(RequestBody body, AbstractProtocol.ProgressListener listener) {
        if (listener == null) {
            return body;
        }
        CountingRequestBody countingBody = new CountingRequestBody(body, new CountingRequestBody.Listener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress((int) (100 * bytesWritten / contentLength));
                    }
                });
            }
        });
        return countingBody;
    }

    public Response put(String url, Map<String, String> headers, Map<String, Object> params, AbstractProtocol.ProgressListener listener, String token) throws HztException, IOException {
        return execute(Method.PUT, url, headers, params, listener, token);
    }

    public Response post2(String url, Map<String, String> headers, Map<String, Object> params, AbstractProtocol.ProgressListener listener, String token) throws HztException, IOException {
        return execute(Method.POST, url, headers, params, listener, token);
    }

    /**
     * Empty params send an empty form body. If any of the keys pic, voice, video or file is
     * present the body is multipart, otherwise it is URL-encoded form data. A List value adds one
     * field for each non-null item. asMulitpart later makes send use the plain client, and any
     * method other than POST is sent as PUT.
     */
    private Response execute(Method method, String url, Map<String, String> headers, Map<String, Object> params, AbstractProtocol.ProgressListener listener, String token) throws HztException, IOException {
        ktlog.info("POST/PUT URL >>> " + url);
        boolean asMulitpart = false;
        Request.Builder requestBuilder = newRequestBuilder(url);
        RequestBody body = new FormBody.Builder().build();
        if (!params.isEmpty()) {
            RequestBody formBody;
            if (hasFileParts(params)) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();

                    if (entry.getValue() == null) {
                        continue;
                    }

                    if (entry.getValue() instanceof List) {
                        for (String item : (List<String>)entry.getValue()) {
                            if (item == null)
                                continue;
                            builder.addFormDataPart(key, item);
                        }
                    } else if (key.equals("pic") || key.equals("voice") || key.equals("video")) {
                        String filePath = entry.getValue().toString();
                        File file = new File(filePath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(filePath)), file);
                        fileBody = wrapProgress(fileBody, listener);
                        builder.addFormDataPart(key, file.getName(), fileBody);
                    } else if (key.equals("file")) {
                        // The file value must be a byte[], and it is sent as octet-stream under
                        // the filename "file".
                        RequestBody fileBody = RequestBody.create(MediaType.parse(defaultMimeType), (byte[])entry.getValue());
                        fileBody = wrapProgress(fileBody, listener);
                        builder.addFormDataPart(key, "file", fileBody);
                    } else {
                        builder.addFormDataPart(key, entry.getValue().toString());
                    }
                }
                formBody = builder.build();
                asMulitpart = true;
            } else {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() instanceof List) {
                        for (String item : (List<String>)entry.getValue()) {
                            if (item == null)
                                continue;
                            builder.add(entry.getKey(), item);
                        }
                    } else {
                        builder.add(entry.getKey(), entry.getValue().toString());
                    }
                }
                formBody = builder.build();
            }
            // Multipart bodies already wrap each file part, so only form bodies are wrapped here;
            // wrapping both would report progress twice.
            if (!asMulitpart) {
                formBody = wrapProgress(formBody, listener);
            }
            body = formBody;
        }
        if (method == Method.POST) {
            requestBuilder.post(body);
        } else {
            requestBuilder.put(body);
        }
        return send(requestBuilder, headers, true, token, true, asMulitpart);
    }

    /**
     * The path is URL-encoded before the extension lookup, which escapes separators but keeps the
     * extension, so "a/b.png" becomes "a%2Fb.png". An unknown extension, or an encoding failure,
     * yields application/octet-stream.
     */
    private String guessMimeType(String fileName) {
        String mime = defaultMimeType;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
            String type = fileNameMap.getContentTypeFor(fileName);
            mime = type == null ? defaultMimeType : type;
        } catch (UnsupportedEncodingException e) {
            ktlog.logException(e);
        }
        return mime;
    }

    /**
     * Only the presence of a key counts, so a file key mapped to null still forces multipart.
     */
    private boolean hasFileParts(Map<String, Object> params) {
        return params.containsKey("pic") || params.containsKey("voice") || params.containsKey("video") || params.containsKey("file");
    }

    /**
     * catchErr is inverted into throwExceptions. When catchErr is true, failures are not thrown
     * and null is returned instead of a response.
     */
    public Response get(String url, Map<String, String> headers, boolean signed, String token, boolean catchErr, Map<String, Object> params) throws HztException {
        url = buildUrl(url, params);
        ktlog.info("GET >>> " + url);
        Request.Builder requestBuilder = newRequestBuilder(url);
        return send(requestBuilder.get(), headers, signed, token, !catchErr, false);
    }

    public Response delete(String url, Map<String, Object> params, String token) throws HztException {
        url = buildUrl(url, params);
        ktlog.info("DELETE >>> " + url);
        Request.Builder builder = newRequestBuilder(url);
        return send(builder.delete(), null, true, token, true, false);
    }

    private Request.Builder newRequestBuilder(String url) {
        return new Request.Builder().url(url);
    }

    /**
     * Headers are added in this order: Authorization as "Basic " plus Base64 of the raw token
     * bytes, then X-Kmx-Version when set, then X-Kmx-AppName, then the caller's headers. addHeader
     * appends, so a caller header with the same name adds a second value instead of replacing the
     * first. Multipart requests use the plain client and all others the SSL client, so
     * OkHttpManager.initClients must have run first.
     */
    private Response send(Request.Builder builder, Map<String, String> headers, boolean signed, String token, boolean throwExceptions, boolean asMultipart) throws HztException {
        Response response = null;
        HztException exception = null;
        if (builder == null) {
            throw new HztException(30000, "Request is null.", -1);
        }
        if (signed && token != null) {
            byte[] tokenBytes = token.getBytes();
            String basic = "Basic " + Base64.encode(tokenBytes, 0, tokenBytes.length);
            builder.addHeader("Authorization", basic);
            ktlog.info("HttpRequest with authorization");
        }

        if (kmxVersion != null && kmxVersion.length() > 0) {
            builder.addHeader("X-Kmx-Version", kmxVersion);
        }
        builder.addHeader("X-Kmx-AppName", "hk");
        if (!CheckUtils.isMapEmpty(headers)) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Request req = builder.build();
        if (req.url().host() == null) {
            throw new HztNetworkException(10002, null);
        }
        OkHttpClient client = asMultipart ? OkHttpManager.getInstance().getPlainClient() : OkHttpManager.getInstance().getSslClient();
        try {
            // The call is stored so cancel can abort it from another thread. The failure is then
            // mapped using the cancelled flag, so an aborted call becomes
            // HztProtocolAbortedException.
            call = client.newCall(req);
            response = call.execute();
        } catch (Exception e) {
            call.cancel();
            exception = toHztException(isCancelled(), e);
        }

        // When throwExceptions is false the error is dropped and the method returns a null
        // response.
        if (throwExceptions && exception != null) {
            throw exception;
        }
        // Recorded only for calls that did not throw.
        lastRequest = req;
        return response;
    }

    private Request lastRequest;

    /**
     * Keys and values are appended without encoding, and null values become "null". For example
     * {page=2, q=x} gives url?page=2&q=x in map iteration order, with the trailing '&' removed. A
     * null or empty map returns url unchanged.
     */
    private String buildUrl(String url, Map<String, Object> dataParams) {
        if (dataParams != null && dataParams.size() > 0) {
            StringBuilder builder = new StringBuilder(url);
            builder.append("?");
            for (Map.Entry<String, Object> dataParam : dataParams.entrySet()) {
                builder.append(dataParam.getKey());
                builder.append("=");
                builder.append(String.valueOf(dataParam.getValue()));
                builder.append("&");
            }
            builder.deleteCharAt(builder.length() - 1);
            url = builder.toString();
        }
        return url;
    }

    /**
     * Throws its argument so toHztException can sort it with typed catch clauses.
     */
    private static void rethrow(Exception ex) throws Exception {
        throw ex;
    }

    /**
     * Cancelled calls always become HztProtocolAbortedException. Otherwise the catch order
     * matters: SocketTimeoutException and ConnectTimeoutException extend InterruptedIOException,
     * and SSLException, ClientProtocolException, UnknownHostException and SocketException extend
     * IOException, so each must come before its parent. Example: a read timeout maps to 10004,
     * shown as the network-unavailable message. An HztException passes through unchanged, and any
     * other exception becomes code 30000.
     */
    public static HztException toHztException(boolean cancelled, Exception ext) {
        if (cancelled) {
            return new HztProtocolAbortedException(ext);
        } else {
            HztException e;
            try {
                rethrow(ext);
                e = null;
            } catch (IllegalStateException ex) {
                e = new HztNetworkException(10002, ex);
            } catch (IllegalArgumentException ex) {
                e = new HztNetworkException(10002, ex);
            } catch (SSLException ex) {
                e = new HztNetworkException(10003, ex);
            } catch (SocketTimeoutException ex) {
                e = new HztNetworkException(10004, ex);
            } catch (ConnectTimeoutException ex) {
                e = new HztNetworkException(10004, ex);
            } catch (ClientProtocolException ex) {
                e = new HztNetworkException(10006, ex);
            } catch (InterruptedIOException ex) {
                e = new HztNetworkException(10004, ex);
            } catch (UnknownHostException ex) {
                e = new HztNetworkException(10002, ex);
            } catch (SocketException ex) {
                e = new HztNetworkException(10007, ex);
            } catch (IOException ex) {
                e = new HztNetworkException(10006, ex);
            } catch (OutOfMemoryError ex) {
                System.gc();
                e = new HztException(70000, ex, 70000);
            } catch (NullPointerException ex) {
                e = new HztNetworkException(10002, ex);
            } catch (HztException ex) {
                e = ex;
            } catch (Exception ex) {
                e = new HztException(30000, ex, -1);
            }
            return e;
        }
    }

    /**
     * Volatile because cancel writes these fields from the caller's thread or a new thread while
     * send reads them.
     */
    private volatile Call call;
    private volatile boolean cancelled = false;

    //NOTE: This method might be called on UI thread
    public void cancel() {
        // On the main thread the cancellation runs on a new thread; elsewhere it runs inline.
        // cancelled is set before call.cancel(), so when the pending execute in send fails it is
        // mapped as an abort. Errors here are only logged.
        try {
            if (call == null || call.isCanceled()) {
                return;
            }
            if (Looper.myLooper() != Looper.getMainLooper()) {
                cancelled = true;
                call.cancel();
            } else {
                new Thread() {

                    @Override
                    public void run() {
                        cancelled = true;
                        call.cancel();
                    }

                }.start();
            }
        } catch (Exception e) {
            ktlog.logException(e);
        }
    }

    /**
     * No method here clears the flag, so after one cancel every later failure on this instance is
     * treated as an abort.
     */
    public boolean isCancelled() {
        return cancelled;
    }
}
