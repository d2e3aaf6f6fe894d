// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here; written from its callers.
// It hands on to the platform picker (SelectionCreator.forResult) and reads that picker's result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The last selection's limits, read back with its result (Matisse keeps them in a singleton too). */
    static Context context;
    static int maxSelectable = 1;
    static List<Filter> filters = Collections.emptyList();

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * Local file paths of the picked items, at most maxSelectable; an item a filter refuses is
     * left out and its cause shown. Content the platform gives without a readable path is copied
     * into the cache folder first.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null || Build.VERSION.SDK_INT < 16 ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // The count limit is applied while reading the result, since the platform picker can
            // return more; Matisse's own screen stops selection at the limit instead.
            if (paths.size() >= maxSelectable) {
                break;
            }
            String path = toPath(uri);
            if (path == null) {
                continue;
            }
            IncapableCause cause = null;
            // Filters run here on the returned items, unlike Matisse, whose picker checks each
            // item as it is chosen.
            if (!filters.isEmpty()) {
                Item item = toItem(uri, path);
                for (int i = 0; cause == null && i < filters.size(); i++) {
                    cause = filters.get(i).filter(context, item);
                }
            }
            if (cause == null) {
                paths.add(path);
            } else {
                IncapableCause.handleCause(context, cause);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
            // no DATA column: copy below
        }
        // Content without a readable DATA path is copied into the cache here; Matisse itself only
        // returns the paths its picker recorded.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + (ext == null ? "" : "." + ext));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return in == null ? null : out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    private static Item toItem(Uri uri, String path) {
        String mime = context.getContentResolver().getType(uri);
        if (mime == null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase());
        }
        long duration = 0;
        if (mime != null && mime.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception ignored) {
                // unknown duration counts as 0
            }
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        return new Item(mime, uri, new File(path).length(), duration);
    }
}
