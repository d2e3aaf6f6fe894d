/*
 * Collects launch settings for a router url through chained setters, then turns them into an
 * Intent. Each of start, startForResult and buildIntent first calls resolve. resolve checks the
 * url and maps its part before the query string to an Activity class via Router.findRoute.
 * Unregistered http or https urls are handed to a browser through an ACTION_VIEW intent instead.
 * Setters must run before a launch call, since the launch reads the fields as they stand at that
 * moment.
 */
package kt.router.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/**
 * <pre>
 *     desc   : build router target activity
 * </pre>
 */
public class RouterDelegate {

    /**
     * Filled only by resolve after a successful lookup; it stays null for unregistered web urls,
     * which is how openInBrowser recognizes them.
     */
    private Class<? extends Activity> targetActivity;
    /**
     * Non-null only when the constructor received an Activity; context always holds whatever the
     * constructor was given.
     */
    public Activity activity;
    private Context context;
    private String url;

    private Bundle extras;
    private List<Integer> flags;
    public boolean animate = true;
    /**
     * Zero means unset, in which case the getters fall back to the global defaults held by Router.
     */
    public int enterAnim = 0;
    public int exitAnim = 0;
    private Bundle options;
    public int requestCode;

    public RouterDelegate(Activity activity, String url) {
        this.activity = activity;
        this.context = activity;
        this.url = url;
    }

    public RouterDelegate(Context context, String url) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.url = url;
    }

    private RouterDelegate setTargetActivity(Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
        return this;
    }


    public RouterDelegate setFlags(List<Integer> flags) {
        this.flags = flags;
        return this;
    }

    public RouterDelegate setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public RouterDelegate setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public int getEnterAnim() {
        if (enterAnim == 0) {
            return Router.enterAnim;
        } else {
            return enterAnim;
        }
    }

    public RouterDelegate setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
        return this;
    }

    public int getExitAnim() {
        if (exitAnim == 0) {
            return Router.exitAnim;
        } else {
            return exitAnim;
        }
    }

    public RouterDelegate setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
        return this;
    }

    public RouterDelegate setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RouterDelegate setOptions(@Nullable Bundle options) {
        this.options = options;
        return this;
    }

    private RouterCode resolve() {
        if (TextUtils.isEmpty(url)) {
            return RouterCode.URI_NULL;
        }
        Uri uri = Uri.parse(url);
        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return RouterCode.URI_ERROR;
        }

        int start = url.indexOf("?");
        Class<? extends Activity> targetActivity = Router.findRoute(start > 0 ? url.substring(0, start) : url);
        if (targetActivity != null) {
            setTargetActivity(targetActivity);
            return RouterCode.OK;
        } else {
            // An unregistered web url still counts as OK so that the launch methods can send it to
            // the browser.
            if (url.startsWith("https://") || url.startsWith("http://")) {
                return RouterCode.OK;
            } else {
                return RouterCode.NOT_FIND_ROUTER_URL;
            }
        }
    }


    /**
     * Runs for http or https urls without a registered route, and starts through activity rather
     * than context.
     */
    private boolean openInBrowser() {
        if (targetActivity == null && (url.startsWith("https://") || url.startsWith("http://"))) {
            try {
                Uri uri = Uri.parse(url);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(uri);
                activity.startActivity(i);
            } catch (Exception e) {
                Toast.makeText(context, "url is error", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        return false;
    }


    public RouterCode start() {
        RouterCode routerCode = resolve();
        if (routerCode != RouterCode.OK)
            return routerCode;
        if (context == null) {
            return RouterCode.CONTEXT_NULL;
        }
        // The browser path returns OK at once, so flags, extras, options and animations are not
        // applied to it.
        if (openInBrowser())
            return RouterCode.OK;

        Intent intent = new Intent(context, targetActivity);

        intent.setData(Uri.parse(url));

        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (flags != null) {
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The Bundle overload needs API 16; this branch returns before overridePendingTransition,
        // so custom animations apply only without options.
        if (options != null && Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, options);
            return RouterCode.OK;
        }
        context.startActivity(intent);
        // The transition must follow startActivity; it is skipped when both resolved animations
        // are 0 or the context is not an Activity.
        if (animate && context instanceof Activity && (getEnterAnim() != 0 || getExitAnim() != 0)) {
            ((Activity) context).overridePendingTransition(getEnterAnim(), getExitAnim());
        }
        return RouterCode.OK;
    }

    public RouterCode startForResult() {
        RouterCode routerCode = resolve();
        if (routerCode != RouterCode.OK)
            return routerCode;
        // A result can only come back to an Activity, so a delegate built from a plain Context
        // reports CONTEXT_NULL here.
        if (activity == null) {
            return RouterCode.CONTEXT_NULL;
        }
        if (openInBrowser())
            return RouterCode.OK;
        // Unlike start, no NEW_TASK flag is added, since the launch always goes through an
        // Activity here.
        Intent intent = new Intent(activity, targetActivity);

        intent.setData(Uri.parse(url));
        if (flags != null) {
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (options != null && Build.VERSION.SDK_INT >= 16) {
            activity.startActivityForResult(intent, requestCode, options);
            return RouterCode.OK;
        }
        activity.startActivityForResult(intent, requestCode);
        if (animate && (getEnterAnim() != 0 || getExitAnim() != 0)) {
            activity.overridePendingTransition(getEnterAnim(), getExitAnim());
        }
        return RouterCode.OK;
    }

    /**
     * The resolve result is ignored; with no route, targetActivity is null and null is returned.
     * Options, animation and NEW_TASK are not applied.
     */
    public Intent buildIntent() {
        resolve();
        if (targetActivity == null) return null;
        Intent intent = new Intent(context, targetActivity);

        intent.setData(Uri.parse(url));
        if (flags != null) {
            for (Integer flag : flags) {
                intent.addFlags(flag);
            }
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
