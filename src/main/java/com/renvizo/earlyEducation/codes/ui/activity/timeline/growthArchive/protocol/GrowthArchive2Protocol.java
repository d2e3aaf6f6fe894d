/*
 * Builds the request objects for growth-archive diary records: creating one by title, listing a
 * page of them, deleting one, and fetching one in detail. Each factory returns an anonymous
 * JSONProtocol subclass. In that subclass, getUrl gives the relative endpoint, fillParams puts the
 * request parameters, and handleJson stores the parsed response in result. The create and delete
 * requests leave handleJson empty, so only success or failure reaches the caller.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONDeleteProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.ArchiveBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GARecordDetailBean;

import java.util.Map;

import org.json.JSONObject;

public class GrowthArchive2Protocol {
    public static JSONProtocol createRecord(String title) {
        return new BaseJSONPostProtocol() {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "title", title);
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/record/create";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
            }
        };
    }

    /**
     * skip and count page the list: skip is the number of records to pass over, and count is how
     * many to return.
     */
    public static JSONProtocol listRecords(Integer skip, Integer count) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                // Parses the response into a list of ArchiveBean. The caller gets that list as the
                // task result.
                result = parseList(json, ArchiveBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putObjectString(params, "skip", skip);
                putObjectString(params, "count", count);
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/record/list";
            }
        };
    }

    public static JSONProtocol deleteRecord(String timeDiaryId) {
        return new BaseJSONDeleteProtocol() {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "timeDiaryId", timeDiaryId);
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/record/delete";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
            }
        };
    }

    /**
     * The task result is a GARecordDetailBean. ActGARecordDetailHostWeb.loadRecordDetail casts its
     * result to this type.
     */
    public static JSONProtocol getRecordDetail(String timeDiaryId) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject json) throws Exception {
                result = parseObject(json, GARecordDetailBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                // Keeps any parameters the base class adds, then puts timeDiaryId straight into
                // the map, where the other factories go through putParam.
                super.fillParams(params);
                params.put("timeDiaryId", timeDiaryId);
            }

            @Override
            protected String getUrl() {
                return "s/time/diary/record/detail";
            }
        };
    }
}
