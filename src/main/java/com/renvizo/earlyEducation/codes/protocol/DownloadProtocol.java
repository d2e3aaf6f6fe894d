/*
 * Downloads a URL into a temporary file next to the target, resuming a partial one with an HTTP
 * Range request, and renames it to the target when done. The constructor computes the resume
 * offset from the temp file and fillHeaders sends it. handleHeaders reads the server's
 * Content-Range to learn where the returned bytes start and the full size. parseStream writes the
 * body at that offset and decides whether the file is finished. A failed copy is stored in error
 * rather than thrown, so parseStream can choose between keeping the partial file and throwing.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.OkHttpHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kt.api.ui.Logger.ktlog;

import okhttp3.Headers;

public class DownloadProtocol extends AbstractProtocol {
    private static final String logTag = "DownloadProtocol";

    private String url;
    private String filePath;
    private String tempPath;

    /**
     * Offset requested from the server; rangeStart is where the server says its returned bytes
     * begin.
     */
    private long resumeOffset;
    private long rangeStart;

    public DownloadProtocol(String url, String filePath) {
        useCache = false;
        forceNetwork = true;
        method = Method.GET;
        this.url = url;
        this.filePath = filePath;
        // Partial data lives at the target path plus .dltmp.
        this.tempPath = tempPathOf(filePath);
        progressListener2 = null;
        totalSize = 0;
        // Runs at construction, so the Range header reflects the temp file as it was then.
        prepareTempFile();
    }

    public DownloadProtocol(String url, String filePath, ProgressListener listener) {
        this(url, filePath);
        progressListener2 = listener;
    }

    private void prepareTempFile() {
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            // resume slightly before the end of the partial file
            resumeOffset = tempFile.length() - 1024;
            // A temp file shorter than 1024 bytes restarts from zero; e.g. a 5000-byte file
            // resumes at 3976, and its last 1024 bytes are written again.
            if (resumeOffset < 0) {
                resumeOffset = 0;
            }
        } else {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                // If creation fails, the parent directories are created and one more attempt is
                // made.
                tempFile.getParentFile().mkdirs();
                try {
                    tempFile.createNewFile();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            resumeOffset = 0;
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected void fillHeaders(Map<String, String> headers) {
        // Open-ended range, e.g. bytes=3976- asks for everything from that offset on.
        String range = "bytes=" + resumeOffset + "-";
        ktlog.info("Range" + range);
        headers.put("Range", range);
    }

    private long copyStream(InputStream inputStream, String outPath) {
        long sum = 0;
        // Progress uses the total from Content-Range when it was parsed, otherwise the response
        // content length.
        long total = totalSize != 0 ? totalSize : contentLength;
        ktlog.info("total: " + total);
        RandomAccessFile raf = null;
        try {
            File file = new File(outPath);
            try {
                // rwd mode writes each update to the file's content synchronously to the device.
                raf = new RandomAccessFile(file, "rwd");
            } catch (FileNotFoundException e) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                raf = new RandomAccessFile(file, "rwd");
            }
            if (raf != null) {
                // Writing starts where the server's Content-Range begins, so overlapping bytes
                // overwrite what the temp file holds; without that header rangeStart stays 0.
                raf.seek(rangeStart);
                byte[] buffer = new byte[4096];
                int size;
                while (-1 != (size = inputStream.read(buffer))) {
                    raf.write(buffer, 0, size);
                    sum += size;
                    if (progressListener2 != null) {
                        // 下载了多少
                        int progress = (int) ((rangeStart + sum) * 100 / total);
                        progressListener2.onProgress(progress);
                    }
                }
                return sum;
            }
        } catch (Exception e) {
            // Failures are recorded instead of thrown, and the bytes copied so far are returned.
            error = OkHttpHelper.toHztException(httpHelper.isCancelled(), e);
            return sum;
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Matches values like bytes 3976-9999/10000, capturing start, end and total.
     */
    private Pattern contentRangePattern = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    @Override
    protected void handleHeaders(Headers headers) {
        Set<String> names = headers.names();
        for (String key : names) {
            if (key.equalsIgnoreCase("Content-Range")) {
                String s = headers.get(key);
                ktlog.info("Header:" + key + "Value:" + s);
                Matcher matcher = contentRangePattern.matcher(s);
                if (matcher.find()) {
                    MatchResult matchResult = matcher.toMatchResult();
                    String startStr = matchResult.group(1);
                    String endStr = matchResult.group(2);
                    String totalStr = matchResult.group(3);

                    // Only start and total are kept; the end is only logged.
                    rangeStart = Long.parseLong(startStr);
                    totalSize = Long.parseLong(totalStr);

                    ktlog.info("handleHeaders, s " + startStr + "; e " + endStr + "; total: " + totalStr);
                }
            }
        }
    }

    @Override
    public void execute() throws Exception {
        try {
            super.execute();
        } catch (HztException e) {
            throw e;
        }
    }

    /**
     * Set by copyStream when copying fails; parseStream throws it unless the temp file already has
     * the full size.
     */
    private HztException error;

    /**
     * Total from Content-Range; 0 means no matching header was seen.
     */
    private long totalSize;
    private ProgressListener progressListener2;
    @Override
    protected void parseStream(InputStream inputStream) throws Exception {
        String tag = logTag + "-" + httpHelper.hashCode();
        if (inputStream != null) {

            showNotification();

            long size = copyStream(inputStream, tempPath);
            long count = size;

            File file = new File(filePath);
            outputFilePath = filePath;
            // Any existing target is deleted before the temp file's length is checked.
            if (file.exists()) {
                file.delete();
            }

            File tempFile = new File(tempPath);
            long tempFileSize;
            if (tempFile.exists()) {
                tempFileSize = tempFile.length();
            } else {
                tempFileSize = 0;
            }

            ktlog.debug(tag, "Downloaded: " + count + "B, tempFileSize: " + tempFileSize + "B, Total: " + totalSize + "B");
            // With a known total the temp file is renamed only when its length equals it; a short
            // file is left in place for resuming, and a recorded error is thrown.
            if (totalSize != 0) {
                if (tempFileSize == totalSize) {
                    tempFile.renameTo(file);
                    onFinished(filePath);
                } else {
                    if (error != null) {
                        throw error;
                    }
                }
            } else {
                // Without a known total, the temp file is deleted on error; otherwise whatever was
                // written is taken as complete.
                ktlog.debug(logTag, "Range is not supported");
                if (error != null) {
                    tempFile.delete();
                    throw error;
                }
                tempFile.renameTo(file);
                onFinished(filePath);
            }

        }
    }

    private String tempPathOf(String s) {
        return s + ".dltmp";
    }

    /**
     * Hook called with the target path after the rename; it does nothing here.
     */
    protected void onFinished(String downloadFilePath) {
    }

    @Override
    protected void fillParams(Map<String, Object> params) {

    }

}
