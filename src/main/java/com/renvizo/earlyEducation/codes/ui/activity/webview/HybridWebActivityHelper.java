/*
 * Fluent router helper for HybridWebActivity. Each setter stores one keyed value with putString or
 * putBoolean and returns the helper, so calls chain. getBaseUrl names the target activity route
 * that the stored values travel with.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import kt.router.api.RouterActivityHelper;

public class HybridWebActivityHelper extends RouterActivityHelper {

    public HybridWebActivityHelper setUrl(String url){
      putString("url",url);
        return this;
    }

    public HybridWebActivityHelper setTitle(String title){
        putString("title",title);
        return this;
    }

    public HybridWebActivityHelper setNeedAuth(boolean needAuth){
        putBoolean("needAuth",needAuth);
        return this;
    }

    public HybridWebActivityHelper setCanAutoPlayAudio(boolean canAutoPlayAudio){
        putBoolean("canAutoPlayAudio",canAutoPlayAudio);
        return this;
    }

    public HybridWebActivityHelper setShowShare(boolean showShare){
        putBoolean("showShare",showShare);
        return this;
    }

    public HybridWebActivityHelper setShowTitle(boolean showTitle){
        putBoolean("showTitle",showTitle);
        return this;
    }




    @Override
    protected String getBaseUrl() {
        // Same scheme as the other helpers in this package; only the activity class path differs.
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.webview.HybridWebActivity";
    }
}
