/*
 * A process-wide publish/subscribe hub. Observers are NotificationObj records grouped in a map by
 * key. Both post and the in-app broadcast receiver queue a Runnable on one Handler. That Runnable
 * copies the key's observer set under the lock and dispatches outside it, so callbacks run on the
 * handler's looper thread. register(Context) must run before broadcasts reach observers, and
 * unregister detaches the receiver again.
 */
package kt.api.tools.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kt.api.tools.KtToolManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

/**
 * 通知管理者.
 *
 */
public class NotificationManager {

    /**
     * Static and read at both filter-building and receive time, so setActionPrefix has to run
     * before register for the registered filter to match.
     */
    public static String broadcastAction = "kt.api.custom.broadcastreceiver"; // 通知Action

    /**
     * Broadcast senders must put the key as a String extra under this name and the payload as a
     * Bundle under extraValue; a missing extra is read as null.
     */
    private String extraKey = "notification.custom.key"; // intent extra 中 key对应的string，用来获取key对应的value
    private String extraValue = "notification.custom.value"; // intent extra 中 value对应的string，用来获取value对应的value

    private Context context;

    /**
     * Non-null exactly while a receiver is registered, which makes repeated register calls no-ops.
     */
    private AppCustomBroadcastReceiver receiver = null; // 通知广播接收

    private Handler handler = null;

    /**
     * Module names already accepted by registerModule, used to reject a second initNKeys with the
     * same name.
     */
    private List<String> moduleNames;


    // key -> 该key下注册的全部通知
    private HashMap<Object, HashSet<NotificationObj>> callbacks = null;

    /**
     * Guards callbacks, receiver and context, and also the queuing of dispatch Runnables.
     */
    private Object lock = new Object();

    /**
     * Re-posts a matching broadcast with type 1, so only observers whose type is 1 react;
     * observers made by observe have type 0 and ignore it.
     */
    public class AppCustomBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(broadcastAction)) {
                String key = intent.getStringExtra(extraKey);
                Bundle b = intent.getBundleExtra(extraValue);
                // A broadcast without the key extra posts under a null key, which HashMap accepts,
                // so it reaches observers registered under null.
                postNotification(key, b, 1);
            }
        }
    }

    ;

    /**
     * The fields start null, so every check here is true. new Handler() binds to the calling
     * thread's Looper, so the thread that first calls getInstance needs one.
     */
    public NotificationManager() {
        if (callbacks == null) {
            callbacks = new HashMap<Object, HashSet<NotificationObj>>();
        }

        if (handler == null) {
            handler = new Handler();
        }

        if (moduleNames == null) {
            moduleNames = new ArrayList<String>();
        }
    }

    /**
     * 单例模式，只创建唯一实例
     *
     * @return 通知管理者实例.
     */
    public static NotificationManager getInstance() {
        // The holder class is initialised on first access, and the JVM runs that once, giving a
        // single lazily built instance.
        return NotificationManagerHolder.instance;
    }


    /**
     * 注册接收者.
     *
     * @param c 通知所在的上下文.
     */
    public void register(Context c) {
        synchronized (lock) {
            // The context is stored before the null check, so passing null leaves null stored and
            // registers nothing.
            context = c;
            if (context == null) {
                return;
            }

            if (receiver != null) {
                return;
            }

            receiver = new AppCustomBroadcastReceiver();

            // On API 33 and later, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
            // this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver,
                        new IntentFilter(broadcastAction), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver,
                        new IntentFilter(broadcastAction));
            }
        }
    }

    /**
     * 取消接收者注册.
     */
    public void unregister() {
        // Drops pending messages and clears all observers; the handler and map stay usable, so
        // later post or add calls still work.
        synchronized (lock) {
            if (receiver != null)
                context.unregisterReceiver(receiver);

            // Clearing receiver lets a later register call create and register a fresh one.
            receiver = null;
            context = null;

            if (handler != null) {
                // A null token removes every queued dispatch, so posts not yet run are dropped
                // rather than delivered.
                handler.removeCallbacksAndMessages(null);
            }

            if (callbacks != null)
                callbacks.clear();
        }
    }

    /**
     * 创建新的Notification Objct 并加入到notification manager中.
     *
     * @param key      Notification的key.
     * @param target   响应Notification的callback的对象.
     * @param callback callback响应函数.
     * @param type     类型.
     * @return 新建的Notification.
     */
    private NotificationObj newObserver(Object key, Object target,
                                        NotificationCallback<?, ?, ?> callback, int type) {

        NotificationObj nobj = new NotificationObj(key, target, callback, type);

        // Wraps the arguments in a record and stores it through addNotification, which returns
        // that same record for later removal.
        return addNotification(nobj);
    }

    /**
     * NotificationObj does not override equals or hashCode, so sets hold records by identity.
     * Adding one object twice keeps one entry, while two records with equal fields are both kept.
     * A null argument is returned unchanged.
     */
    public NotificationObj addNotification(NotificationObj nobj) {
        if (nobj != null) {
            synchronized (lock) {
                HashSet<NotificationObj> set = null;
                if (callbacks.containsKey(nobj.key)) {
                    set = callbacks.get(nobj.key);
                } else {
                    set = new HashSet<NotificationObj>();

                    callbacks.put(nobj.key, set);
                }

                set.add(nobj);
            }
        }

        return nobj;
    }

    /**
     * 观察.
     *
     * @param key      观察的key
     * @param target   通知的目标
     * @param callback 回调函数
     * @return NotificationObj
     */
    public NotificationObj observe(Object key, Object target,
                                   NotificationCallback<?, ?, ?> callback) {
        // Type 0 means this observer answers post but not received broadcasts.
        return newObserver(key, target, callback, 0);
    }

    /**
     * 发送一个通知.
     *
     * @param key    通知的key.
     * @param target 通知的target.
     * @param type   通知的类型, 0 {notification发送}, 1 {广播接收后发送}
     */
    protected void postNotification(final Object key, final Object target, final int type) {
        synchronized (lock) {
            // The lock is held only while queuing; the body runs later on the handler thread.
            handler.post(new Runnable() {

                @Override
                public void run() {

                    HashSet<NotificationObj> noteSet = null;
                    synchronized (lock) {
                        // Copying the set lets callbacks observe or remove during dispatch without
                        // breaking the loop. An observer removed after the copy still gets this
                        // delivery, and a key with no observers is dropped silently.
                        if (callbacks != null && callbacks.containsKey(key))
                            noteSet = new HashSet<NotificationObj>(callbacks.get(key));
                    }

                    if (noteSet != null) {
                        // HashSet order, so observers of one key run in no defined order.
                        for (NotificationObj noteObj : noteSet) {
                            ktlog.debug("NoteDetailActivity" + " ============ key : " + key);
                            // dispatch skips any observer whose type differs from this post's
                            // type.
                            noteObj.dispatch(target, type);
                        }
                    }

                }
            });
        }
    }


    /**
     * 发送一个通知.
     *
     * @param key    通知的key.
     * @param target 通知的target.
     */
    public void post(Object key, Object target) {
        this.postNotification(key, target, 0);
    }

    /**
     * 移除一个通知.
     *
     * @param noteObj 通知.
     */
    public void removeNotification(NotificationObj noteObj) {
        if (noteObj == null)
            return;

        synchronized (lock) {
            if (callbacks == null)
                return;

            if (callbacks.containsKey(noteObj.key)) {
                HashSet<NotificationObj> noteSet = callbacks.get(noteObj.key);

                noteSet.remove(noteObj);

                // Dropping empty sets keeps containsKey in postNotification false for keys with no
                // observers.
                if (noteSet.isEmpty()) {
                    callbacks.remove(noteObj.key);
                }
            }
        }
    }

    /**
     * 移除一些通知.
     *
     * @param noteList 通知列表，可能是通知的组合.
     */
    public void removeNotifications(List<NotificationObj> noteList) {
        if (noteList == null)
            return;

        // Each removal works on the manager's map, not on the list, so the list is left unchanged.
        for (int i = noteList.size() - 1; i >= 0; i--) {
            removeNotification(noteList.get(i));
        }
    }

    /**
     * 移除全部的一个key值对应的通知.
     *
     * @param key
     */
    public void removeKey(Object key) {
        synchronized (lock) {
            if (callbacks == null)
                return;

            // Removes every observer of the key at once, whatever its type.
            callbacks.remove(key);
        }
    }

    public static void setActionPrefix(String prefix) {
        // A prefix of "com.example" gives the action "com.example.custom.broadcastreceiver".
        broadcastAction = prefix + ".custom.broadcastreceiver";
    }

    /**
     * 通过反射，生成NK值<br/>
     *
     * @param moduleName：模块名字
     * @param keyClass：包含NK值对象属性的类
     */
    public void initNKeys(String moduleName, Class<?> keyClass) {
        // registerModule throws on an empty or repeated name, so each module name can be
        // initialised only once per manager.
        if (!registerModule(moduleName))
            return;
        Field[] fields = keyClass.getDeclaredFields();
        for (Field field : fields) {
            try {
                String fieldName = field.getName();
                if (TextUtils.isEmpty(fieldName)) continue;
                if (fieldName.startsWith("NK_")) {
                    // The Class is passed as the receiver, which is ignored for static fields, so
                    // NK_ and BT_ fields must be static, writable String fields. With keyPrefix P,
                    // module "user" and field NK_LOGIN, the value is "P.NK.user.NK_LOGIN". Since
                    // setAccessible is not called, inaccessible fields hit the catch below and are
                    // skipped.
                    field.set(keyClass, KtToolManager.keyPrefix + ".NK." + moduleName + "." + fieldName);
                    ktlog.debug("NKeyInit", "NK." + field.getName() + " = " + field.get(keyClass).toString());
                } else if (fieldName.startsWith("BT_")) {
                    field.set(keyClass, KtToolManager.keyPrefix + ".BT." + moduleName + "." + fieldName);
                    ktlog.debug("NKeyInit", "NK." + field.getName() + " = " + field.get(keyClass).toString());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param moduleName
     * @return 始终返回true；名字为空或已经使用过时抛出RuntimeException
     */
    private boolean registerModule(String moduleName) {
        if (CheckUtils.isEmpty(moduleName)) {
            ktlog.error("module name can not be empty!");
            throw new RuntimeException("module name can not be empty!");
        }
        if (moduleNames.contains(moduleName)) {
            ktlog.error(moduleName + " is already exist!");
            // Rejecting a repeat keeps two initNKeys calls from writing into the same module
            // namespace.
            throw new RuntimeException("init nkey with same module name! name is " + moduleName);
        } else
            moduleNames.add(moduleName);
        return true;
    }

    /**
     * Holder for the lazily created singleton instance.
     */
    private static class NotificationManagerHolder {
        private static NotificationManager instance = new NotificationManager();
    }
}
