/*
 * Builds the feedback requests. The types request is a GET whose "data" array becomes a list of
 * FeedBackTypeBean. The create request is a POST that sends the type, text, files and mobile and
 * ignores the response body. Each anonymous class sets its HTTP method in an instance initializer,
 * so the method is fixed before any request code runs.
 */
package com.renvizo.earlyEducation.codes.ui.activity.security;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.ui.activity.security.bean.FeedBackTypeBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedBackProtocol {
    public static JSONProtocol createTypesProtocol() {
        return new JSONProtocol() {
            {
                method = Method.GET;
            }

            @Override
            protected void parseResponse(JSONObject responseObject) throws Exception {
                JSONArray dataArr = responseObject.getJSONArray("data");
                result = JSON.parseArray(dataArr.toString(), FeedBackTypeBean.class);
            }

            // The types request adds no parameters, and this override does not call the parent's
            // fillParams.
            @Override
            protected void fillParams(Map<String, Object> In) {
            }


            @Override
            protected String getUrl() {
                return "s/feedback/types";
            }
        };
    }

    public static JSONProtocol createSubmitProtocol(int type, final String text, final List<SimpleFileBean> files, final String mobile) {
        return new JSONProtocol() {
            {
                method = Method.POST;
            }

            @Override
            protected void parseResponse(JSONObject responseObject) throws Exception {
            }

            @Override
            protected void fillParams(Map<String, Object> In) {
                putObjectString(In, "type", Integer.valueOf(type));
                putObjectString(In, "text", text);
                // files may be null, since ActFeedBack.collectFiles returns null when no file bean
                // was made.
                putCollection(In, "files", files);
                putObjectString(In, "mobile", mobile);
            }


            @Override
            protected String getUrl() {
                return "s/feedback/create";
            }
        };
    }
}
