package com.renvizo.earlyEducation.tool.system;

import com.renvizo.earlyEducation.tool.StorageUtil;

import java.io.File;
import java.security.MessageDigest;

/** Maps a remote url to one file in a folder of the app's data dir, named by the url's MD5. */
abstract class MediaFileCache {
    private final String folder;
    private final String defaultExtension;

    MediaFileCache(String folder, String defaultExtension) {
        this.folder = folder;
        this.defaultExtension = defaultExtension;
    }

    protected String getDirectory() {
        String dir = StorageUtil.getAppDataDir() + folder + File.separator;
        StorageUtil.ensureDir(dir);
        return dir;
    }

    /** Where the file for url is (or will be) kept. */
    public String getLocalPath(String url) {
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        String path = query < 0 ? name : name.substring(0, query);
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : defaultExtension;
        return getDirectory() + md5(name) + ext;
    }

    /** The kept file for url, or null while it has not been downloaded. */
    public String getExistingFilePath(String url) {
        File file = new File(getLocalPath(url));
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    public void deleteFile(String url) {
        new File(getLocalPath(url)).delete();
    }

    static String md5(String text) {
        try {
            return kt.api.tools.utils.FileUtil.toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
