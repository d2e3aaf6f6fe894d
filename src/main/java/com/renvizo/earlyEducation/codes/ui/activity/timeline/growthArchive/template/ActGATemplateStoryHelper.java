/*
 * Builds the route that opens the template story screen. Each setter stores its value under the
 * key of the matching routed field on that screen and returns this, so calls can be chained.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template;

import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;

import kt.router.api.RouterActivityHelper;

public class ActGATemplateStoryHelper extends RouterActivityHelper {
  public ActGATemplateStoryHelper setStudentRecordId(String studentRecordId) {
    putString("studentRecordId", studentRecordId);
    return this;
  }

      public ActGATemplateStoryHelper setStoryId(String storyId) {
    putString("storyId", storyId);
    return this;
  }

      public ActGATemplateStoryHelper setTemplateId(int templateId) {
    putInt("templateId", templateId);
    return this;
  }

      /**
       * The bean travels as a Serializable extra. Leaving it out makes the screen treat the story
       * as new and submit it as a create.
       */
      public ActGATemplateStoryHelper setData(GATemplateBean data) {
    putSerializable("data", data);
    return this;
  }

      public ActGATemplateStoryHelper setActionType(int actionType) {
    putInt("actionType", actionType);
    return this;
  }

  @Override
  protected String getBaseUrl() {
    return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.ActGATemplateStory";
  }
}
