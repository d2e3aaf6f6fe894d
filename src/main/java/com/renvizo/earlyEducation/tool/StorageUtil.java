/*
 * Static holder for the app's storage directories. The fields start from Environment paths when
 * the class loads. initDirs then moves the root to the parent of the app's external cache
 * directory when that exists, and on API 23 and later it also moves the external and camera paths
 * there. The getters choose external or internal paths from the externalMounted flag, and they
 * create each directory on demand.
 */
package com.renvizo.earlyEducation.tool;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class StorageUtil
{
    /**
     * Read once when the class loads; later mounts or unmounts change nothing unless
     * setExternalMounted is called.
     */
    private static boolean externalMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    private static File externalDir = Environment.getExternalStorageDirectory();
    private static String externalAppDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".HPHztEarlyEducation" + File.separator;
    private static String internalDataDir = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + "com.torlaren.hp_earlyeducations" + File.separator;
    private static String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
    /**
     * Built from the same parts as internalDataDir, so the two hold the same path.
     */
    private static String internalFallbackDir = Environment.getDataDirectory().getAbsolutePath() + File.separator + "data" + File.separator + "com.torlaren.hp_earlyeducations" + File.separator;

    //应用目录
    private static String currentRootDir = internalDataDir;

    public static void setExternalMounted(boolean enable)
    {
        externalMounted = enable;
    }

    public static boolean isExternalMounted()
    {
        return externalMounted;
    }

    public static void initDirs(Context context)
    {
        File f = context.getExternalCacheDir();
        if (null != f)
        {
            // For example, /storage/emulated/0/Android/data/<package>/cache becomes
            // /storage/emulated/0/Android/data/<package>.
            f = f.getParentFile();
        }

        if (null != f && f.exists())
        {
            currentRootDir = f.getAbsolutePath() + File.separator;
        }
        else
        {
            currentRootDir = internalDataDir;
        }

        // Below API 23, externalDir, externalAppDir and cameraDir keep their class-load values
        // under the shared storage root.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (null != f && f.exists())
            {
                //优先使用外置
                externalDir = f;
                externalAppDir = f.getAbsolutePath() + File.separator;
            }
            else
            {
                //使用内部的
                externalDir = new File(internalDataDir);
                externalAppDir = internalDataDir;
            }

            // On API 23 and later, the camera directory becomes a Camera subfolder of
            // externalAppDir and gets a .nomedia file, so the media scanner skips it.
            cameraDir = externalAppDir + "Camera" + File.separator;
            StorageUtil.ensureDir(cameraDir);
            createNoMediaFile(cameraDir);
            Log.d("StorageUtil", "ext:" + externalAppDir + ", int:" + internalDataDir);
        }
    }

    public static void ensureDir(String sPathName)
    {
        File file = new File(sPathName);
        // The result of mkdirs is not checked, so if the directory cannot be created the caller
        // still receives the path.
        if (!file.isDirectory() || !file.exists())
        {
            file.mkdirs();
        }
    }

    private static boolean createNoMediaFile(String sPathDir)
    {
        File dir = new File(sPathDir);
        if (dir.isDirectory())
        {
            StringBuilder sbNoMediaFlag = new StringBuilder();
            sbNoMediaFlag.append(sPathDir).append(File.separator).append(".nomedia");
            try
            {
                // createNewFile returns false once the file exists, so every call after the first
                // returns false; the shown callers ignore the result.
                return new File(sbNoMediaFlag.toString()).createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取APP数据存放目录
     *
     * @return String
     */
    public static String getAppDataDir()
    {
        // Each call re-checks the directory and its .nomedia file, so if either is deleted while
        // the app runs, the next call creates it again.
        String dir = isExternalMounted() ? externalAppDir : internalDataDir;
        StorageUtil.ensureDir(dir);
        createNoMediaFile(dir);
        return dir;
    }

    /**
     * 获取APP拍摄照片目录
     *
     * @return String
     */
    public static String getCameraDir()
    {
        // Unlike getAppDataDir, this adds no .nomedia file. In the mounted case the path is either
        // the API 23+ one set by initDirs or the public DCIM/Camera path from class load.
        String dir = isExternalMounted() ? cameraDir : internalFallbackDir;
        StorageUtil.ensureDir(dir);
        return dir;
    }

    public static String getHztAppDir()
    {
        // Returns null when storage is reported as unmounted, so callers must handle null. For
        // example, with externalDir /sdcard the result is /sdcard/HztApp/.
        File dir = isExternalMounted() ? externalDir : null;
        if (null != dir)
        {
            String path = dir.toString() + File.separator + "HztApp" + File.separator;
            StorageUtil.ensureDir(path);
            return path;
        }

        return null;
    }

}
