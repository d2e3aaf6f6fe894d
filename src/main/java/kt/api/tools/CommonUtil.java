package kt.api.tools;

public class CommonUtil {

    /** Null, empty or only white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
