/*
 * Creates request protocols for the main screen's lists, personal center settings, records, video
 * filters, notice categories and banners. listProtocol uses one type code to pick both the path
 * and the bean class, through two parallel switches, so the two switches must stay in step. The
 * other methods wrap a fixed path and bean class in the Simple* protocol classes, or fill in a few
 * request parameters. Every call builds a new protocol object, and the caller runs it.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONArrayNoParamProtocol;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONNoParamProtocol;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.AdNewInfoStruct;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CategoryBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.NoticeItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.SimpleActivityRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.SimpleVideoRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.VideoConditionsBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.VideoItemBean;

import java.util.Map;

import org.json.JSONObject;

public class MainFragmentProtocol {

    /**
     * Pages with count and skip. For example, count=10 and skip=20 asks for the third page of ten.
     * The type (0, 1 or 2) picks both the endpoint and the item class, and any extra params are
     * added as request values.
     */
    public static JSONProtocol listProtocol(final int count, final int skip, final int type, final Map<String, Object> params) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                // Only the "data" array of the response is parsed. A type outside 0..2 throws a
                // RuntimeException when the response is handled, as well as when the URL is built.
                mResult = JSON.parseArray(json.getJSONArray("data").toString(), itemClassOf(type));
            }

            @Override
            protected String getUrl() {
                return listPathOf(type);
            }

            @Override
            protected void fillParams(Map<String, Object> p) {
                // count and skip are added on every request, before any extra entries from the
                // caller.
                putParam(p, "count", count);
                putParam(p, "skip", skip);
                // A null params map adds nothing beyond count and skip.
                if (params != null) {
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        putObjectString(p, entry.getKey(), entry.getValue());
                    }
                }
            }
        };
    }

    // 0: notice, 1: activity, 2: video
    private static Class<?> itemClassOf(int type) {
        // Keep these cases aligned with listPathOf. A new type needs an entry in both switches, or
        // the request hits one endpoint and parses into the wrong class.
        switch (type) {
            case 0:
                return NoticeItemBean.class;
            case 1:
                return ActivityItemBean.class;
            case 2:
                return VideoItemBean.class;
            default:
                throw new RuntimeException("unknown main fragment type:" + type);
        }
    }

    /**
     * Gives the list endpoint for the same type codes as itemClassOf. Any other value throws.
     */
    private static String listPathOf(int type) {
        switch (type) {
            case 0:
                return "s/notice/list";
            case 1:
                return "s/activity/list";
            case 2:
                return "s/video/course/list";
            default:
                throw new RuntimeException("unknown main fragment type:" + type);
        }
    }

    /**
     * 个人中心选项
     */
    public static JSONProtocol centerConfigProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                // The whole response body is parsed into CenterConfig, not a "data" field as in
                // listProtocol.
                mResult = JSON.parseObject(json.toString(), CenterConfig.class);
            }

            @Override
            protected String getUrl() {
                return "s/me/center/config";
            }
        };
    }


    /**
     * 我的视频记录
     */
    public static JSONProtocol videoRecordProtocol() {
        // Parses the response into a list of SimpleVideoRecordBean. The request sends no
        // parameters.
        return new SimpleJSONArrayNoParamProtocol(Method.GET, "s/video/my/record", SimpleVideoRecordBean.class);
    }

    /**
     * 我参与的活动记录
     */
    public static JSONProtocol activityRecordProtocol() {
        // Parses the response into a list of SimpleActivityRecordBean. The request sends no
        // parameters.
        return new SimpleJSONArrayNoParamProtocol(Method.GET, "s/activity/me/record", SimpleActivityRecordBean.class);
    }


    public static JSONProtocol accountCenterProtocol(final String schoolId, final int dayType) {
        // schoolId is always passed. dayType is sent only when it is positive, so 0 or a negative
        // value leaves it out of the request.
        return new SimpleJSONProtocol(Method.GET, "s/account/center/set") {
            @Override
            protected void fillParams(Map<String, Object> p) {
                putObjectString(p, "schoolId", schoolId);
                if (dayType > 0)
                    putParam(p, "dayType", dayType);
            }
        };
    }

    public static JSONProtocol videoConditionsProtocol() {
        // Parses the response into a single VideoConditionsBean rather than a list.
        return new SimpleJSONNoParamProtocol(Method.GET, "s/video/conditions", VideoConditionsBean.class);
    }

    public static JSONProtocol noticeCategoryProtocol() {
        return new SimpleJSONArrayNoParamProtocol(Method.GET, "s/notice/category/list", CategoryBean.class);
    }

    //广告条url
    public static JSONProtocol bannerProtocol() {
        // Parses the banner list into AdNewInfoStruct items. The request sends no parameters.
        return new SimpleJSONArrayNoParamProtocol(Method.GET, "s/banner/list", AdNewInfoStruct.class);
    }
}
