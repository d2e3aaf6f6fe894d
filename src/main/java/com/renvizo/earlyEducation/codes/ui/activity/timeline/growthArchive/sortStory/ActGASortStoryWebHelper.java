/*
 * Builds the router URL that opens the story sort web screen and attaches its extras through
 * chained setters. setTimeDiaryId stores its value under "studentRecordId", the key that the
 * screen's router field reads.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory;

import kt.router.api.RouterActivityHelper;

public class ActGASortStoryWebHelper extends RouterActivityHelper {
   @Override
   protected String getBaseUrl() {
      return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory.ActGASortStoryWeb";
   }

   public ActGASortStoryWebHelper setNeedAuth(boolean needAuth) {
      this.putBoolean("needAuth", needAuth);
      return this;
   }

   public ActGASortStoryWebHelper setTimeDiaryId(String studentRecordId) {
      this.putString("studentRecordId", studentRecordId);
      return this;
   }
}
