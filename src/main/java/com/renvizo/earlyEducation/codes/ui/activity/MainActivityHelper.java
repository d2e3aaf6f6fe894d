/*
 * Router builder for MainActivity. setFirstLoginText stores text under the key that the activity's
 * firstLoginText field is bound to, and getBaseUrl names the activity's route.
 */
package com.renvizo.earlyEducation.codes.ui.activity;

import kt.router.api.RouterActivityHelper;

public class MainActivityHelper extends RouterActivityHelper {

    public MainActivityHelper setFirstLoginText(String text)
    {
        putString("firstLoginText", text);
        return this;
    }

    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.MainActivity";
    }
}
