/*
 * One observer record held by NotificationManager: the key it is filed under, the target handed
 * back to the callback, and a type that a dispatch must match. dispatch(value, t) calls
 * callback.invoke(key, target, value) only when t equals type and a callback is set.
 */
package kt.api.tools.notification;

/**
 * Notification
 *
 */
public class NotificationObj {

    public Object key; // 关键字

    public NotificationCallback callback; // 调用函数

    public Object target; // 调用对象

    public int type = 0;

    @SuppressWarnings("unused")
    private NotificationObj() {
        type = 0;
    }

    public NotificationObj(Object key, Object target,
                           NotificationCallback callback, int type) {
        this.key = key;
        this.target = target;
        this.callback = callback;
        this.type = type;
    }

    public void dispatch(Object value, int t) {
        // For example, a type-0 record from observe returns here when a broadcast dispatches with
        // type 1.
        if (this.type != t)
            return;
        if (callback != null)
            callback.invoke(this.key, this.target, value);
    }

    @Override
    public String toString() {
        return "key:" + key + ",\t targetName:" + ((target == null) ? "NULL" : target.getClass().getSimpleName())
                + ",\t type :" + type;
    }
}
