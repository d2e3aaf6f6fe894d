/*
 * Receives a push broadcast, reads its message extra and forwards it to the shared manager's
 * onMessage, which hands it to the registered listener.
 */
package com.tools.push.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tools.push.pushlib.util.LogUtil;

/**
 * 接收消息广播
 */
public class HztReceivePushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtil.debug("HztReceivePushMsgReceiv",
                "onReceivePushMsg: " + (intent != null ? intent.toString() : "<empty>"));
        if (intent == null) {
            return;
        }

        // A missing extra yields null, which is still forwarded.
        String notice = intent.getStringExtra("com.torlaren.push.lib.extra.msg");
        AbstractPushManager.getInstance().onMessage(notice);
    }
}
