/*
 * Builds the server requests for first-time templates, each as an anonymous JSONProtocol subclass.
 * Each one gives its path, its parameters and how the JSON reply is read into result. Callers such
 * as ActFirstTimeManage pass the returned protocol to TaskPoolManager.execute and get result back
 * in the success callback.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONDeleteProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemCoverBean;

import java.util.Map;

import org.json.JSONObject;

public class FirstTimeProtocol {

    /**
     * 新增首次
     */
    public static JSONProtocol createIcon(String name) {
        // Posts the name. The reply is parsed into a FirstItemBean, then its name is set from the
        // argument and its type is set to 1 so that it passes isUserItem.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/first/icon/create";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                FirstItemBean out = parseObject(json, FirstItemBean.class);
                // When the parse returns null, result is set to null and nothing is filled in.
                if (out != null) {
                    out.name = name;
                    out.type = 1;
                }
                this.result = out;
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "name", name);
            }
        };
    }

    /**
     * 首次模版列表
     */
    public static JSONProtocol listIcons() {
        // Reads the reply as a list of FirstItemBean of every type; ActFirstTimeManage keeps only
        // the user items from it.
        return new BaseJSONGetProtocol() {

            @Override
            protected String getUrl() {
                return "s/first/icon/list";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                result = parseList(json, FirstItemBean.class);
            }
        };
    }

    /**
     * 删除首次模版
     */
    public static JSONProtocol deleteIcon(String firstId) {
        // Sends firstId as a parameter. handleJson does nothing with the reply, so callers learn
        // only that the call succeeded.
        return new BaseJSONDeleteProtocol() {

            @Override
            protected String getUrl() {
                return "s/first/icon/delete";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "firstId", firstId);
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {

            }
        };
    }

    /**
     * 查询首次模版列表带封面
     */
    public static JSONProtocol listIconsWithNote() {
        // Works like listIcons but uses a different path and parses FirstItemCoverBean, so each
        // entry also carries cover and count.
        return new BaseJSONGetProtocol() {

            @Override
            protected String getUrl() {
                return "s/first/icon/note/list";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                result = parseList(json, FirstItemCoverBean.class);
            }
        };
    }

}
