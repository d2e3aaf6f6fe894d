/*
 * Each public method opens its own retriever through open, reads what it needs and releases it in
 * a finally block, so no retriever outlives the call. Failures are logged and turned into null, 0
 * or false instead of being thrown.
 */
package com.renvizo.earlyEducation.tool.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

import kt.api.tools.maths.Size;
import kt.api.ui.Logger.ktlog;

/** Facts about a video file or url, read with MediaMetadataRetriever. */
public class VideoUtil {

    private static MediaMetadataRetriever open(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // http and https urls go through the overload that takes a request header map, here empty;
        // any other path goes to the single-argument overload.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            retriever.setDataSource(path, new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
        return retriever;
    }

    private static String read(String path, int key) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = open(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            ktlog.warn("VideoUtil", e);
            // Any failure ends here as null, including a null path, which fails inside open.
            return null;
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        // Errors from release are swallowed so that the finally blocks cannot replace a result or
        // hide an earlier exception.
        try {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Exception ignore) {
        }
    }

    /** Whole seconds, rounded up; 0 when unknown. */
    public static long getDuration(String path) {
        String ms = read(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            // Milliseconds become seconds rounded up: 1500 gives 2499 / 1000 = 2, 1000 gives 1,
            // and 0 gives 0.
            return ms == null ? 0 : (Long.parseLong(ms) + 999) / 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The displayed size (rotation applied), or null when it cannot be read. */
    public static Size getVideoSize(String path) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = open(path);
            // A missing width or height makes parseInt throw, which ends in null.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A quarter turn swaps the sides, so 1920×1080 with rotation 90 is reported as
            // 1080×1920.
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            return turned ? new Size(height, width) : new Size(width, height);
        } catch (Exception e) {
            ktlog.warn("VideoUtil", e);
            return null;
        } finally {
            release(retriever);
        }
    }

    /** The first frame; with small, scaled to at most 512 px on its long side. Null on failure. */
    public static Bitmap getVideoThumbnail(String path, boolean small) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = null;
        try {
            retriever = open(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null && small && Math.max(frame.getWidth(), frame.getHeight()) > 512) {
                // The long side becomes 512, so 1920×1080 scales by about 0.2667 to 512×288.
                float scale = 512f / Math.max(frame.getWidth(), frame.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale),
                        Math.round(frame.getHeight() * scale), true);
                // The source is recycled only when a new bitmap came back, so the frame that is
                // returned is never a recycled one.
                if (scaled != frame) {
                    frame.recycle();
                }
                frame = scaled;
            }
            return frame;
        } catch (Exception e) {
            ktlog.warn("VideoUtil", e);
            return null;
        } finally {
            release(retriever);
        }
    }

    public static boolean isSupportedVideo(String path) {
        // A null path returns false without opening anything.
        return path != null && "yes".equals(read(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
    }
}
