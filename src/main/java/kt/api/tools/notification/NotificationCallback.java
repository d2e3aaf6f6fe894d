package kt.api.tools.notification;

/**
 * Notification的回调
 *
 */
public interface NotificationCallback<K, T, R> {
    /**
     * 回调入口
     */
    void invoke(K key, T target, R result);
}
