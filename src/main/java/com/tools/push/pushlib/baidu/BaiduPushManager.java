/*
 * Starts the Baidu push service. init reads the trimmed BAIDU_APPKEY manifest meta-data value into
 * the inherited pushType field. tryStart then hands that value to PushManager.startWork, but only
 * when the base class's tryStart returns true, so init must run first.
 */
package com.tools.push.pushlib.baidu;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.util.LogUtil;
import com.tools.push.pushlib.util.SystemUtil;

public class BaiduPushManager extends AbstractPushManager {
    private static final String TAG = "BaiduPushManager";

    @Override
    public void init(Context context) {
        super.init(context);
        this.pushType = SystemUtil.getMetaDataString(context, "BAIDU_APPKEY");
        LogUtil.debugDetail(TAG, "Push init called.", "appKey=" + pushType);
    }

    @Override
    public synchronized boolean tryStart(Context context) {
        boolean result = super.tryStart(context);
        LogUtil.debug(TAG, "Push start called.");
        // When the base class refuses the start, startWork is skipped and false is passed back
        // unchanged.
        if (result) {
            PushManager.startWork(context, 0, pushType);
        }
        return result;
    }

}
