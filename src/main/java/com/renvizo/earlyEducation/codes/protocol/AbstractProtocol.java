/*
 * Base for HTTP tasks. execute checks connectivity, prefixes the subclass's URL with the system
 * host when it lacks an http or https scheme, lets subclasses fill headers and parameters, sends
 * the request with the chosen method through a new OkHttp helper, then checks for abort and passes
 * the response to handleResponse. Status 200 and 206 go to handleHeaders and parseStream; any
 * other status becomes a network exception, built from the body's errorCode and msg when the body
 * is JSON. abort can cancel the helper from another thread, which is why that field is volatile.
 */
package com.renvizo.earlyEducation.codes.protocol;

import android.text.TextUtils;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.net.OkHttpHelper;
import com.renvizo.earlyEducation.tool.task.AbstractTask;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kt.api.tools.utils.IOUtils;
import kt.api.ui.Logger.ktlog;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractProtocol extends AbstractTask {
    private static final String logTag = "AbstractProtocol";
    /**
     * Defaults to POST; subclasses change it in their constructor, before execute runs.
     */
    protected Method method = Method.POST;
    /**
     * Only the GET branch passes the cache and force-network flags on to the helper.
     */
    protected boolean useCache = true;
    protected boolean forceNetwork = false;
    /**
     * Set from the response body's declared length on GET and again in handleResponse; OkHttp
     * reports -1 when that length is unknown.
     */
    public long contentLength;
    /**
     * Handed only to POST and PUT requests; GET and DELETE calls do not receive it.
     */
    protected ProgressListener progressListener;
    protected Request.Builder requestBuilder;
    private String sessionToken;

    volatile OkHttpHelper httpHelper;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    protected AbstractProtocol() {
        requestBuilder = new Request.Builder();
        // The account key is read once here, so a request sent later still carries the key that
        // was current at construction time.
        this.sessionToken = AccountDao.getAccountKey();
    }

    @Override
    public void execute() throws Exception {
        // check network
        if (!NetworkUtils.isNetworkAvailable(HztApp.context)) {
            throw new HztNetworkException(10002, null);
        }

        // A new helper for each run, stored in the field so that abort can reach it.
        httpHelper = createHttpHelper();
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            ktlog.debug(logTag, "url is null :" + this.getClass().getSimpleName() + ", url:" + this.getUrl());
            throw new HztNetworkException(10002, null);
        }
        // The scheme check ignores case; a relative path such as "user/info" is appended to
        // SYSTEM_HOST as it is, with no slash added between them.
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
            url = HztApp.SYSTEM_HOST + url;
        }

        // assemble HTTP request
        Response resp;
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            fillHeaders(headers);

            HashMap<String, Object> params = new HashMap<String, Object>();

            // POST and PUT always fill parameters; GET and DELETE fill them only when a subclass
            // overrides shouldSendParams to return false.
            if (!shouldSendParams() || method == Method.POST || method == Method.PUT) {
                fillParams(params);
            }

            if (method == Method.POST) {
                resp = httpHelper.post2(url, headers, params, progressListener, sessionToken);
            } else if (method == Method.PUT) {
                resp = httpHelper.put(url, headers, params, progressListener, sessionToken);
            } else if (method == Method.GET) {
                resp = httpHelper.get(url, headers, useCache, sessionToken, forceNetwork, params);
                contentLength = resp.body().contentLength();
            } else if (method == Method.DELETE) {
                resp = httpHelper.delete(url, params, sessionToken);
            } else {
                // Any other method value, including null, ends the run with this exception.
                throw new RuntimeException("HTTP Method unset!");
            }

        } catch (HztException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        }

        // handle protocol cancel
        checkAborted();

        // handle response
        try {
            // Failures while reading or parsing are converted by the helper into an exception that
            // reflects whether the request had been cancelled.
            handleResponse(resp);
        } catch (Exception e) {
            boolean bCanceled = httpHelper.isCancelled();
            throw OkHttpHelper.toHztException(bCanceled, e);
        }
    }

    /**
     * Called once per execute; subclasses can return a differently configured helper.
     */
    protected OkHttpHelper createHttpHelper() {
        return new OkHttpHelper();
    }

    protected abstract String getUrl();

    /**
     * Called before sending for POST and PUT, and for GET and DELETE only under the
     * shouldSendParams rule.
     */
    protected abstract void fillParams(Map<String, Object> params);

    /**
     * The default adds no headers.
     */
    protected void fillHeaders(Map<String, String> headers) {
    }

    protected void handleResponse(Response resp) throws Exception {
        int nCode = resp.code();
        ktlog.info("Http response status: " + nCode);
        InputStream stream = resp.body().byteStream();
        // The length is recorded before the status switch, so it is also set for error responses.
        contentLength = resp.body().contentLength();
        switch (nCode) {
            // 200 and 206 both count as success; the body is closed even if header handling or
            // parsing throws.
            case 200:
            case 206:
                try {
                    handleHeaders(resp.headers());
                    parseStream(stream);
                } finally {
                    resp.body().close();
                }
                break;
            default:
                // Handle error status code:
                if (stream != null) {
                    // The whole error body is read as text; a body such as
                    // {"errorCode":5,"msg":"x"} yields an exception carrying the status, 5 and
                    // "x", while a non-JSON body yields one with the status only.
                    String responseStr = IOUtils.toText(stream);
                    ktlog.debug("hzt", "Http response data: <<< " + responseStr);
                    // Try parse the response as JSON string
                    try {
                        JSONObject json = new JSONObject(responseStr);

                        // Missing fields default to 0 and an empty message.
                        int nErrCode = json.optInt("errorCode", 0);
                        String strErrInfo = json.optString("msg", "");

                        throw new HztNetworkException(nCode, nErrCode, strErrInfo);

                    } catch (JSONException e) {
                        throw new HztNetworkException(nCode, null);
                    } catch (Exception e) {
                        throw e;
                    } finally {
                        // close response and terminate the download
                        resp.body().close();
                    }
                } else {
                    throw new HztNetworkException(nCode, null);
                }
        }
        // Reached only for 200 and 206, since every other branch throws.
        resp.body().close();
    }

    /**
     * The default ignores headers; on success it runs before parseStream.
     */
    protected void handleHeaders(Headers headers) {
    }

    /**
     * Receives the raw body stream of a successful response; the caller closes the body
     * afterwards.
     */
    protected abstract void parseStream(InputStream in) throws Exception;

    @Override
    public void abort() {
        // The helper is null before the first execute, so an abort at that point only delegates to
        // super.
        if (httpHelper != null) {
            httpHelper.cancel();
        }
        super.abort();
    }

    // When true, GET and DELETE requests are sent without params
    protected boolean shouldSendParams() {
        return true;
    }


    private class CancelThread extends Thread {

        AbstractProtocol protocol;

        @Override
        public void run() {
            if (protocol.httpHelper != null)
                protocol.httpHelper.cancel();
        }
    }
}
