/*
 * Deletes the HMS token for the app ID held in manager.token, using the HCM scope. Both fields
 * must be set before start() is called. Any exception is logged under the HMS manager's tag.
 */
package com.tools.push.pushlib.huawei;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.tools.push.pushlib.util.LogUtil;

class TokenDeleteThread extends Thread {
    Context context = null;
    HuaweiHMSPushManager manager = null;

    @Override
    public void run() {
        try {
            HmsInstanceId.getInstance(context).deleteToken(manager.token, "HCM");
        } catch (Exception e) {
            LogUtil.errorThrowable(HuaweiHMSPushManager.TAG, e);
        }
    }
}
