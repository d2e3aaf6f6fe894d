package kt.api.tools.notification;

import android.os.Bundle;

/**
 * Observer 回调函数
 *
 */
public abstract class NotificationCustomBroadcastCallback implements
        NotificationCallback<String, Object, Bundle> {

}
