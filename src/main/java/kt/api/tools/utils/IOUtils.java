/*
 * Stream helpers that close without throwing and read a whole InputStream into bytes or text
 * through a 4 KB buffer. None of them closes the streams passed to them.
 */
package kt.api.tools.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IO工具
 */
public class IOUtils {
    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable is) {
        try {
            if (is != null)
                is.close();
        } catch (IOException e) {

        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        copy(input, output);
        return output.toByteArray();
    }

    public static String toText(InputStream input) throws IOException {
        // Decodes with the platform default charset.
        return new String(toByteArray(input));
    }

    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLong(input, output);

        // Returns -1 past Integer.MAX_VALUE bytes even though every byte was written; copyLong
        // returns the real count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }

        return (int) count;
    }

    public static long copyLong(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0;

        int n = 0;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
