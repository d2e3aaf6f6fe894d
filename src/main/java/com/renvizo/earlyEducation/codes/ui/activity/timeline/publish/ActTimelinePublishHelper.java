/*
 * Builds the launch request for the publish screen, passing a first-time label and a publish type
 * under the keys its router fields read.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.publish;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.firstTime.bean.FirstItemBean;

import kt.router.api.RouterActivityHelper;

public class ActTimelinePublishHelper extends RouterActivityHelper {
    public ActTimelinePublishHelper withFirstItem(FirstItemBean item) {
        this.putSerializable("firstItemBean", item);
        return this;
    }

    /**
     * The index is read as actionIndex, which makes the screen open that picker option on start.
     */
    public ActTimelinePublishHelper withPublishType(int index) {
        this.putInt("actionIndex", index);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.publish.ActTimelinePublish";
    }
}
