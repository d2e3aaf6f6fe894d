/*
 * Lists routing outcomes, each pairing a numeric code with a message; the launch methods return OK
 * or one of the failure values.
 */
package kt.router.api;

/**
 * <pre>
 *     desc   : router code
 * </pre>
 */
public enum RouterCode {

    OK(0, "ok"),
    NOT_FIND_ROUTER_URL(100, "find router url null, you must checked app version"),
    CONTEXT_NULL(101, "context null, you must checked code"),
    URI_NULL(102, "uri null"),
    URI_ERROR(103, "invalid format uri");

    int code = 0;
    String message;

    RouterCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
