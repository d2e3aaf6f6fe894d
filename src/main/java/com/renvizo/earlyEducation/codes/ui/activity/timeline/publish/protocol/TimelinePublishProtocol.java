/*
 * Builds the request that publishes a note: an anonymous BaseJSONPostProtocol posts text, type,
 * firstId and the file list to the note-create path, then parses the JSON reply into a NoteBean
 * held in result.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.bean.NoteBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.SimpleFileBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TimelinePublishProtocol {
    /**
     * The anonymous class captures these parameters, so fillParams reads the values given to this
     * method.
     */
    public static JSONProtocol createPublishProtocol(String text, Character type, String firstId, List<SimpleFileBean> files) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getUrl() {
                return "s/kid/note/create";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putString2(params, "text", text);
                putParam(params, "type", type);
                putString2(params, "firstId", firstId);
                // files goes out as a single fastjson string, not a nested structure; an empty
                // list serializes as [].
                putParam(params, "files", JSON.toJSONString(files));
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                result = parseObject(json, NoteBean.class);
            }
        };
    }
}
