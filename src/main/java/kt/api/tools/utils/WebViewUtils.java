/*
 * Declares the public WebViewUtils class, which has no fields or methods.
 */
package kt.api.tools.utils;

public class WebViewUtils {
}
