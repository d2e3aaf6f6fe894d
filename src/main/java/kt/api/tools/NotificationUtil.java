package kt.api.tools;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {

    /**
     * 2 when the app may post notifications (system toasts show), 1 when they are turned off
     * (toasts must be drawn in the app's own window).
     */
    public static int getNotificationState(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 2 : 1;
    }
}
