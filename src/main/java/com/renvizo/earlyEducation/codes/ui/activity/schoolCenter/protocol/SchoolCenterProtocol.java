/*
 * Builds the three GET requests of the school center: the area school list, one school's basic
 * info and that school's picture list. Each factory returns an anonymous BaseJSONGetProtocol that
 * supplies a relative path, adds schoolId to the base parameters where a school is needed, and
 * stores the decoded value in result from parseResponse. The two list requests read the response's
 * "data" array and convert it with fastjson.
 */
package com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.schoolCenter.mode.SchoolBean;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校中心接口
 */

public class SchoolCenterProtocol {

    /**
     * 区域学校列表
     */
    public static JSONProtocol getAreaListProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void parseResponse(JSONObject responseObject) throws Exception {
                // org.json's getJSONArray throws when "data" is missing or is not an array;
                // parseResponse declares Exception, so the failure goes to the caller instead of
                // leaving result unset.
                JSONArray dataArr = responseObject.getJSONArray("data");
                result = JSON.parseArray(dataArr.toString(), SchoolBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/school/area/list";
            }
        };
    }

    /**
     * 基本信息
     */
    public static JSONProtocol getBasicInfoProtocol(final String schoolId) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void parseResponse(JSONObject responseObject) throws Exception {
                // The whole response object is mapped, so SchoolBean fields are read from
                // top-level keys, not from a nested "data" object.
                result = JSON.parseObject(responseObject.toString(), SchoolBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> In) {
                // The base parameters are filled first and schoolId is added after them; the id is
                // the final argument captured by the anonymous class.
                super.fillParams(In);
                In.put("schoolId", schoolId);
            }

            @Override
            protected String getUrl() {
                return "s/school/basic/info";
            }
        };
    }

    /**
     * 图片列表
     */
    public static JSONProtocol getPicsProtocol(final String schoolId) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void parseResponse(JSONObject responseObject) throws Exception {
                JSONArray dataArr = responseObject.getJSONArray("data");
                // Each element of "data" becomes one string in the result list.
                result = JSON.parseArray(dataArr.toString(), String.class);
            }

            @Override
            protected void fillParams(Map<String, Object> In) {
                super.fillParams(In);
                In.put("schoolId", schoolId);
            }

            @Override
            protected String getUrl() {
                return "s/school/pics";
            }
        };
    }
}
