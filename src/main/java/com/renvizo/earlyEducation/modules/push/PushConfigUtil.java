/*
 * Starts the push client, registers the notification channel on Android 8+ and installs the
 * listener that turns push payloads into in-app broadcasts, screen launches, token sign-ins and
 * user-id lookups. initPush is the entry point. It does nothing when the shared push manager
 * already reports started; otherwise it calls startPush, creates the "common" channel, sets the
 * log level and then sets the listener. Payloads are parsed by PushNotifManager.getNotification.
 * Results leave this class as package-scoped broadcasts through sendBroadcast, or as a
 * RootActivity launch built by PushNotifManager.getContentIntent.
 */
package com.renvizo.earlyEducation.modules.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.PushSignInProtocol;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.PushNotification;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.exception.HztProtocolAbortedException;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.tools.push.pushlib.AbstractPushManager;
import com.tools.push.pushlib.PushClientInfo;
import com.tools.push.pushlib.PushClientListener;
import com.tools.push.pushlib.PushUnregisterListener;
import com.tools.push.pushlib.util.LogUtil;
import com.tools.push.pushlib.util.PlatformUtil;

import kt.api.ui.Logger.ktlog;

/**
 * 推送配置类
 */
public class PushConfigUtil {
    /**
     * Channel id used both by createNotificationChannel here and by PushNotifManager when it
     * builds notifications on Android 8+, so the two must stay equal.
     */
    public static final String NOTIFY_CHANNEL_ID_COMMON = "common";
    private static final String TAG = "PushConfigUtil";

    /**
     * Initializes the shared push manager with the application context, then calls tryStart with
     * aContext; forceRestartPush true clears the manager's started flag just before tryStart.
     */
    public static void startPush(boolean forceRestartPush, Context aContext) {
        LogUtil.debug(TAG, "startPush ===");
        AbstractPushManager.getInstance(HztApp.context).init(HztApp.context);
        if (forceRestartPush) {
            AbstractPushManager.getInstance(HztApp.context).setStarted(false);
        }
        AbstractPushManager.getInstance(HztApp.context).tryStart(aContext);
    }

    /**
     * NotificationChannel exists only from API 26, so callers must guard this; initPush checks the
     * SDK level first. Creating a channel whose id already exists updates its name and description
     * instead of adding a second channel.
     */
    @TargetApi(26)
    private static void createNotificationChannel(String channelID, String channelNAME, int level, String description) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        channel.setDescription(description);
        NotificationManager notificationManager = (NotificationManager) HztApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

    }

    public static void initPush() {
        // All setup, including setListener, is inside this check, so calling initPush again once
        // the manager reports started changes nothing.
        if (!AbstractPushManager.getInstance(HztApp.context).isStarted()) {
            startPush(false, HztApp.context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The same localized string serves as both the channel name and its description.
                createNotificationChannel(NOTIFY_CHANNEL_ID_COMMON, HztApp.context.getString(R.string.push_type_common), NotificationManager.IMPORTANCE_DEFAULT, HztApp.context.getString(R.string.push_type_common));
            }
            LogUtil.setLevel(4);
            AbstractPushManager.getInstance(HztApp.context).setListener(new PushClientListener() {


                @Override
                public void onMessage(String s) {
                    // Payloads that are not valid JSON make getNotification return null and are
                    // only logged.
                    PushNotification notification = PushNotifManager.getNotification(s);
                    if (notification != null) {
                        // On the "sys_miui" platform a parsed message sends only a badge
                        // broadcast, and only while HztApp.isRunningForeground is true; on any
                        // other platform every parsed message is broadcast as
                        // notification-received.
                        if ("sys_miui".equals(PlatformUtil.getPlatform())) {
                            if (HztApp.isRunningForeground) {
                                ktlog.debug("push", "OnMessage ----- app exit, sendBroadcast: badge");
                                sendBroadcast(notification, PushNotifManager.INTENT_ACTION_BADGE_RECEIVED);
                            } else {
                                ktlog.debug("push", "OnMessage ----- app no exit, do nothing");
                            }
                        } else {
                            ktlog.debug("push", "OnMessage----- sendBroadcast: push");
                            sendBroadcast(notification, PushNotifManager.INTENT_ACTION_NOTIFICATION_RECEIVED);
                        }
                    } else {
                        ktlog.debug("push", "OnMessage---- analysis push failed");
                    }
                }

                @Override
                public void onNotify(String s) {
                    // Runs when a shown notification is tapped: it parses the payload again, then
                    // opens the mapped screen.
                    PushNotification notification = PushNotifManager.getNotification(s);
                    if (notification != null) {
                        ktlog.debug("push", "OnClickMessage----- handle push, isRunningForeground:" + HztApp.isRunningForeground);
                        // With the app in the background a badge broadcast goes out before the
                        // screen is opened.
                        if (!HztApp.isRunningForeground) {
                            ktlog.debug("push", "OnClickMessage ----- app exit, sendBroadcast: badge");
                            sendBroadcast(notification, PushNotifManager.INTENT_ACTION_BADGE_RECEIVED);
                        }
                        // getToStartIntent gives null for unmapped types; that null is still
                        // passed to getContentIntent, so RootActivity starts without a target.
                        // NEW_TASK is added only when the app is not in the foreground.
                        Intent intent = PushNotifManager.getToStartIntent(notification);
                        if (intent != null && !HztApp.isRunningForeground) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        HztApp.context.startActivity(PushNotifManager.getContentIntent(intent));
                    } else {
                        ktlog.debug("push", "OnClickMessage---- analysis push failed");
                    }

                }

                @Override
                public boolean saveToken(PushClientInfo pushClientInfo) {
                    // The protocol is built first but executed only when an account is logged in;
                    // with no current account the token counts as not saved.
                    JSONProtocol pushSignInProtocol = PushSignInProtocol.getSignInProtocol(pushClientInfo.getType(), pushClientInfo.getFirstArg(), pushClientInfo.getSecondArg());
                    if (AccountDao.getCurrentAccount() == null) {
                        ktlog.info("ensureTokenSync failed, account is empty");
                        return false;
                    }
                    // Returns true only when execute finishes. Interruptions, aborts and other
                    // exceptions fall through to false, while HztNetworkException and HztException
                    // let handleSignInError decide the result.
                    try {
                        pushSignInProtocol.execute();
                        return true;
                    } catch (InterruptedException aE) {
                        ktlog.info("PushSignInProtocol cancelled" + aE);
                    } catch (HztProtocolAbortedException aE) {
                        ktlog.info("PushSignInProtocol cancelled" + aE);
                    } catch (HztNetworkException nE) {
                        ktlog.error("Encountered HztNetworkException: " + nE);
                        return PushSignInProtocol.handleSignInError(nE, true);
                    } catch (HztException hE) {
                        ktlog.error("Execute PushSignInProtocol error" + hE);
                        return PushSignInProtocol.handleSignInError(hE, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ktlog.error("Execute PushSignInProtocol error" + e);
                    }
                    return false;
                }

                @Override
                public void unregisterToken(PushClientInfo pushClientInfo, PushUnregisterListener pushUnregisterListener) {
                    // No server call is made; a given listener is told at once that unregistration
                    // finished.
                    if (pushUnregisterListener != null) {
                        pushUnregisterListener.onUnregistered();
                    }
                }

                @Override
                public String getCurrentUserId() {
                    // Supplies the user id from AccountDao as the push client's current user.
                    return AccountDao.getUserId();
                }
            });
        }
    }

    /**
     * The notification goes in under EXTRA_ACTION_NOTIFICATION_RECEIVED. setPackage limits
     * delivery to receivers in this app's package. A null notification is logged and dropped.
     */
    public static void sendBroadcast(PushNotification pushNotification, String action) {
        if (pushNotification == null) {
            ktlog.error(TAG, "notification is null, please check it!");
            return;
        }
        Intent broadcastIntent;
        broadcastIntent = new Intent(action);
        broadcastIntent.putExtra(PushNotifManager.EXTRA_ACTION_NOTIFICATION_RECEIVED, pushNotification);
        broadcastIntent.setPackage(SystemUtil.getAppPackageName());
        HztApp.context.sendBroadcast(broadcastIntent);
    }


}
