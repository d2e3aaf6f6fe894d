package com.renvizo.earlyEducation.modules.badge;

import com.renvizo.earlyEducation.database.entity.Dictionary;

/** Kinds of unread count: where each is kept, and its name in the unread-count answer. */
public enum BadgeType {
    TYPE_ACTIVITIES(Dictionary.unreadActivities, "activities"),
    TYPE_VIDEO_COURSE(Dictionary.unreadVideoCourse, "videoCourse"),
    TYPE_PARENT_EVALUATION(Dictionary.unreadParentEvaluation, "parentEvaluation"),
    TYPE_TEACHER_EVALUATION(Dictionary.unreadTeacherEvaluation, "teacherEvaluation"),
    TYPE_MESSAGE(Dictionary.unreadMessage, "message");

    final String dictionaryKey;
    final String responseKey;

    BadgeType(String dictionaryKey, String responseKey) {
        this.dictionaryKey = dictionaryKey;
        this.responseKey = responseKey;
    }
}
