/*
 * Image helpers over BitmapFactory, Matrix and MediaStore: fitting a size to the screen, scaling
 * bitmaps, loading a file downsampled to a target size, adding or removing a gallery row, and
 * re-encoding a file as JPEG until it fits a byte limit. Screen metrics and the content resolver
 * come from ToolManager.context, which must be set first. The scaling methods recycle their input
 * whenever a new bitmap is made, so callers keep only the returned one.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.system.ImageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.BitmapUtil;
import kt.api.tools.utils.FileUtil;
import kt.api.tools.utils.IOUtils;
import kt.api.ui.Logger.ktlog;

public class ImageUtil {

    private static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static DisplayMetrics getDisplayMetrics() {
        // Null until ToolManager.context is set.
        return ToolManager.context == null ? null : ToolManager.context.getResources().getDisplayMetrics();
    }

    /**
     * Calculate the image size after resize, if new width != origin width, then
     * new height = new width * origin height / origin width, and vice-versa for
     * height
     *
     * @param originWidth
     * @param originHeight
     * @param outResized   [new width, new height]
     */
    public static void calculateResizedSize(
            final int originWidth,
            final int originHeight,
            final int[] outResized) {
        if (outResized == null) {
            throw new IllegalArgumentException("outResized must be initialized.");
        }

        final int screenHeight, screenWidth;
        screenHeight = getDisplayMetrics().heightPixels;
        screenWidth = getDisplayMetrics().widthPixels;

        if (originWidth == screenWidth && originHeight == screenHeight) {
            outResized[0] = originWidth;
            outResized[1] = originHeight;
            return;
        }

        final float scaleHeight = (float) screenHeight / originHeight;
        final float scaleWidth = (float) screenWidth / originWidth;

        // If either scale enlarges, the smaller one is taken so both sides fit the screen. If both
        // shrink, the larger one is taken, so one side matches the screen and the other may exceed
        // it. On a 1080x1920 screen, a 540x480 image gives scales 4 and 2 and becomes 1080x960; a
        // 2160x3000 image gives 0.64 and 0.5 and becomes 1382x1920.
        float targetScale = scaleHeight > 1 || scaleWidth > 1
                ? Math.min(scaleHeight, scaleWidth)
                : Math.max(scaleHeight, scaleWidth);

        // Equal scales land here; the other side uses integer division, which drops fractions, as
        // in 1920 * 2160 / 3000 = 1382.
        if (targetScale == scaleWidth) {
            outResized[0] = screenWidth;
            outResized[1] = outResized[0] * originHeight / originWidth;
        } else {
            outResized[1] = screenHeight;
            outResized[0] = outResized[1] * originWidth / originHeight;
        }
    }

    public static BitmapDrawable scaleToDrawable(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float sx = (float) width / (float) w;
        float sy = (float) height / (float) h;
        matrix.postScale(sx, sy);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
                matrix, true);

        // When createBitmap returns the source itself, recycling it would destroy the result, so
        // the input is freed only when a new bitmap was made; callers must not reuse the bitmap
        // they passed.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        } else {
            ktlog.debug("ImageUtil", "Same bitmap object, should not recycle");
        }
        BitmapDrawable drawable = new BitmapDrawable(scaledBitmap);
        return drawable;
    }

    /**
     * Decodes bounds first, then pixels with a sample factor, then scales exactly: MAX_SIZE brings
     * the longer side to size and MIN_SIZE the shorter. A null or empty path, or any failure,
     * yields null.
     */
    public static Bitmap loadScaledBitmap(String photoPath, final int size,
                                          ImageSizeType type) {
        Bitmap photoBmp = null;
        if (photoPath != null && photoPath.length() > 0) {
            try {
                {// check bitmap bounds
                    BitmapFactory.Options op = new BitmapFactory.Options();
                    op.inJustDecodeBounds = true;
                    FileInputStream fis = new FileInputStream(photoPath);
                    BitmapFactory.decodeStream(fis, null, op);
                    IOUtils.closeQuietly(fis);

                    // When the image is smaller than size on either side, it is decoded at full
                    // resolution and the matrix step may enlarge it: 500x400 with size 1000 under
                    // MAX_SIZE scales by 2 to 1000x800.
                    if (size > op.outWidth || size > op.outHeight) {
                        fis = new FileInputStream(photoPath);
                        photoBmp = BitmapFactory.decodeStream(fis);
                        IOUtils.closeQuietly(fis);
                    } else {
                        // For 4000x3000 and size 1000 the ratios are 4 and 3; MAX_SIZE samples by
                        // 4 and MIN_SIZE by 3.
                        int ratioW = (int) Math.ceil((float) op.outWidth / size);
                        int ratioH = (int) Math.ceil((float) op.outHeight / size);
                        if (ratioW > 1 || ratioH > 1) {
                            if (type == ImageSizeType.MAX_SIZE) {
                                op.inSampleSize = Math.max(ratioW, ratioH);
                            } else {
                                op.inSampleSize = Math.min(ratioW, ratioH);
                            }
                        }
                        // Left true, the second decode would again return only bounds and no
                        // pixels.
                        op.inJustDecodeBounds = false;

                        fis = new FileInputStream(photoPath);/* 获取资源图片 */
                        photoBmp = BitmapFactory.decodeStream(fis, null, op);
                        IOUtils.closeQuietly(fis);
                    }
                }
                try {
                    int widthTmp = photoBmp.getWidth();
                    int heightTmp = photoBmp.getHeight();
                    float scale;
                    // With MIN_SIZE the longer side ends above size.
                    if (type == ImageSizeType.MAX_SIZE) {
                        scale = (float) Math.min(
                                (float) size / (float) widthTmp,
                                (float) size / (float) heightTmp);
                    } else {
                        scale = (float) Math.max(
                                (float) size / (float) widthTmp,
                                (float) size / (float) heightTmp);
                    }
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap scaledBitmap = Bitmap.createBitmap(photoBmp, 0, 0,
                            widthTmp, heightTmp, matrix, true);
                    if (scaledBitmap != photoBmp) {
                        photoBmp.recycle();
                    } else {
                        ktlog.debug("ImageUtil", "Same bitmap object, should not recycle");
                    }
                    photoBmp = scaledBitmap;
                } catch (Exception e) {
                    // Both this exception and a null decode result that surfaces here are caught
                    // by the outer handler, so the method returns null instead of throwing.
                    throw new HztException(40000, e, -1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                photoBmp = null;
            }
        }
        return photoBmp;
    }


    // 加入到系统相册
    public static void addToAlbum(String path) {
        if (path == null) {
            return;
        }
        // The row points DATA at the path, uses the current time as both title and date taken, and
        // is always labelled image/jpeg. Resolver errors reach the caller, unlike in
        // removeFromAlbum.
        ContentValues values = new ContentValues(4);
        Context context = ToolManager.context;
        ContentResolver cr = context.getContentResolver();
        long dateTaken = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.TITLE, dateTaken);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATA, path);
        cr.insert(externalImageUri, values);
    }

    public static void removeFromAlbum(String path) {
        if (path == null) {
            return;
        }
        Context context = ToolManager.context;
        ContentResolver cr = context.getContentResolver();
        try {
            // Matches rows labelled image/jpeg with exactly this path, as addToAlbum writes them.
            String whereClause = MediaStore.Images.Media.MIME_TYPE + "=? and "
                    + MediaStore.Images.Media.DATA + "=?";
            String[] whereArgs = new String[]{"image/jpeg", path};
            cr.delete(externalImageUri, whereClause, whereArgs);

        } catch (Exception e) {
            ktlog.logException("mt",
                    "delete disassociate image to album failed!", e);
            e.printStackTrace();
        }
    }

    public enum ImageSizeType {MAX_SIZE, MIN_SIZE}


    /**
     * @return null 失败 or 无需处理
     */
    public static ImageUtil.Image compressToLimit(String path, long limit) {
        // Re-encodes as JPEG at quality 80, 70, then 60, each time from the untouched original,
        // and stops once the output is under limit or after the 60 pass regardless. Returns the
        // original path when the file is already under limit, null if the file is missing or a
        // write fails, and throws HztException when the image cannot be decoded.
        List<String> compressTmpPathList = new ArrayList<>();
        File file = new File(path);
        if (!file.isFile()) return null; // 无需处理：文件不存在
        BitmapFactory.Options options = BitmapUtil.decodeBounds(path);
        if (options == null) throw new HztException(40001, path, -1);

        //  ----------------------------------------------------------------------------------------  //
        //                                        compress image                                      //
        //  ----------------------------------------------------------------------------------------  //
        long length = file.length();
        if (length >= limit) {
            options.inJustDecodeBounds = false;
            String targetPath = path; // 获取输出文件路径
            try {
                // For example, a file that encodes to 1.4 MB at quality 80 and 0.9 MB at 70
                // against a 1 MB limit stops after two passes, keeping the 70 file and deleting
                // the 80 one.
                for (int quality = 80; length >= limit; quality -= 10) {
                    // 第一次循环时 targetPath 仍是原图，不加入待删除列表
                    if (quality != 80) {
                        compressTmpPathList.add(targetPath);
                    }
                    // Decoding path rather than targetPath keeps quality losses from stacking
                    // across passes.
                    Bitmap bitmap = BitmapUtil.decodeFile(path, 1600, 1600, options);
                    if (bitmap == null) throw new HztException(40001, targetPath, -1);

                    // Quality differs on each pass, so one call never overwrites its own earlier
                    // output.
                    File f = new File(ImageManager.getTempDirectory(), System.currentTimeMillis() + "_temp_file_" + quality + "_upload.png");

                    FileOutputStream out = null;
                    try {
                        out = FileUtil.openOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                        targetPath = f.getAbsolutePath();
                        length = f.length();
                    } catch (Exception e) {
                        // The partial file is removed before returning null, and the outer finally
                        // still deletes the files from earlier passes.
                        e.printStackTrace();
                        IOUtils.closeQuietly(out);
                        FileUtil.deleteFile(f.getAbsolutePath());
                        return null;
                    } finally {
                        IOUtils.closeQuietly(out);
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    // The next quality would be 50, so at most three files are written.
                    if (quality - 10 < 60) { // 放弃
                        break;
                    }
                }
            } finally {
                // However the loop ends, the intermediate outputs go; the last one is never listed.
                for (String dirtyPath : compressTmpPathList) {
                    FileUtil.deleteFile(dirtyPath);
                }
            }
            // The last written file is never listed for deletion and is left to the caller.
            path = targetPath;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, option);
        return new ImageUtil.Image(path, option.outWidth, option.outHeight);
    }

    /**
     * Result of compressToLimit: a path and the image's pixel width and height.
     */
    public static class Image {
        public String path;
        public int width;
        public int height;

        public Image(String path, int width, int height) {
            this.path = path;
            this.width = width;
            this.height = height;
        }
    }

}
