package com.tools.push.pushlib.xiaomi;

import android.content.Context;

import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.util.LogUtil;
import com.tools.push.pushlib.util.SystemUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * MiPush manager. The app id and key come from the XIAOMI_APPID / XIAOMI_APPKEY meta values; the
 * registration result arrives in XiaomiPushMessageReceiver.
 */
public class XiaomiPushManager extends AbstractPushManager {
    private static final String TAG = "XiaomiPushManager";

    @Override
    public synchronized boolean tryStart(Context context) {
        boolean result = super.tryStart(context);
        LogUtil.debug(TAG, "Push start called.");
        if (result) {
            MiPushClient.registerPush(context, SystemUtil.getMetaDataString(context, "XIAOMI_APPID"),
                    SystemUtil.getMetaDataString(context, "XIAOMI_APPKEY"));
        }
        return result;
    }
}
