/*
 * Builds the router request that opens ActActivityEvaluateDetail. Each setter stores one extra
 * under a string key and returns this for chaining, and getBaseUrl names the target class. The
 * keys "selfDone" and "teacherDone" match that activity's @RouterField names.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate;

import kt.router.api.RouterActivityHelper;

public class ActActivityEvaluateDetailHelper extends RouterActivityHelper {
    public ActActivityEvaluateDetailHelper setId(String id){
        putString("id",id);
        return this;
    }

    public ActActivityEvaluateDetailHelper setTitle(String title){
        putString("title",title);
        return this;
    }

    public ActActivityEvaluateDetailHelper setSelfDone(boolean selfDone){
        putBoolean("selfDone",selfDone);
        return this;
    }

    public ActActivityEvaluateDetailHelper setTeacherDone(boolean teacherDone){
        putBoolean("teacherDone",teacherDone);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.evaluate.ActActivityEvaluateDetail";
    }

}
