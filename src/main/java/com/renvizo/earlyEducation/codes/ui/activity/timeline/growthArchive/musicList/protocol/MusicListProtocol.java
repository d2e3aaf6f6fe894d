/*
 * Builds the two server requests the music picker uses: a GET that parses the available tracks and
 * a POST that sets a record's music.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.bean.MusicBean;

import java.util.Map;

import org.json.JSONObject;

public class MusicListProtocol {

    /**
     * The result is the parsed list of MusicBean, which the picker casts back in onSucceed.
     */
    public static JSONProtocol createMusicListProtocol() {
        return new BaseJSONGetProtocol() {
            @Override
            protected void parseJson(JSONObject jObj) throws Exception {
                result = parseList(jObj, MusicBean.class);
            }

            @Override
            protected String getPath() {
                return "s/time/diary/music/list";
            }
        };
    }

    public static JSONProtocol createSetMusicProtocol(final String recordId, final String musicId) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getPath() {
                return "s/time/diary/music/set";
            }

            // The record id is sent as timeDiaryId; musicId is null when the no-music row is
            // chosen.
            @Override
            protected void fillParams(Map<String, Object> m) {
                putParam(m, "timeDiaryId", recordId);
                putObjectString(m, "musicId", musicId);
            }

            // The response body is not parsed; callers act only on success.
            @Override
            protected void parseJson(JSONObject jObj) throws Exception {
            }
        };
    }
}
