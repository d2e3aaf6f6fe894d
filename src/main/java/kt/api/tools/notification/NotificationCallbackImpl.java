/*
 * invoke saves the delivered key and target in public fields before calling onResult, so a
 * subclass can read which key and target fired from inside onResult.
 */
package kt.api.tools.notification;

/**
 * 实现回调
 *
 */
public abstract class NotificationCallbackImpl<T> implements
        NotificationCallback<String, Object, T> {

    public String key;

    public Object target;

    @Override
    public void invoke(String key, Object target, T result) {
        setKey(key);
        setTarget(target);

        onResult(result);
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setTarget(Object target) {
        this.target = target;
    }

    public abstract void onResult(T result);
}
