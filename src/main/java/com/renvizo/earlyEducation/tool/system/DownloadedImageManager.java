/*
 * Hands out one shared instance whose createImageFile makes an empty, time-named JPEG file in
 * StorageUtil's camera folder, for a capture to write into.
 */
package com.renvizo.earlyEducation.tool.system;

import com.renvizo.earlyEducation.tool.StorageUtil;

import java.io.File;
import java.io.IOException;

/** The folder that photos taken in the app are written to. */
public class DownloadedImageManager {
    private static final DownloadedImageManager instance = new DownloadedImageManager();

    public static DownloadedImageManager getImagesFolderName() {
        return instance;
    }

    public File createImageFile() throws IOException {
        // Two calls in the same millisecond produce the same name; createNewFile then keeps the
        // existing file.
        File file = new File(StorageUtil.getCameraDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }
}
