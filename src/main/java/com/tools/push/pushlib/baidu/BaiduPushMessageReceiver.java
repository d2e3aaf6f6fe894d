/*
 * Receives callbacks from the Baidu push service and routes them into the library. A successful
 * bind reports the channel and user IDs to the shared manager as a sys_other client, and a
 * successful unbind clears the manager's started flag. Each non-empty pass-through message is
 * rebroadcast to HztReceivePushMsgReceiver under a package-specific permission. Tag and
 * notification-arrived callbacks only log their arguments; a clicked notification's custom content
 * is also parsed as JSON.
 */
package com.tools.push.pushlib.baidu;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.HztReceivePushMsgReceiver;
import com.tools.push.pushlib.PushClientInfo;
import com.tools.push.pushlib.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver {

    /**
     * TAG to Log
     */
    public static final String TAG = "BaiduPushMessageReceiver";


    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                       String requestId) {

        LogUtil.debugDetail(TAG, "onBind " + "errorCode=" + errorCode,
                " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);
        // Only errorCode 0 starts the manager; any other code is just logged. channelId goes in as
        // the second PushClientInfo argument and userId as the third.
        if (errorCode == 0) { // 绑定成功
            AbstractPushManager.getManager().startWith(new PushClientInfo("sys_other", channelId, userId));
        }
    }


    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        LogUtil.debugDetail(TAG, "onUnbind " + "errorCode=" + errorCode, " requestId = " + requestId);
        // A non-zero code leaves the started flag untouched, so a failed unbind keeps the manager
        // marked as started.
        if (errorCode == 0) {
            // 解绑定成功

            AbstractPushManager.getManager().setStarted(false);
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        LogUtil.debug(TAG, "onMessage" + " message=" + message + " customContentString=" + customContentString);

        // A null or empty message is dropped without any broadcast.
        if (message != null && !message.isEmpty()) {
            if (context == null) {
                LogUtil.errorMessage(TAG, "context is null, can't send push msg");
                return;
            }

            // The application context is used when there is one; its package name supplies the
            // permission suffix below.
            if (context.getApplicationContext() != null) {
                context = context.getApplicationContext();
            }
            // The permission name ends with this app's package: for a package com.example.app it
            // becomes torlaren.push.permission.PUSH_RECEIVER.com.example.app. sendBroadcast
            // delivers only to receivers holding that permission.
            String action = "torlaren.push.permission.PUSH_RECEIVER." + context.getPackageName();
            Intent intent = new Intent("com.torlaren.push.lib.on.receive.msg");
            // setClass makes the intent explicit, so only HztReceivePushMsgReceiver in this app
            // receives the raw message carried in the extra.
            intent.setClass(context, HztReceivePushMsgReceiver.class);
            intent.putExtra("com.torlaren.push.lib.extra.msg", message);
            context.sendBroadcast(intent, action);
            LogUtil.debug(TAG, "send broadcast success, permission = " + action);
        }
    }

    /**
     * Tag set, delete and list results are logged only; failed tags are not retried.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                          String requestId) {
        LogUtil.debugDetail(TAG, "onSetTags " + "errorCode=" + errorCode, " successTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                          String requestId) {
        LogUtil.debugDetail(TAG, "onDelTags " + "errorCode=" + errorCode, " successTags=" + sucessTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        LogUtil.debugDetail(TAG, "onListTags " + "errorCode=" + errorCode, " tags=" + tags);
    }


    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        LogUtil.debugDetail(TAG, "onNotificationClicked ", "title=" + title + " description=" + description + " customContent=" + customContentString);

        // 读取自定义内容中的 mykey
        if (customContentString != null && customContentString.length() > 0) {
            JSONObject customJson;

            // Text that is not a JSON object throws JSONException here, which is printed and
            // otherwise ignored.
            try {
                customJson = new JSONObject(customContentString);
                // isNull guards the lookup, so a missing key or a JSON null never reaches
                // getString.
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        LogUtil.debugDetail(TAG, "onNotificationArrived ", "title=" + title + " description=" + description + " customContent=" + customContentString);

    }

}
