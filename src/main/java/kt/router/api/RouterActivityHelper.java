/*
 * Turns the query parameters and Serializable extras gathered by RouterBaseHelper into a url built
 * on the subclass's getBaseUrl. It then hands the url, extras, flags and animations to a
 * RouterDelegate obtained from Router.createDelegate. go and goForResult start the navigation;
 * buildIntent only builds the Intent and skips animations and options.
 */
package kt.router.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

abstract public class RouterActivityHelper extends RouterBaseHelper {

    protected List<Integer> flags = new ArrayList<Integer>();

    /**
     * Nothing here changes it; it is passed on to the delegate as setAnimate.
     */
    private boolean finishCurrent = true;
    public RouterActivityHelper addFlag(int flag) {
        this.flags.add(flag);
        return this;
    }

    public int enterAnim = 0;
    public int exitAnim = 0;

    /**
     * Appends "?" and key=value pairs, URL-encoded as UTF-8 and each followed by "&", then deletes
     * the last "&". For example, base B with id=5 and q="a b" gives B?id=5&q=a+b, in HashMap
     * order. A null value skips its pair but still appends "&".
     */
    public String toUrl() {

        StringBuilder url = new StringBuilder();
        url.append(getBaseUrl());

        Set<String> keys = params.keySet();
        if (keys.size() > 0)
            url.append("?");
        {
            for (String key : keys) {

                try {
                    if (params.get(key) != null) {
                        url.append(key + "=" + URLEncoder.encode(params.get(key), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                url.append("&");
            }
        }

        if(keys.size() > 0)
            url.delete(url.length() - 1, url.length());

        return url.toString();
    }

    public RouterCode go(Context context) {
        return go(context, null);
    }

    /**
     * The bundle stays null until a Serializable extra is put, so setExtras may receive null.
     */
    public RouterCode go(Context context, @Nullable Bundle options) {
        return Router.createDelegate(context, toUrl())
                .setExtras(bundle)
                .setFlags(flags)
                .setAnimate(finishCurrent)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setOptions(options)
                .start();
    }

    public RouterCode goForResult(Activity activity, int requestCode) {
        return goForResult(activity, requestCode, null);
    }

    public RouterCode goForResult(Activity activity, int requestCode, @Nullable Bundle options) {
        return Router.createDelegate(activity, toUrl(), requestCode)
                .setExtras(bundle)
                .setFlags(flags)
                .setAnimate(finishCurrent)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setOptions(options)
                .startForResult();
    }

    public Intent buildIntent(Context context) {
        return Router.createDelegate(context, toUrl())
                .setExtras(bundle)
                .setFlags(flags)
                .buildIntent();
    }

}
