/*
 * Decodes image files and content URIs at reduced size. It first reads only the header bounds,
 * then picks a power-of-two inSampleSize from the requested size, then decodes. After each
 * OutOfMemoryError it doubles the sample size and tries again, until it gets a bitmap or the
 * decoder returns null.
 */
package kt.api.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import kt.api.ui.Logger.ktlog;

/**
 * 图片工具类.
 *
 */

public class BitmapUtil {

    private static final String TAG = "BitmapUtil";

    /**
     * Calculate the sample size using the given requirements.
     *
     * @param opts
     * @param reqWidth
     * @param reqHeight
     * @return
     * @throws IllegalArgumentException
     */
    public static int calculateInSampleSize(BitmapFactory.Options opts,
                                            int reqWidth, int reqHeight) throws IllegalArgumentException {

        final int origWidth = opts.outWidth;
        final int origHeight = opts.outHeight;
        int inSampleSize = 1;

        // BitmapFactory leaves outWidth and outHeight at -1 when the header could not be read, so
        // unreadable images end up here as an exception.
        if (origWidth == -1 || origHeight == -1) {
            throw new IllegalArgumentException(
                    "Error occurred when trying to decoding the image bounds.");
        }

        ktlog.debug(TAG, String.format(
                "Calculate orig: %d x %d, requested: %d x %d", origWidth,
                origHeight, reqWidth, reqHeight));

        // An image no larger than the request in both dimensions keeps inSampleSize 1.
        if (origHeight > reqHeight || origWidth > reqWidth) {
            final int halfHeight = origHeight / 2;
            final int halfWidth = origWidth / 2;

            // Doubles while both halved sides, divided by the sample, still exceed the request. So
            // the decoded image never drops below the request. Example: 4000x3000 with request
            // 1000x750 gives halves 2000x1500; at 1, 2000>1000 and 1500>750, so it becomes 2; at
            // 2, 1000>1000 fails, so the result is 2, decoding to 2000x1500.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Get the size from image header. Without the actual image data so the
     * operation is fast and memory friendly.
     *
     * @param pathName
     * @return
     */
    public static BitmapFactory.Options decodeBounds(String pathName) {
        // A null or empty path, or a missing file, yields null rather than options.
        if (pathName == null || pathName.length() <= 0)
            return null;

        final File imgFile = new File(pathName);

        if (!imgFile.exists()) {
            ktlog.debug(TAG, "File does not exist. - " + pathName);
            return null;
        }

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this returns no bitmap and only fills outWidth and
        // outHeight, so no pixel memory is allocated.
        BitmapFactory.decodeFile(pathName, opts);

        return opts;
    }

    public static Bitmap decodeFile(String pathName, int reqWidth,
                                    int reqHeight, BitmapFactory.Options newOpts) {

        BitmapFactory.Options opts = decodeBounds(pathName);
        Bitmap ret = null;

        if (opts == null)
            return null;

        // A -1 in either dimension means full size, which gives a sample size of 1 unless memory
        // runs out.
        if (reqWidth == -1 || reqHeight == -1) {
            reqWidth = opts.outWidth;
            reqHeight = opts.outHeight;
        }

        opts.inJustDecodeBounds = false;
        // Only inSampleSize is taken from the caller's options; their other fields are not applied
        // to the decode.
        if (newOpts != null && newOpts.inSampleSize > 0) {
            opts.inSampleSize = newOpts.inSampleSize;
        } else {
            opts.inSampleSize = calculateInSampleSize(opts, reqWidth,
                    reqHeight);
        }


        // A null result means the file cannot be decoded and ends the loop with null, while each
        // OutOfMemoryError retries at double the sample size.
        while (ret == null) {
            ktlog.debug(TAG, "decoding with inSampleSize = "
                    + opts.inSampleSize);
            try {
                ret = BitmapFactory.decodeFile(pathName, opts);
                if (ret == null)
                    break;
            } catch (java.lang.OutOfMemoryError e) {
                ktlog.debug(TAG, "decode failed while inSampleSize = "
                        + opts.inSampleSize);
                opts.inSampleSize *= 2; // increase inSampleSize and try again.
            }
        }

        if (newOpts != null) {
            // Reports the sample size that finally worked back to the caller, for example 4 if 2
            // ran out of memory.
            newOpts.inSampleSize = opts.inSampleSize;
        }

        return ret;
    }

    /**
     * Opens the URI once just for the header and closes both streams in finally. If decoding fails
     * it still returns options, with -1 bounds. context must be non-null.
     */
    private static BitmapFactory.Options decodeUriBounds(Context context, Uri uri) {
        if (uri == null)
            return null;

        InputStream is = null;
        BitmapFactory.Options opts = null;
        BufferedInputStream bis = null;

        try {
            is = context.getContentResolver().openInputStream(uri);
            if (is == null)
                return null;

            opts = new BitmapFactory.Options();
            bis = new BufferedInputStream(is);
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(is);
        }

        return opts;
    }

    public static Bitmap decodeUri(Context context, Uri uri, int reqWidth,
                                   int reqHeight) {

        BitmapFactory.Options opts = decodeUriBounds(context, uri);
        Bitmap ret = null;

        if (opts == null)
            return null;

        opts.inJustDecodeBounds = false;
        // Unlike decodeFile, -1 here is not read as full size; it is passed straight to
        // calculateInSampleSize.
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);

        // Each attempt reopens the URI, because the earlier stream was consumed or closed. The
        // finally block closes it even after OutOfMemoryError.
        while (ret == null) {
            InputStream is = null;
            BufferedInputStream bis = null;

            try {
                is = context.getContentResolver().openInputStream(uri);

                // no stream: give up
                if (is == null)
                    return null;

                bis = new BufferedInputStream(is);
                ret = BitmapFactory.decodeStream(bis, null, opts);
                if (ret == null)
                    break;
            } catch (java.lang.OutOfMemoryError e) {
                ktlog.debug(TAG, "Decode failed while inSampleSize = "
                        + opts.inSampleSize);
                opts.inSampleSize *= 2;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(is);
            }
        }

        return ret;
    }

}
