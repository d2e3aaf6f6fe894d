/*
 * Network exception whose display text comes either from a server-supplied error code table or
 * from fixed string resources. The message constructor looks up the (errorCode, subErrorCode) pair
 * in a JSON table cached in the static errorCodeTable, loading it from SharedPreferences on first
 * use. It then picks among the table text, the detail message and fixed strings. The cause
 * constructor maps transport and HTTP status codes to fixed resource strings. Both read resources
 * captured at class load from ToolManager.context, so that context must exist before this class is
 * first touched.
 */
package com.renvizo.earlyEducation.tool.exception;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.config.ConfigInfo;
import com.renvizo.earlyEducation.tool.ToolManager;

public class HztNetworkException extends HztException {

    private static Resources resources = ToolManager.context.getResources();

	public final static String resignInAction = ToolManager.context.getPackageName() + ".broadcast.resignin";

	public static boolean broadcastEnabled = true;

	/**
	 * Cached JSON shaped as {"<code>": {"<subCode>": {"msg": ..., "en_msg": ...}}}. It stays null
	 * while nothing is stored, so the preference is read again on the next construction.
	 */
	public static String errorCodeTable = null;

    public HztNetworkException(int errorCode, int subErrorCode, String detailMessage) {
        // The null cause makes the base class install the generic message, which the detail
        // message replaces right below and the branches after the lookup replace again.
        super(errorCode, subErrorCode, (Exception)null, true);

        setDisplayMessage(detailMessage);

        String message = null;

        // 从缓存中取表
        if (errorCodeTable == null) {
        	SharedPreferences sp = ToolManager.context.getSharedPreferences("com.torlaren.hp_earlyeducations.errorcode", Context.MODE_PRIVATE);
			if (sp != null) {
				errorCodeTable = sp.getString("com.torlaren.hp_earlyeducations.errorcode", null);
				// 取表并解析
				if (errorCodeTable != null) {
					message = lookupMessage(errorCode, subErrorCode, detailMessage, errorCodeTable);
				}
			}
        } else {
			message = lookupMessage(errorCode, subErrorCode, detailMessage, errorCodeTable);
        }

        // Example: a table entry "%s is required" with detail "phone" shows "phone is required"
        // for 400/1000, and with no entry the detail is shown as is. For 403, 404 and 413 the
        // fixed resources win over any table text.
        if (errorCode == 400 && subErrorCode == 1000) {
            setDisplayMessage(message == null ? detailMessage : String.format(message, detailMessage));

        } else if(errorCode == 400 && subErrorCode== 1001) {
            setDisplayMessage(detailMessage);

        } else if(errorCode == 403) {
            setDisplayMessage(resources.getString(R.string.err_http_forbidden));
        } else if(errorCode == 404) {
            setDisplayMessage(resources.getString(R.string.err_http_unavailable));
        } else if(errorCode == 413) {
            setDisplayMessage(resources.getString(R.string.err_http_size_exceeded));
        } else {
            setDisplayMessage(message == null ? detailMessage : message);
        }
    }

	/**
	 * Throws HztException with code 40000 when the table is not valid JSON. A missing code entry,
	 * sub code entry or message key yields null. ConfigInfo.isChinese() selects the "msg" key,
	 * otherwise "en_msg" is used.
	 */
	private String lookupMessage(int errorCode, int subErrorCode, String detailMessage, String errorCodeTable) {
		String messageKey;
		String message = null;

		try {
			JSONObject data = JSON.parseObject(errorCodeTable);
			JSONObject error = data.getJSONObject(String.valueOf(errorCode));
			JSONObject subError  = error == null ? null : error.getJSONObject(String.valueOf(subErrorCode));

			if (ConfigInfo.isChinese()) {
				messageKey = "msg";
			} else {
				messageKey = "en_msg";
			}

			message = subError == null ? null : subError.getString(messageKey);
		} catch (JSONException e) {
			throw new HztException(40000, e, -1);
		}
		return message;
	}

	/**
	 * The sub code is always -1, and code 10001 also makes the base class log the cause.
	 */
	public HztNetworkException(int errorCode, Exception cause) {
        super(errorCode, -1, cause, true);

        switch (errorCode) {
            case 10000:
            case 10001:
            case 10002:
            case 10004:
            case 10005:
            case 10006:
            case 10007:
                setDisplayMessage(resources.getString(R.string.err_network_not_available));
                break;
            case 500:
            case 502:
            case 503:
            case 10003:
                setDisplayMessage(resources.getString(R.string.err_http_server_error));
                break;
            case 400:
                setDisplayMessage(resources.getString(R.string.err_http_bad_request));
                break;
            case 413:
                setDisplayMessage(resources.getString(R.string.err_http_size_exceeded));
                break;
            case 401:
                setDisplayMessage(resources.getString(R.string.err_http_unauthorized));
                break;
            case 403:
                setDisplayMessage(resources.getString(R.string.err_http_forbidden));
                break;
	        case 404:
		        setDisplayMessage(resources.getString(R.string.err_http_unavailable));
		        break;
            default:
                // Unlisted codes fall back to the bad-request text, and below 400 the code is
                // appended, so 302 shows that text followed by "(302)".
                if(errorCode >= 400) {
                    setDisplayMessage(resources.getString(R.string.err_http_bad_request));
                } else {
                    setDisplayMessage(resources.getString(R.string.err_http_bad_request) + "(" + String.valueOf(errorCode) + ")");
                }

                break;
        }
    }
}
