/*
 * Factories for two cloud-album GET requests: the album home summaries and a photo list. Each call
 * builds a fresh BaseJSONGetProtocol. Its getUrl names the endpoint, and its handleJson parses the
 * reply into a list stored in result for the task runner to hand back.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean.PhotoBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.bean.PhotoHomeBean;

import java.util.Map;

import org.json.JSONObject;

public class TimelineAlbumProtocol {


    public static JSONProtocol getHomeProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject data) throws Exception {
                // Each element of the reply becomes a PhotoHomeBean, and the whole list is left in
                // result.
                result = parseList(data, PhotoHomeBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/cloud/photo/home";
            }
        };
    }

    /**
     * The four arguments are captured by the anonymous class and added as request parameters under
     * their own names; nothing is checked or defaulted here.
     */
    public static JSONProtocol getListProtocol(Integer type, String firstId, Integer count, Integer skip) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject data) throws Exception {
                // Each element of the reply becomes a PhotoBean; callers tell titles from images
                // with isTitle and isImage.
                result = parseList(data, PhotoBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putObjectString(params, "type", type);
                putObjectString(params, "firstId", firstId);
                putObjectString(params, "count", count);
                putObjectString(params, "skip", skip);
            }

            @Override
            protected String getUrl() {
                return "s/cloud/photo/list";
            }
        };
    }
}
