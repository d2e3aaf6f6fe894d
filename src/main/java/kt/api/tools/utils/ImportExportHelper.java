package kt.api.tools.utils;

/**
 * Import, Export helper.
 *
 */
public class ImportExportHelper {

    private static boolean enabled = false;

}
