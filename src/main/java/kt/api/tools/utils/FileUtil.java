/*
 * File helpers for copying, recursive deleting, sizing, size text and MD5 checksums. Writes go
 * through openOutputStream, which creates missing parent folders, and streams are closed with
 * IOUtils.closeQuietly in finally blocks, so a failed copy or read still releases its handles.
 */
package kt.api.tools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Locale;

import kt.api.ui.Logger.ktlog;

public class FileUtil {

    /** Copies sourcePath to targetPath, creating the target's folder. */
    public static void copyFile(String targetPath, String sourcePath) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(sourcePath);
            out = openOutputStream(new File(targetPath));
            IOUtils.copyLong(in, out);
        } finally {
            // Both streams are closed here even when opening or copying threw, so a half-opened
            // copy keeps no handle.
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /** Deletes a file, or a folder with everything in it. A missing path is no error. */
    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    /**
     * Children are deleted first because File.delete removes only empty folders; failures are not
     * reported, so part of a tree may remain.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** For example 512000 gives "500KB" and 1572864 gives "1.5MB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // Example 1572864: dividing by 1024 gives 1536, which is at least 1024, so one more
        // division gives 1.5 and the unit MB.
        double value = size / 1024.0;
        int unit = 0;
        // The loop stops at TB, so larger sizes stay in TB with a value above 1024.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot; a trailing ".0" is dropped, so 500.0 becomes
        // "500".
        String text = String.format(Locale.US, "%.1f", value);
        return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + units[unit];
    }

    public static String formatSize(Long size) {
        return formatFileSize(size == null ? 0 : size);
    }

    public static long getDirSize(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file and for a folder it cannot list; only a file adds its
        // length.
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /** Lower-case hex MD5 of the file, or null when it cannot be read. */
    public static String getFileMd5(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                md5.update(buffer, 0, count);
            }
            return toHexString(md5.digest());
        } catch (Exception e) {
            ktlog.logException(e);
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf drops the sign bits of negative bytes, so byte -1 gives "ff";
            // forDigit yields lower-case letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
