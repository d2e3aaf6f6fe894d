/*
 * Obtains a Huawei HMS push token and passes it to the shared manager. init stores the
 * HUAWEI_APPID meta-data value in the inherited token field. When the base class allows a start,
 * tryStart requests the push token with that app ID on a new thread. A non-empty token is reported
 * as a sys_emui client, and any exception is logged.
 */
package com.tools.push.pushlib.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.PushClientInfo;
import com.tools.push.pushlib.util.LogUtil;
import com.tools.push.pushlib.util.SystemUtil;

public class HuaweiHMSPushManager extends AbstractPushManager {
    static final String TAG = "HuaweiHMSPushManager";

    @Override
    public void init(Context context) {
        super.init(context);
        LogUtil.debug(TAG, "Push init called.");

        this.token = SystemUtil.getMetaDataString(context, "HUAWEI_APPID");
    }

    @Override
    public synchronized boolean tryStart(final Context context) {
        boolean result = super.tryStart(context);
        LogUtil.debug(TAG, "Push start called.");
        if (result) {
            // The token request runs on its own thread, so tryStart returns before a token exists;
            // the result reaches the manager later through startWith.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String pushToken = HmsInstanceId.getInstance(context).getToken(token, "HCM");
                        // A null or empty token ends the thread without starting the manager.
                        if (!TextUtils.isEmpty(pushToken)) {
                            AbstractPushManager.getManager().startWith(new PushClientInfo("sys_emui", pushToken));
                        }
                    } catch (Exception e) {
                        LogUtil.errorThrowable(TAG, e);
                    }
                }
            }.start();
        }
        return result;
    }


}
