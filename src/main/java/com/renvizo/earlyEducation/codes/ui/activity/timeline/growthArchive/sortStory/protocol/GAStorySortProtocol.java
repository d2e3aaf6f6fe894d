/*
 * Creates anonymous request objects for two story endpoints: one sends a time diary id with a new
 * list of story ids, and the other sends a time diary id with one story id. Each factory method
 * captures its arguments in fillParams and fixes a relative URL, and neither reads the response
 * body.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONDeleteProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GAStorySortProtocol {
   public static BaseJSONPostProtocol createSortStoryProtocol(final String timeDiaryId, final List storyIds) {
      return new BaseJSONPostProtocol() {
         @Override
         protected void handleJson(JSONObject object) throws Exception {
         }

         @Override
         protected void fillParams(Map<String, Object> map) {
            this.putParam(map, "timeDiaryId", timeDiaryId);
            // fastjson turns the list into one JSON array string, so the ids "a" and "b" are sent
            // as ["a","b"] in a single parameter and keep the list's order.
            this.putParam(map, "storyIds", JSON.toJSONString(storyIds));
         }

         @Override
         protected String getUrl() {
            return "s/time/diary/story/sort";
         }
      };
   }

   public static BaseJSONDeleteProtocol createDeleteProtocol(final String timeDiaryId, final String storyId) {
      return new BaseJSONDeleteProtocol() {
         @Override
         protected void fillParams(Map<String, Object> map) {
            this.putParam(map, "timeDiaryId", timeDiaryId);
            this.putParam(map, "storyId", storyId);
         }

         @Override
         protected String getUrl() {
            return "s/time/diary/story/delete";
         }

         // The response body is not read here.
         @Override
         protected void handleJson(JSONObject object) throws Exception {
         }
      };
   }
}
