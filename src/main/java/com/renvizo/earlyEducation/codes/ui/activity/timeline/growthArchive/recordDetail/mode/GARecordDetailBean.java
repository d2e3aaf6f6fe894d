/*
 * Top-level record detail read by fastjson: diary id, background music, link and the list of
 * stories. parseStories must run after deserialization so that each story's detail JSON becomes a
 * template. createAddItem builds the placeholder page item that shows the add button.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;

import java.io.Serializable;
import java.util.List;

import kt.api.tools.utils.CheckUtils;

import org.json.JSONException;

public class GARecordDetailBean implements Serializable {

    @JSONField(name = "timeDiaryId")
    public String timeDiaryId;

    @JSONField(name = "musicId")
    public String musicId;
    @JSONField(name = "musicUrl")
    public String musicUrl;

    @JSONField(name = "stories")
    public List<GAStoriesBean> stories;

    @JSONField(name = "link")
    public String link;

    public void parseStories() throws JSONException {
        // A null or empty story list leaves nothing to parse.
        if (!CheckUtils.isCollectionEmpty(this.stories)) {
            for (GAStoriesBean story : stories) {
                story.parseTemplate();
            }
        }
    }

    public GAPageItemData createAddItem() {
        GAPageItemData itemData=new GAPageItemData();
        itemData.itemType= E_TemplateType.eAddChengZhangGuShi;
        itemData.addButtonVisible=true;
        // An empty story keeps item.story non-null. Its template stays null, so getViewType gives
        // only the type value times 100.
        itemData.story=new GAStoriesBean();
        return itemData;
    }
}
