/*
 * Builds, shows, cancels and counts push notifications, and maps a parsed push to the screen it
 * should open. A background push goes through onBackgroundNotification: PushDao saves it, the
 * launcher badge is reset to PushDao's pending count, and the notification is posted under an id
 * from generateNotificationId. That id is kept in shared preferences under dataId plus the current
 * user id, which clearNotificationById later reads to cancel it and delete the stored pushes. Each
 * tap target from getToStartIntent is wrapped in a RootActivity intent by getContentIntent. The
 * action and extra names are shared with PushConfigUtil's broadcasts.
 */
package com.renvizo.earlyEducation.modules.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.RootActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.DictionaryDao;
import com.renvizo.earlyEducation.database.dao.PushDao;
import com.renvizo.earlyEducation.database.entity.Dictionary;
import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.util.ImageUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tools.push.pushlib.AbstractPushManager;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.router.api.Router;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与推送通知相关的方法
 */
public class PushNotifManager {
    /**
     * Minimum gap in milliseconds between notifications that play sound; pushes closer together
     * than this only use lights.
     */
    private static final long MIN_PUSH_SOUND_INTERVAL = 5000;
    protected static final int NOTIFICATION_ID = R.id.push_notification;
    private static final int NOTIFY_ICON_ID = R.drawable.ic_launcher;
    /**
     * The package-name prefix makes the action and extra names below specific to this app.
     */
    private static final String PREFIX = SystemUtil.getAppPackageName();
    public static final String INTENT_ACTION_NOTIFICATION_RECEIVED = PREFIX + ".util.NotificationUtil.INTENT_ACTION_NOTIFICATION_RECEIVED";
    public static final String INTENT_ACTION_NOTIFICATION_ALARM = PREFIX + ".util.NotificationUtil.INTENT_ACTION_NOTIFICATION_ALARM";
    public static final String INTENT_ACTION_BADGE_RECEIVED = PREFIX + ".util.NotificationUtil.INTENT_ACTION_BADGE_RECEIVED";
    public static final String EXTRA_ACTION_NOTIFICATION_RECEIVED = PREFIX + ".extra.push_notification";
    public static final String EXTRA_PUSH_NOTIFICATION_UNIQUE_ID = "com.torlaren.notification.dataId";
    public static final String EXTRA_PUSH_NOTIFICATION_TYPE = PREFIX + ".extra.push_notification.type";
    public static final String EXTRA_PUSH_NOTIFY_BY_XIAOMI = "com.torlaren.notify";
    public static final String EXTRA_PUSH_NOTIFY_BY_XIAOMI_DATA = "com.torlaren.notify.data";


    /**
     * Like the other HztApp-based fields here, this is read when the class loads, so
     * HztApp.context must be set before this class is first touched.
     */
    public static final int RECEIVER_PRIORITY_UI =
            HztApp.context.getResources().getInteger(R.integer.push_receiver_priority_ui);
    private static final String NOTIFI_TITLE =
            HztApp.context.getString(R.string.push_new_notification_title);

    /**
     * Name of the preference file that maps dataId plus user id to the notification id posted for
     * it.
     */
    protected static final String NOTIFI_ID_MAP = SystemUtil.getAppPackageName() +
            ".notificationid";
    protected static final SpfUtil spfUtil = new SpfUtil(HztApp.context, NOTIFI_ID_MAP);

    protected static final NotificationManager mNotiMgr = (NotificationManager) HztApp
            .context.getSystemService(Context.NOTIFICATION_SERVICE);


    /**
     * 后台消息通知
     *
     * @param pushNotification
     */
    public static void onBackgroundNotification(PushNotification pushNotification) {

        // Runs only while the app is in the background; in the foreground, or for a null push,
        // nothing is saved or shown.
        if (pushNotification == null || !SystemUtil.isAppInBackground()) {
            return;
        }

        //将push 记录到消息列表中
        PushDao.savePush(pushNotification);
        // The badge is refreshed after saving, so its count includes this push.
        updateShortcutBadgerNum();
        NotificationCompat.Builder builder = getNotificationBuilderWithIcon(HztApp.context, PushConfigUtil.NOTIFY_CHANNEL_ID_COMMON);

        long currentTimestamp = System.currentTimeMillis();
        // Example: a push at t=10000 after a sounding one at t=3000 has a gap of 7000 > 5000, so
        // it plays sound and stores 10000. A push at t=12000 then has a gap of 2000 and gets
        // lights only, leaving 10000 stored, so gaps are measured from the last sounding push.
        if (currentTimestamp - gLastPushTimestamp > MIN_PUSH_SOUND_INTERVAL) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            gLastPushTimestamp = currentTimestamp;
        }else{
            builder.setDefaults(Notification.DEFAULT_LIGHTS);
        }

        // The notification id doubles as the PendingIntent request code, so different ids keep
        // separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras when an id
        // repeats.
        int notificationId = generateNotificationId(getTargetId(pushNotification));
        Intent toStartIntent = getToStartIntent(pushNotification);
        PendingIntent pendingIntent = PendingIntent.getActivity(HztApp.context, notificationId,
                getContentIntent(toStartIntent), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.setContentText(pushNotification.alert)
                .setOngoing(false).setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setContentTitle(NOTIFI_TITLE)
                .build();

        if (notification != null) {
            // Posting under an id that is already shown replaces that notification, so repeated
            // pushes for one dataId and user show as one entry.
            mNotiMgr.notify(notificationId, notification);
        }


    }

    /**
     * 将原始消息解析为 push对象，解析失败时返回 null
     *
     * @param aRawMsg 收到的原始消息
     * @return push对象
     */
    public static PushNotification getNotification(String aRawMsg) {
        try {
            // A JSON syntax error gives null here; other exception types from fromPayload are not
            // caught by this method.
            JSONObject jsonObject = new JSONObject(aRawMsg);
            return PushNotification.fromPayload(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateShortcutBadgerNum() {
        // Sets the badge to PushDao's pending count rather than adding to it, so it can be called
        // after any change.
        int pendingCount = PushDao.countPending();
        ShortcutBadger.applyCount(HztApp.context, pendingCount);
    }


    /**
     * Time of the last push that played sound, shared by all calls to onBackgroundNotification. It
     * starts at 0, so the first push plays sound.
     */
    private static long gLastPushTimestamp = 0;

    protected static String getTargetId(PushNotification pushNotification) {
        // An empty dataId becomes "", which makes generateNotificationId skip the stored lookup.
        return !CheckUtils.isEmpty(pushNotification.dataId) ? pushNotification.dataId : "";
    }

    private static int generateNotificationId(String targetId) {
        // A random id from 0 to 999999. With an empty targetId it is returned without being
        // stored, so clearNotificationById cannot find that notification later.
        int rid = (int) (Math.random() * 1000000);
        if (!TextUtils.isEmpty(targetId)) {
            String account = AccountDao.getUserId();
            // The key is targetId followed by the user id, so target "42" for user "7" uses key
            // "427". The first push stores its random id, and later pushes for that key reuse it.
            String val = spfUtil.getString(targetId + account, null);
            if (!TextUtils.isEmpty(val)) {
                rid = Integer.parseInt(val);
            } else {
                spfUtil.saveString(targetId + account, "" + rid);
            }
        }
        return rid;
    }

    /**
     * The real target travels as the EXTRA_ACTIVITY extra with EXTRA_NOTIFY set true, so the
     * launched component is always RootActivity; a null target is still put as the extra.
     */
    public static Intent getContentIntent(Intent aTargetIntent) {

        Intent intent = new Intent(HztApp.context, RootActivity.class);
        intent.putExtra(BaseActivity.EXTRA_ACTIVITY, aTargetIntent);
        intent.putExtra(BaseActivity.EXTRA_NOTIFY, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    public static Intent getToStartIntent(PushNotification pushNotification) {
        Intent intent = null;

        // Type mapping: 1 activity detail, 2 message center, 3 course video detail, 4 activity
        // evaluation detail, 5 evaluation detail, 6 fill-wait screen with verify state 2, 12 a
        // route built from jsonInfo.url. Any other type returns null. Types 3, 4 and 12 read
        // jsonInfo, so it must be present for them.
        if (pushNotification.type == 1) {
            intent = KtRouterUtil.createActivityDetailHelper()
                    .withActivityId(pushNotification.dataId)
                    .withFromPush(true)
                    .buildIntent(HztApp.context);

        } else if (pushNotification.type == 2) {
            intent = KtRouterUtil.createMessageCenterHelper().buildIntent(HztApp.context);
        } else if (pushNotification.type == 3) {
            intent = KtRouterUtil.createCourseVideoDetailHelper()
                    .setDataId(pushNotification.dataId)
                    .setIsSerial(pushNotification.jsonInfo.isSerial())
                    .setCanSignUp(true)
                    .buildIntent(HztApp.context);
        }else if (pushNotification.type == 5) {
            intent = KtRouterUtil.createEvaluateDetailHelper()
                    .setId(pushNotification.dataId)
                    .setIsDone(true)
                    .buildIntent(HztApp.context);
        } else if (pushNotification.type == 4) {
            intent = KtRouterUtil.createActivityEvaluateDetailHelper()
                    .setId(pushNotification.dataId)
                    .setSelfDone(pushNotification.jsonInfo.selfDone)
                    .setTeacherDone(pushNotification.jsonInfo.teacherDone)
                    .buildIntent(HztApp.context);
        } else if (pushNotification.type == 6) {
            intent = KtRouterUtil.createFillWaitHelper()
                    .setVerifyState(2).buildIntent(HztApp.context);
        } else if (pushNotification.type == 12) {
            intent = Router.createDelegate(HztApp.context, pushNotification.jsonInfo.url).buildIntent();
        }

        if (intent != null) {
            // setFlags replaces any flags the router put on the intent with CLEAR_TOP, SINGLE_TOP
            // and EXCLUDE_FROM_RECENTS; the dataId goes along under
            // EXTRA_PUSH_NOTIFICATION_UNIQUE_ID.
            intent.putExtra(EXTRA_PUSH_NOTIFICATION_UNIQUE_ID, pushNotification.dataId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            return intent;
        }
        return null;
    }


    private static NotificationCompat.Builder getNotificationBuilderWithIcon(Context aContext, String notifyChannelID) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(aContext);
        // On Android 8+ the builder is bound to the channel id, so the notification is posted to
        // that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(aContext, notifyChannelID);
        } else {
            builder = new NotificationCompat.Builder(aContext);
        }
        // The launcher icon is decoded and scaled to 48dp square as the large icon. If decoding or
        // scaling yields null or a recycled bitmap, only the small icon is set.
        if (SystemUtil.getSdkInt() > 10) {
            int iconSize = ViewUtils.dipToPx(aContext, 48);
            Bitmap largeIcon = BitmapFactory.decodeResource(aContext.getResources(), R.drawable.ic_launcher);
            if (largeIcon != null && !largeIcon.isRecycled()) {
                largeIcon = ImageUtil.scaleToDrawable(largeIcon, iconSize, iconSize)
                        .getBitmap();
                if (largeIcon != null && !largeIcon.isRecycled()) {
                    builder.setLargeIcon(largeIcon);
                }
            }
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        return builder;
    }

    /**
     * 删除推送列表中消息
     *
     * @param aPushNotification
     */
    private static void deletePush(PushNotification aPushNotification) {
        // Removing a push changes the pending count, so the badge is recomputed after the delete.
        PushDao.delete(aPushNotification);
        updateShortcutBadgerNum();
    }

    public static IntentFilter getIntentFilter(int priority) {
        // The filter matches only INTENT_ACTION_NOTIFICATION_RECEIVED, not the badge or alarm
        // actions; priority is applied as given, for example RECEIVER_PRIORITY_UI from resources.
        final IntentFilter intentFilter = new IntentFilter(INTENT_ACTION_NOTIFICATION_RECEIVED);
        intentFilter.setPriority(priority);
        return intentFilter;
    }

    public static void clearNotification(int type) {
        // Cancels only the notification with id R.id.push_notification, then refreshes the badge.
        mNotiMgr.cancel(R.id.push_notification);
        updateShortcutBadgerNum();
    }

    /**
     * 根据业务类型，清空通知栏中相应的业务的消息
     *
     * @param type
     */
    public static void clearNotificationByType(int type) {
        // Each stored push of this type that has a non-empty dataId is cleared in turn; a null or
        // empty list does nothing.
        List<PushNotification> list = PushDao.listByType(type);
        if (list != null && list.size() > 0) {
            for (PushNotification pushNotification : list) {
                String dataId = pushNotification.getDataId();
                if (!TextUtils.isEmpty(dataId)) {
                    clearNotificationById(type, dataId);
                }
            }
        }
    }

    /**
     * 根据业务Id，清空该dataId的通知栏的通知消息
     *
     * @param dataId
     */
    public static void clearNotificationById(int type, String dataId) {
        String account = AccountDao.getUserId();
        // Nothing happens unless an id was stored for this dataId and user, which happens only
        // when onBackgroundNotification posted a push with that dataId.
        String val = new SpfUtil(HztApp.context, NOTIFI_ID_MAP).getString(dataId + account, null);
        if (val != null) {
            // Type 2 deletes every stored push of type 2; other types delete only pushes with this
            // dataId. The remembered notification is then cancelled. The preference entry stays,
            // so the same id is reused if this dataId arrives again.
            if (type == 2) {
                PushDao.deleteByType(2);
            } else {
                //删除消息列表中消息
                if (!CheckUtils.isEmpty(dataId)) {
                    PushDao.deleteByDataId(dataId);
                }
            }
            cancel(Integer.parseInt(val));

        }
    }

    public static void cancel(int notificationId) {
        // The badge count comes from PushDao, so it drops only when the push was also removed
        // there, as clearNotificationById does before calling this.
        mNotiMgr.cancel(notificationId);
        updateShortcutBadgerNum();
    }

    public static void cancelAll() {
        // Cancels through the push manager rather than mNotiMgr, then refreshes the badge.
        AbstractPushManager.getInstance().cancelNotifications(HztApp.context);
        updateShortcutBadgerNum();
    }

    public static void getPush() {
        HztApp.startPushAlarm();
    }

    public static void handleBadge(PushNotification pushNotification) {

        // Adds one to the stored unread count for activities (type 1) or messages (type 2) and
        // passes it to BadgeManager. Other types leave badges alone, and the Dictionary value
        // itself is not written here.
        if (pushNotification.type == 1) {
            int activities = DictionaryDao.getIntForAccount(Dictionary.unreadActivities) + 1;
            BadgeManager.getInstance().setBadgeCnts(BadgeType.TYPE_ACTIVITIES, activities);
        } else if (pushNotification.type == 2) {
            int messageCount = DictionaryDao.getIntForAccount(Dictionary.unreadMessage) + 1;
            BadgeManager.getInstance().setBadgeCnts(BadgeType.TYPE_MESSAGE, messageCount);
        }
    }
}
