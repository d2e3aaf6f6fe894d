/*
 * Declares an empty public class that holds no state or behavior.
 */
package kt.router.api;

public class RouterRepairHost {
}
