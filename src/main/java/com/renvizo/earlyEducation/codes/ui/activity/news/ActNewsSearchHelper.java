/*
 * Gives RouterActivityHelper the route string that names the news search activity; that is all
 * this subclass sets.
 */
package com.renvizo.earlyEducation.codes.ui.activity.news;

import kt.router.api.RouterActivityHelper;

public class ActNewsSearchHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.news.ActNewsSearch";
    }
}
