/*
 * Key/value rows in the dictionary table, plus constant key names for settings and unread
 * counters. Each key is namespaced under the app package name.
 */
package com.renvizo.earlyEducation.database.entity;

import com.ant.db.Column;
import com.ant.db.Table;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.Calendar;

@Table(name = "dictionary")
public class Dictionary extends AbstractEntity {
    /**
     * Declared before the key constants because static initialisers run in textual order and
     * buildKey reads prefix.
     */
    public static final String prefix = SystemUtil.getAppPackageName();

    /**
     * Example: with prefix "P" and key "unread.message", the result is
     * "P.dictionary.unread.message".
     */
    private static String buildKey(String key) {
        return prefix + ".dictionary." + key;
    }

    @Column(name = "type")
    public String type;

    @Column(name = "key")
    public String key;

    @Column(name = "value")
    public String value;

    @Column(name = "update_at")
    public Calendar updateAt;

    public static final String keyAccount = buildKey("key.account");
    public static final String keyFirstTime = buildKey("key.first_time");
    public static final String keyNotifySoundSetting
            = buildKey("key.notify_sound_setting");


    public static final String unreadActivities = buildKey("unread.activities");
    public static final String unreadVideoCourse = buildKey("unread.videoCourse");
    public static final String unreadEvaluation = buildKey("unread.evaluation");
    public static final String unreadParentEvaluation = buildKey("unread.parent.evaluation");
    public static final String unreadTeacherEvaluation = buildKey("unread.teacher.evaluation");
    public static final String unreadMessage = buildKey("unread.message");
}
