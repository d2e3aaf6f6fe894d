package com.renvizo.earlyEducation.codes.protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.HztNetworkParam;
import com.torlaren.util.encrypt.EncryptionManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.IOUtils;
import kt.api.ui.Logger.ktlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose success body is a bare JSON object: parseStream reads it and hands it to
 * parseResponse, which by default calls handleJson, which by default calls parseJson. Whatever a
 * subclass leaves in result (or mResult) becomes the task's payload.
 */
public class JSONProtocol extends AbstractProtocol {

    protected Object result;
    protected Object mResult;

    @Override
    protected String getUrl() {
        return getPath();
    }

    protected String getPath() {
        return null;
    }

    @Override
    protected void fillParams(Map<String, Object> params) {
    }

    @Override
    protected void parseStream(InputStream in) throws Exception {
        String text = in == null ? "" : IOUtils.toText(in).trim();
        ktlog.debug("JSONProtocol", "Http response data: <<< " + text);
        parseResponse(new JSONObject(text.isEmpty() ? "{}" : text));
        payload = result != null ? result : mResult;
    }

    protected void parseResponse(JSONObject json) throws Exception {
        handleJson(json);
    }

    protected void handleJson(JSONObject json) throws Exception {
        parseJson(json);
    }

    protected void parseJson(JSONObject json) throws Exception {
    }

    public static List<String> parseStringList(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The "data" array of a list response; an absent array gives an empty list. */
    protected <T> List<T> parseList(JSONObject json, Class<T> cls) {
        JSONArray data = json.optJSONArray("data");
        // Beans such as AdNewInfoStruct keep private fields without setters: fill them too.
        return data == null ? new ArrayList<T>() : JSON.parseObject(data.toString(), new TypeReference<List<T>>(cls) {
        }.getType(), Feature.SupportNonPublicField);
    }

    protected <T> T parseObject(JSONObject json, Class<T> cls) {
        return JSON.parseObject(json.toString(), cls);
    }

    /** Null values are left out, since form bodies cannot carry them. */
    protected void putParam(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    protected void putObjectString(Map<String, Object> params, String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    protected void putString2(Map<String, Object> params, String key, String value) {
        if (value != null && value.length() > 0) {
            params.put(key, value);
        }
    }

    /** The collection goes as JSON text, with fastjson field names. */
    protected void putCollection(Map<String, Object> params, String key, Collection<?> value) {
        if (value != null) {
            params.put(key, JSON.toJSONString(value));
        }
    }

    /**
     * The bean's @HztNetworkParam fields keyed by their @JSONField name, marked ones encrypted.
     * Null values are left out.
     */
    protected Map<String, Object> buildParams(Object bean) {
        Map<String, Object> params = new HashMap<>();
        if (bean == null) {
            return params;
        }
        for (Field field : bean.getClass().getFields()) {
            HztNetworkParam param = field.getAnnotation(HztNetworkParam.class);
            if (param == null) {
                continue;
            }
            JSONField jsonField = field.getAnnotation(JSONField.class);
            String key = jsonField != null && jsonField.name().length() > 0 ? jsonField.name() : field.getName();
            try {
                Object value = field.get(bean);
                if (value instanceof String && isEncrypted(param)) {
                    value = encryptParam((String) value);
                }
                putParam(params, key, value);
            } catch (IllegalAccessException e) {
                ktlog.logException(e);
            }
        }
        return params;
    }

    /** Decrypts, in place, the bean's String fields that buildParams would encrypt. */
    protected void decryptFields(Object bean) throws Exception {
        if (bean == null) {
            return;
        }
        for (Field field : bean.getClass().getFields()) {
            HztNetworkParam param = field.getAnnotation(HztNetworkParam.class);
            if (param != null && isEncrypted(param) && field.getType() == String.class) {
                field.set(bean, decryptParam((String) field.get(bean)));
            }
        }
    }

    private static boolean isEncrypted(HztNetworkParam param) {
        return param.enabled() || param.encrypt();
    }

    /** RSA with the app's public key. Failing to encrypt fails the request, never sends plain text. */
    protected String encryptParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return EncryptionManager.getInstance().encrypt(value);
        } catch (Exception e) {
            throw new HztException(30000, e, -1);
        }
    }

    protected String decryptParam(String value) throws Exception {
        if (value == null || value.length() == 0) {
            return value;
        }
        return EncryptionManager.getInstance().decrypt(value);
    }
}
