/*
 * Enables or disables the manifest components of the three bundled push SDKs so that only the
 * provider matching the detected ROM stays active. enableComponents maps a platform key, as
 * produced by PlatformUtil, to a row of componentGroups. It enables every component in that row
 * and disables every component in the other rows. The row order must match the indices
 * platformIndex returns.
 */
package com.tools.push.pushlib.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.android.pushservice.CommandService;
import com.baidu.android.pushservice.PushService;
import com.baidu.android.pushservice.PushServiceReceiver;
import com.baidu.android.pushservice.RegistrationReceiver;
import com.huawei.hms.support.api.push.service.HmsMsgService;
import com.tools.push.pushlib.baidu.BaiduPushMessageReceiver;
import com.tools.push.pushlib.huawei.HuaweiHmsMessageService;
import com.tools.push.pushlib.xiaomi.XiaomiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MessageHandleService;
import com.xiaomi.mipush.sdk.PushMessageHandler;
import com.xiaomi.push.service.XMJobService;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.receivers.PingReceiver;

public class PushUtil {
    private static final String TAG = "PushUtil";

    /**
     * Row 0 holds the Baidu components, row 1 the HMS ones and row 2 the Xiaomi ones. A class not
     * registered in the manifest makes the package-manager call throw, which setComponentsState
     * logs before moving on.
     */
    private static final Class[][] componentGroups = new Class[][]
    {
            {
                    BaiduPushMessageReceiver.class,
                    PushServiceReceiver.class,
                    RegistrationReceiver.class,
                    PushService.class,
                    CommandService.class
            },
            {
                    HmsMsgService.class,
                    HuaweiHmsMessageService.class
            },
            {
                    XiaomiPushMessageReceiver.class,
                    NetworkStatusReceiver.class,
                    PingReceiver.class,
                    XMPushService.class,
                    XMJobService.class,
                    PushMessageHandler.class,
                    MessageHandleService.class
            }
    };

    public static void enableComponents(Context context, String sysType) {

        int group = platformIndex(sysType);
        // An unknown key returns before the loop, so no component's state changes.
        if (group < 0) {
            return;
        }
        //非目标平台推送模块全部disable, 节省后台开销
        for(int index = 0; index < componentGroups.length; index++) {
            // Example: sys_emui maps to 1, so the HMS row is enabled while rows 0 and 2 are
            // disabled.
            setComponentsState(context, index, index == group ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }


    private static void setComponentsState(Context context, int platform, int state) {

        Class[] components = componentGroups[platform];
        int index = 0;
        while (index < components.length) {
            try {
                ComponentName cn = new ComponentName(context, components[index]);
                // The current state is read first so an unchanged component costs no write. A
                // component still in COMPONENT_ENABLED_STATE_DEFAULT differs from both targets and
                // is written once. DONT_KILL_APP keeps the app's process running while the setting
                // changes.
                if (context.getPackageManager().getComponentEnabledSetting(cn) != state) {
                    context.getPackageManager().setComponentEnabledSetting(cn, state,
                            PackageManager.DONT_KILL_APP);
                }
            } catch (Exception e) {
                // Each failure is logged and the loop continues with the next component, so one
                // bad entry doesn't block the rest of the row.
                Log.e(TAG, "enable component failed!", e);
            }
            index++;
        }
    }

    private static int platformIndex(String sysType) {
        int result = -1;
        // A null sysType makes this string switch throw NullPointerException instead of returning
        // -1.
        switch (sysType) {
            case "sys_other":
                result = 0;
                break;
            case "sys_emui":
                result = 1;
                break;
            case "sys_miui":
                result = 2;
                break;
            default:
                Log.e(TAG, "unknow platform:" + sysType);
        }
        return result;
    }

}
