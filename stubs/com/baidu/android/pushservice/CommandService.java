// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not served by any registry here; written from its callers.
// A manifest component of the SDK that PushUtil switches on and off; with no push server it has nothing to do.
package com.baidu.android.pushservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CommandService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
