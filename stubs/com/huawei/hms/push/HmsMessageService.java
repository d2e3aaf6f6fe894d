// Stand-in for Huawei HMS push (com.huawei.hms), not served by any registry here; written from its callers.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service (declared in the manifest with action
 * com.huawei.push.action.MESSAGING_EVENT): a start with extra "token" calls onNewToken, with extra
 * "data" onMessageReceived (see HmsMsgService, which sends them).
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("token") != null) {
            onNewToken(intent.getStringExtra("token"));
        }
        if (intent != null && intent.getStringExtra("data") != null) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
