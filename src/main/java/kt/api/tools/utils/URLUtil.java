/*
 * Reads one query parameter from a URL by splitting the text after the first "?" on "&" and
 * returning the value of the first pair that starts with name=. For example, "a?x=1&y=2" with name
 * "y" gives "2".
 */
package kt.api.tools.utils;

public class URLUtil {

    public static String getQueryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("?");
        // A missing "?" or a "?" as the last character leaves no query, so the result is null.
        if ((index <= -1) || (index >= url.length() - 1)) {
            return null;
        }

        url = url.substring(index + 1);

        String[] pairs = url.split("&");
        for (String pair : pairs) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(pair.indexOf("=") + 1);
            }
        }
        return null;
    }
}
