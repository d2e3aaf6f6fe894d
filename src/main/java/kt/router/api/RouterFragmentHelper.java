package kt.router.api;

/**
 * <pre>
 *     desc   : router fragment helper
 * </pre>
 */
public abstract class RouterFragmentHelper extends RouterBaseHelper {
}
