/*
 * Starts the app's shared modules from a Context. It stores the context and sets the log tag, then
 * initializes the task pool, the bitmap cache, the task error codes and the QbSdk X5 environment,
 * in that order. initQbSDK reads mContext, so the context must be stored before that call.
 */
package com.renvizo.earlyEducation.modules;

import android.content.Context;
import android.util.Log;

import com.renvizo.earlyEducation.modules.BitmapManager.BitmapManager;
import com.renvizo.earlyEducation.modules.Task.TaskErrorCodeManager;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.tencent.smtt.sdk.QbSdk;

import kt.api.ui.Logger.ktlog;

public class ModuleManager {

    public static Context mContext;
    private static final String TAG = "module";


    /**
     * Uses the default log tag "module".
     */
    public static void initModule(Context ctx) {
        initModule(ctx, TAG);
    }

    public static void initModule(Context ctx, String tag) {
        mContext = ctx;

        ktlog.setTag(tag);

        TaskPoolManager.initTaskPoolManager();

        BitmapManager.getInstance().initInstance(ctx);

        TaskErrorCodeManager.initInitializer(ctx);

        initQbSDK();

    }


    private static void initQbSDK(){
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("QbSDK", "QbSDK, onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("QbSDK", "QbSDK, onCoreInitFinished ");
            }
        };
        //x5内核初始化接口
        try {
            // Access to the device id, Android id and subscriber id is turned off before
            // initX5Environment is called. Any exception is printed and not rethrown, so startup
            // carries on.
            QbSdk.canGetDeviceId(false);

            QbSdk.canGetAndroidId(false);

            QbSdk.canGetSubscriberId(false);

            QbSdk.initX5Environment(mContext, cb);
        }catch (java.lang.Exception e){
            e.printStackTrace();
        }
    }
}
