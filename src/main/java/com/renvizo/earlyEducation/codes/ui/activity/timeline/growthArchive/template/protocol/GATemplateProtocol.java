/*
 * Builds the POST requests that create or modify a growth story, each as an anonymous
 * BaseJSONPostProtocol that fills its parameters from the captured arguments. The template bean
 * goes out as a fastjson string in the detail parameter, next to the diary id and, for a change,
 * the story id.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;

import java.util.Map;

import org.json.JSONObject;

public class GATemplateProtocol {

    public static JSONProtocol createProtocol(String dynamicId, GATemplateBean entity) {
        return new BaseJSONPostProtocol() {
            @Override
            protected void fillParams(Map<String, Object> mParams) {
                putParam(mParams, "timeDiaryId", dynamicId);
                // The bean is serialized when fillParams runs, not when the protocol is built, so
                // changes made to entity before that call are included.
                putParam(mParams, "detail", JSON.toJSONString(entity));
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/story/create";
            }

            @Override
            protected void handleJson(JSONObject jsonObject) throws Exception {
            }
        };
    }

    public static JSONProtocol modifyProtocol(String dynamicId, String storyId, GATemplateBean entity) {
        return new BaseJSONPostProtocol() {
            @Override
            protected void fillParams(Map<String, Object> mParams) {
                putParam(mParams, "timeDiaryId", dynamicId);
                // Same fields as a create request plus storyId, which selects the story to change.
                putParam(mParams, "storyId", storyId);
                putParam(mParams, "detail", JSON.toJSONString(entity));
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/story/modify";
            }

            @Override
            protected void handleJson(JSONObject jsonObject) throws Exception {
            }
        };
    }
}
