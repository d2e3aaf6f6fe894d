package com.tools.push.pushlib.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.PushClientInfo;
import com.tools.push.pushlib.util.LogUtil;

/**
 * HMS push service. A new token starts the shared manager, tagged "sys_emui" like
 * HuaweiHMSPushManager; data messages go to the manager's listener.
 */
public class HuaweiHmsMessageService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        LogUtil.debug(HuaweiHMSPushManager.TAG, "onNewToken " + token);
        if (!TextUtils.isEmpty(token)) {
            AbstractPushManager.getManager().startWith(new PushClientInfo("sys_emui", token));
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtil.debug(HuaweiHMSPushManager.TAG, "onMessageReceived " + message.getData());
        AbstractPushManager.getManager().onMessage(message.getData());
    }
}
