package com.renvizo.earlyEducation.tool.system;

import com.renvizo.earlyEducation.tool.StorageUtil;

/** Local copies of remote videos, recordings from the camera and videos saved by the user. */
public class VideoManager extends MediaFileCache {
    private static final VideoManager instance = new VideoManager();

    private VideoManager() {
        super("video", ".mp4");
    }

    public static VideoManager getInstance() {
        return instance;
    }

    /** A new file for a recording, named after name or, when null, after the time. */
    public String getVideoFilePath(String name) {
        return StorageUtil.getCameraDir() + (name != null ? name : "VID_" + System.currentTimeMillis()) + ".mp4";
    }

    /** A new file outside the cache for keeping a copy of the video at url. */
    public String createNewFilePath(String url) {
        String dir = StorageUtil.getHztAppDir();
        if (dir == null) {
            dir = StorageUtil.getCameraDir();
        }
        String local = getLocalPath(url);
        return dir + "VID_" + System.currentTimeMillis() + local.substring(local.lastIndexOf('.'));
    }
}
