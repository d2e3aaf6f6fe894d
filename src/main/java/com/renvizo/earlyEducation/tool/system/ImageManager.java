package com.renvizo.earlyEducation.tool.system;

import com.renvizo.earlyEducation.tool.StorageUtil;

import java.io.File;

/** Scratch images (compressed uploads, crops, filters) live in one temp folder. */
public class ImageManager {

    public static String getTempDirectory() {
        String dir = StorageUtil.getAppDataDir() + "temp";
        StorageUtil.ensureDir(dir);
        return dir + File.separator;
    }
}
