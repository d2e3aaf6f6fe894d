// Stand-in for the Baidu push SDK (com.baidu.android.pushservice), not served by any registry here; written from its callers.
// A manifest component of the SDK that PushUtil switches on and off; with no push server it has nothing to do.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
