/*
 * Base for resumable, chunked file uploads. Construction checks that the file exists, picks a
 * chunk size from the network type and looks up any upload id saved for the path in shared
 * preferences; prepareMedia then compresses images or checks video and audio limits and records
 * dimensions. To resume, fetchUploadedInfo asks the file server which parts it holds and
 * countUploadedBytes verifies them against the local file by MD5. updateChunkRange and
 * PartProgressListener track each byte range and turn per-chunk progress into whole-file
 * percentages, while subclasses supply the server base path.
 */
package com.renvizo.earlyEducation.codes.protocol;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.system.ImageManager;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.util.ImageUtil;
import com.renvizo.earlyEducation.tool.util.VideoUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kt.api.tools.maths.Size;
import kt.api.tools.utils.FileUtil;
import kt.api.tools.utils.IOUtils;
import kt.api.ui.Logger.ktlog;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseFileUploadTask extends AbstractTask {

    /**
     * Exposed through getResponseJson; this class itself never assigns it.
     */
    protected JSONObject responseJson;
    protected String filePath;
    protected int uploadType;
    /**
     * Maps a file path to its server upload id so an interrupted upload can resume; it is shared
     * by all instances and opened when the class loads, so HztApp.context must already be set by
     * then.
     */
    protected static SharedPreferences prefs = HztApp.context.getSharedPreferences("file_upload_progress", Context.MODE_PRIVATE);

    public JSONObject getResponseJson() {
        return responseJson;
    }

    protected static void saveValue(String filePath, String uploadId) {
        // commit writes synchronously, so the id is stored before the call returns.
        prefs.edit().putString(filePath, uploadId).commit();
    }

    protected static String getSavedValue(String filePath) {
        return prefs.getString(filePath, null);
    }

    protected static void removeSavedValue(String filePath) {
        // Removes the mapping, so the next task for this path finds no saved id.
        prefs.edit().remove(filePath).commit();
    }

    /**
     * Caller limits; when either width or height is negative, prepareMedia measures or compresses
     * the media instead of using these values.
     */
    protected int maxWidth;
    protected int maxHeight;
    protected long maxSize;
    /**
     * A value of 0 or less turns off the duration check.
     */
    protected long maxDuration;

    protected AbstractProtocol.ProgressListener progressListener;
    protected int width;
    protected int height;
    /**
     * For audio, prepareMedia copies the maxWidth argument here, so for that type the argument
     * carries a size hint rather than a width.
     */
    protected int sizeHint;

    /**
     * Bytes per chunk: 512000 on Wi-Fi, 102400 otherwise; updateChunkRange shrinks it for the
     * final chunk.
     */
    protected int chunkSize;
    /**
     * Used as a divisor for progress and as the clipping bound for ranges; this class never
     * assigns it.
     */
    protected long totalSize;

    public BaseFileUploadTask(int uploadType, String filePath, int maxWidth, int maxHeight, AbstractProtocol.ProgressListener progressListener, long maxSize, long maxDuration) throws FileNotFoundException {
        this.uploadType = uploadType;
        // The saved id is keyed by the path as passed in; prepareMedia may later switch filePath
        // to a compressed copy without changing this lookup.
        savedUploadId = getSavedValue(filePath);
        this.filePath = filePath;

        // With neither limit given, size is capped at 524288000 bytes (500 × 1024 × 1024), so
        // after this step at least one limit is always in force.
        if (maxSize <= 0 && maxDuration <= 0) {
            maxSize = 524288000L;
        }

        if (!new File(this.filePath).exists()) {
            throw new FileNotFoundException(this.filePath);
        }

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSize;
        this.maxDuration = maxDuration;

        this.progressListener = progressListener;

        if (NetworkUtils.isWifi(HztApp.context)) {
            chunkSize = 512000;
        } else {
            chunkSize = 100 * 1024;
        }
    }

    protected void prepareMedia() throws Exception {
        File file = new File(filePath);
        // 105: image, 118: video, 97: audio
        if (uploadType == 105 || uploadType == 118) {
            // Both values non-negative means the caller already knows the dimensions: they are
            // used as they are, and neither compression nor limit checks run.
            if (maxWidth >= 0 && maxHeight >= 0) {
                width = maxWidth;
                height = maxHeight;
            } else {
                if (uploadType == 105) {
                    // Compression aims to fit under maxSize; a returned path that differs from the
                    // original replaces filePath for the upload.
                    ImageUtil.Image image = ImageUtil.compressToLimit(filePath, maxSize);
                    if (image == null) {
                        throw new FileNotFoundException(filePath);
                    }
                    // The original is deleted only when it lies in the image manager's temp
                    // directory; files outside that directory are kept.
                    if (!image.path.equals(filePath) && filePath.contains(ImageManager.getTempDirectory())) {
                        new File(filePath).delete();
                    }
                    filePath = image.path;
                    width = image.width;
                    height = image.height;
                } else {
                    // Videos are checked against both limits before their dimensions are read.
                    checkFileLimits(file);
                    Size size = VideoUtil.getVideoSize(filePath);
                    if (size == null) {
                        throw new FileNotFoundException(filePath);
                    }
                    width = size.width;
                    height = size.height;
                }
            }

        } else if (uploadType == 97) {
            checkFileLimits(file);
            sizeHint = maxWidth;
        }

        // Catches a null path adopted from the compression result.
        if (filePath == null) {
            throw new FileNotFoundException();
        }
    }

    private void checkFileLimits(File file) throws Exception {
        // Duration must be in 1..maxDuration; with maxDuration 60 a reading of 60 passes, while 61
        // or any non-positive reading throws.
        if (maxDuration > 0) {
            // check duration.
            long duration = VideoUtil.getDuration(filePath);
            if (duration > maxDuration || duration <= 0) {
                throw new HztException(40002, "File duration: " + duration + "s, expected: less then " + maxDuration + " s.", -1);
            }
        }
        if (maxSize > 0) {
            // check file size.
            if (file.length() >= maxSize) {
                throw new HztException(40002, "File size: " + file.length() + "bytes, expected: less then " + maxSize + " bytes.", -1);
            }
        }
    }

    /**
     * Compares the server's parts in list order with consecutive slices of the file starting at
     * offset 0, matching each slice's hex MD5 to the server's without regard to case, and adds up
     * the sizes of matching parts. A read or digest error returns 0.
     */
    protected long countUploadedBytes(UploadedInfo uploadedInfo) throws FileNotFoundException {
        long uploadedBytes = 0;
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }

        int nPartSize;
        String sMD5;

        FileInputStream fis = null;
        BufferedInputStream bufi = null;

        try {
            fis = new FileInputStream(file);
            bufi = new BufferedInputStream(fis);
            int nBufSize = 4096;
            int nCount;
            byte[] data = new byte[nBufSize];

            for (UploadedPart uploadedPart : uploadedInfo.parts) {
                // A fresh digest for each part, so each hash covers only that part's bytes.
                MessageDigest md5 = MessageDigest.getInstance("md5");
                nPartSize = uploadedPart.partSize;
                sMD5 = uploadedPart.md5;
                int nPartOff = 0;

                // A part is read in whole buffers plus a remainder: partSize 10000 gives two reads
                // of 4096 and one of 1808.
                int nLoopSize = nPartSize / nBufSize;
                int nLeftSize = nPartSize % nBufSize;

                for (int i = 0; i < nLoopSize; ++i) {
                    if ((nCount = bufi.read(data, 0, nBufSize)) != -1) {
                        md5.update(data, 0, nCount);
                        nPartOff += nCount;
                    }
                }
                if (bufi.read(data, 0, nLeftSize) != -1) {
                    md5.update(data, 0, nLeftSize);
                    nPartOff += nLeftSize;
                }

                byte[] mdd = md5.digest();

                if (FileUtil.toHexString(mdd).equalsIgnoreCase(sMD5)) {
                    uploadedBytes += nPartOff;
                } else {
                    // Counting stops at the first differing part, so the result is always the
                    // length of a matching prefix of the file.
                    break;
                }
            }

        } catch (NoSuchAlgorithmException e) {
            ktlog.logException(e);
            return 0;
        } catch (IOException e) {
            ktlog.logException(e);
            return 0;
        } finally {
            // Both streams are closed quietly, so a failure while closing cannot replace the
            // result.
            IOUtils.closeQuietly((Closeable) fis);
            IOUtils.closeQuietly((Closeable) bufi);
        }

        return uploadedBytes;
    }

    /**
     * The server's view of an upload: its id, its default part size and the parts it holds, which
     * FileUploadedPartProtocol sorts by part number.
     */
    protected static class UploadedInfo {
        public String uploadId;
        public int defaultPartSize;
        public List<UploadedPart> parts = new ArrayList<UploadedPart>();
    }

    /**
     * One stored part; partSize falls back to defaultPartSize when the server omits it.
     */
    protected static class UploadedPart {
        public int partNum;
        public String md5;
        public int partSize;
    }

    /**
     * Inclusive byte range of the current chunk within the file.
     */
    protected long rangeStart;
    protected long rangeEnd;

    /**
     * Sets rangeEnd to rangeStart + chunkSize - 1, clipped to the last byte. With totalSize
     * 250000, chunkSize 102400 and rangeStart 204800, the end 307199 is clipped to 249999,
     * chunkSize drops to 45200 and the buffer is reallocated to that size; chunkSize stays reduced
     * for later calls, and when no clipping happens the buffer is left as it is.
     */
    protected void updateChunkRange() {
        rangeEnd = rangeStart + chunkSize - 1;

        if (rangeEnd >= totalSize) {
            rangeEnd = totalSize - 1;
            chunkSize = (int) (rangeEnd + 1 - rangeStart);
            buffer = new byte[chunkSize];
        }
    }

    /**
     * Holds one chunk of file data; in this class only updateChunkRange allocates it, and only for
     * a clipped final chunk.
     */
    protected byte[] buffer;

    /**
     * The upload id saved for this path before the task started, or null if there was none.
     */
    protected String savedUploadId;

    /**
     * Runs the query on the calling thread and returns what its handleJson stored, which stays
     * null if handleJson was never reached.
     */
    protected UploadedInfo fetchUploadedInfo() throws Exception {
        //获取已上传部分信息
        final FileUploadedPartProtocol uploadedPartProtocol = new FileUploadedPartProtocol();

        uploadedPartProtocol.execute();

        return uploadedPartProtocol.uploadedInfo;
    }

    protected class FileUploadedPartProtocol extends FileServerAbstractProtocol {

        public FileUploadedPartProtocol() {
            // As a GET, shouldSendParams leaves its parameters empty by default, and fillParams
            // adds none in any case.
            method = Method.GET;
        }

        private UploadedInfo uploadedInfo;

        @Override
        protected void handleJson(JSONObject json) throws Exception {
            UploadedInfo info = new UploadedInfo();
            // Expects a data object with upid, defaultPartSize and a parts array of objects with
            // partNum, md5 and an optional partSize.
            JSONObject data = json.optJSONObject("data");
            info.uploadId = data.optString("upid");
            info.defaultPartSize = data.optInt("defaultPartSize");
            JSONArray parts = data.optJSONArray("parts");
            for (int i = 0, len = parts.length(); i < len; ++i) {
                JSONObject partobj = parts.optJSONObject(i);
                UploadedPart part = new UploadedPart();
                part.partNum = partobj.optInt("partNum");
                part.md5 = partobj.optString("md5");
                part.partSize = partobj.optInt("partSize", info.defaultPartSize);

                info.parts.add(part);
            }

            // Sorted by ascending partNum so that countUploadedBytes walks the file in part order;
            // parts 3, 1, 2 become 1, 2, 3.
            Collections.sort(info.parts, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    UploadedPart p2 = (UploadedPart) o2;
                    UploadedPart p1 = (UploadedPart) o1;
                    return p1.partNum - p2.partNum;
                }
            });

            // Assigned only after parsing completes, so a failure part-way through leaves
            // uploadedInfo null.
            uploadedInfo = info;
        }

        @Override
        protected void fillParams(Map<String, Object> params) {
        }

        @Override
        protected String getUrl() {
            // The file server root followed by the subclass's base path, with no separator added
            // between them.
            StringBuilder sb = new StringBuilder(getFileServerUrl());
            sb.append(getBasePath());
            return sb.toString();
        }
    }

    protected abstract String getBasePath();

    /**
     * Turns one chunk's 0-100 progress into a percentage of the whole file: rangeStart 204800,
     * chunkSize 102400, progress 50 and totalSize 409600 give (204800 + 51200) × 100 / 409600 = 62
     * after integer division.
     */
    protected class PartProgressListener implements AbstractProtocol.ProgressListener {

        @Override
        public void onProgress(int progress) {
            // With no outer listener, progress updates are dropped.
            if (progressListener != null) {
                // current rate of this file
                int actProgress = (int) ((rangeStart + chunkSize * progress / 100) * 100 / totalSize);
                ktlog.debug("BaseFileUploadTask", "actProgress of this file: " + actProgress);

                // notify upper layer
                progressListener.onProgress(actProgress);
            }
        }
    }

}
