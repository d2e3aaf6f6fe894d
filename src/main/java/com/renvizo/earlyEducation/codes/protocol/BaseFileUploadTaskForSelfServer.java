/*
 * Uploads a file to the file server in chunks and then asks the server to merge them, resuming
 * from an upload id saved for the same path. execute checks what the server already holds, then
 * loops. While bytes remain it posts a FilePartUploadProtocol for the current range. Once
 * rangeStart has reached totalSize with rangeEnd at the last byte index, it sends
 * FileFinishUploadProtocol carrying the file MD5. Both requests carry the user id, a fixed app id
 * and a timestamp, and signParams signs them with the RSA private key loaded in the constructor.
 * The range fields, the chunk buffer and savedUploadId are base-task fields shared by the outer
 * loop and the inner requests.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.RsaUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.FileUtil;
import kt.api.ui.Logger.ktlog;

import org.json.JSONObject;

/**
 * @description 文件上传
 */

public class BaseFileUploadTaskForSelfServer extends BaseFileUploadTask {
    private static final String logTag = "BaseFileUploadTaskForSelfServer";

    /**
     * Read once when the task is created and sent as uid in both requests.
     */
    private String userId = AccountDao.getUserId();

    /**
     * Stays null if loading the key fails, since the constructor only logs the error.
     */
    private PrivateKey privateKey;

    public BaseFileUploadTaskForSelfServer(int uploadType, String filePath, int width, int height,
                                  AbstractProtocol.ProgressListener listener, long chunkSize) throws FileNotFoundException {
        // Passes -1 as the size hint; the merge response adds len only for a positive hint.
        this(uploadType, filePath, width, height, listener, chunkSize, -1);
    }

    public BaseFileUploadTaskForSelfServer(int uploadType, String filePath, int width, int height,
                                  AbstractProtocol.ProgressListener listener, long chunkSize, long sizeHint) throws FileNotFoundException {
        super(uploadType, filePath, width, height, listener, chunkSize, sizeHint);
        try {
            // Key loading failures are logged, not thrown, so construction still succeeds.
            privateKey = RsaUtil.loadPrivateKey(ToolManager.encodedKey);
        } catch (Exception e) {
            ktlog.logException(e);
        }
    }

    @Override
    protected String getBasePath() {
        // e.g. upload id abc gives file/upload/abc/.
        return "file/upload/" + savedUploadId + "/";
    }

    @Override
    public void execute() throws Exception {

        prepareMedia();

        boolean continueUpload = true;
        if (savedUploadId != null) {
            try {
                // The byte count the server reports for the saved upload becomes the offset the
                // next part starts from.
                UploadedInfo protocol = fetchUploadedInfo();
                long uploadedBytes = countUploadedBytes(protocol);
                rangeStart = uploadedBytes;
                continueUpload = false;
            } catch (HztException e) {
                // Error code 400 forgets the saved id and starts over at offset zero; other errors
                // are rethrown.
                if (e.getErrorCode() == 400) {
                    savedUploadId = null;
                    rangeStart = 0;
                } else {
                    throw e;
                }
            }
        }

        File singleFile = new File(filePath);
        if (!singleFile.exists()) {
            throw new HztException(40000, "File not found: " + filePath, -1);
        }
        totalSize = singleFile.length();

        // If a resumed upload already has rangeStart equal to totalSize and rangeEnd at totalSize
        // - 1, the first iteration goes straight to the merge.
        updateChunkRange();
        try {
            buffer = new byte[chunkSize];
            while (true) {
                // The merge request replaces a part request once the range has moved past the last
                // byte; e.g. with totalSize 2000 it runs when rangeStart is 2000 and rangeEnd is
                // 1999.
                if (isLastPart()) {
                    new FileFinishUploadProtocol().execute();
                    break;
                } else {
                    FilePartUploadProtocol protocol = new FilePartUploadProtocol();
                    protocol.execute();

                    // Persists the upload id from the first part response that returns one, so a
                    // failed run can resume.
                    if (continueUpload) {
                        if (savedUploadId != null && savedUploadId.length() > 0) {
                            saveValue(filePath, savedUploadId);
                            continueUpload = false;
                        }
                    }

                    // Inclusive ranges: after 0-999 the next chunk starts at 1000.
                    rangeStart = rangeEnd + 1;
                    updateChunkRange();
                }
            }

            // The saved id is cleared only after the merge succeeded.
            removeSavedValue(filePath);
        } catch (HztException e) {
            // Error code 409 discards the saved id so the next attempt begins a new upload.
            if (e.getErrorCode() == 409) {
                savedUploadId = null;
                removeSavedValue(filePath);
            }
            throw e;
        } catch (Exception e) {
            // Failures that are not HztException keep the received id for a later resume.
            if (savedUploadId != null && savedUploadId.length() > 0) {
                saveValue(filePath, savedUploadId);
            }
            throw e;
        } finally {
            if (buffer != null) {
                buffer = null;
            }
        }

    }

    /**
     * True only when rangeStart equals the file size and rangeEnd is the final byte index, which
     * depends on how updateChunkRange sets rangeEnd for that start.
     */
    private boolean isLastPart() {
        return rangeStart == totalSize && rangeEnd + 1 == totalSize;
    }

    // Adds a timestamp and an RSA digest over all parameters sorted by key
    private static void signParams(Map<String, Object> params, PrivateKey privateKey, boolean byteParams) {
        // The timestamp is added before the keys are collected, so it is signed too.
        params.put("timestamp", System.currentTimeMillis() + "");
        List<String> keys = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            keys.add(entry.getKey());
        }
        // Sorting keeps the signed string independent of map order; e.g. appId 52, a timestamp and
        // uid 7 give appId=52timestamp=...uid=7, with no separator between pairs.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key + "=" + params.get(key));
        }
        try {
            String digest = RsaUtil.sign(sb.toString(), privateKey);
            // When byteParams is true the digest is URL-encoded as UTF-8; the calls here pass
            // false.
            if (byteParams) {
                params.put("digest", URLEncoder.encode(digest, "UTF-8"));
            } else {
                params.put("digest", digest);
            }
        } catch (Exception e) {
            ktlog.logException(e);
        }
    }

    /**
     * Final request that asks the server to merge the uploaded parts; its response becomes the
     * task result.
     */
    private class FileFinishUploadProtocol extends FileServerAbstractProtocol {

        @Override
        protected String getUrl() {
            // %c renders uploadType as a character in the path.
            String s = String.format("file/%c/merge/", uploadType);
            return getFileServerUrl() + s;
        }

        @Override
        protected void handleJson(JSONObject json) throws Exception {

            JSONObject data = json.optJSONObject("data");
            // Only a response with file_url fills the result; the value is copied to url and the
            // type code is added as a one-character string.
            String fileUrl = data.optString("file_url", null);
            if (fileUrl != null) {
                responseJson = data;
                responseJson.put("url", fileUrl);
                responseJson.put("type", String.valueOf((char)uploadType));
                // Size values are added only when they are positive and the server did not already
                // send its own timeLeng, width or height.
                if (uploadType == 97) {
                    if (sizeHint > 0 && !data.has("timeLeng")) {
                        responseJson.put("len", sizeHint);
                    }
                } else if (uploadType == 105 || uploadType == 118) {
                    if (width > 0 && !data.has("width")) {
                        responseJson.put("width", width);
                    }
                    if (height > 0 && !data.has("height")) {
                        responseJson.put("height", height);
                    }
                }
            }

            if (progressListener != null) {
                progressListener.onProgress(100);
            }
        }

        @Override
        protected void fillParams(Map<String, Object> params) {
            // upid, uid, appId 52 and the file MD5 are signed together.
            params.put("upid", savedUploadId);
            params.put("uid", userId);
            params.put("appId", 52);
            String md5 = FileUtil.getFileMd5(filePath);
            params.put("md5", md5);
            // Signing comes last so the digest covers every parameter put before it.
            signParams(params, privateKey, false);
        }

    }

    /**
     * Posts one chunk; its response only supplies the upload id, since completion is handled by
     * the merge request.
     */
    private class FilePartUploadProtocol extends FileServerAbstractProtocol {

        public boolean uploadComplete = false;

        public FilePartUploadProtocol() {
            method = Method.POST;
            progressListener = new PartProgressListener();
        }

        @Override
        protected void handleJson(JSONObject json) throws Exception {
            handleResponse(json);
        }

        private void handleResponse(JSONObject json) throws Exception {
            JSONObject data = json.optJSONObject("data");
            String upidValue = data.optString("upid", null);
            // Keeps the first upload id received and ignores later ones.
            if (savedUploadId == null && upidValue != null) {
                savedUploadId = upidValue;
            }

            if (progressListener != null) {
                progressListener.onProgress(100);
            }
        }

        @Override
        protected String getUrl() {
            String s = String.format("file/%c/part/", uploadType);
            return getFileServerUrl() + s;
        }

        @Override
        protected void fillParams(Map<String, Object> params) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(filePath, "r");
                raf.seek(rangeStart);
                // Reads up to chunkSize bytes at rangeStart into the shared buffer; open or read
                // failures become code 40000.
                raf.read(buffer, 0, chunkSize);
            } catch (FileNotFoundException e) {
                throw new HztException(40000, e, -1);
            } catch (IOException e) {
                throw new HztException(40000, e, -1);
            } finally {
                try {
                    if (raf != null) {
                        raf.close();
                    }
                } catch (IOException e) {
                }
            }

            // Inclusive range with total; e.g. the second 1000-byte chunk of a 5000-byte file is
            // 1000-1999/5000.
            String range = String.format("%d-%d/%d", rangeStart ,rangeEnd, totalSize);
            params.put("range", range);
            params.put("uid", userId);
            params.put("appId", 52);
            ktlog.debug(logTag, "Range: " + range);

            if (savedUploadId != null) { // 若upid为null,则不存入参数
                params.put("upid", savedUploadId);
            }
            // Signed before the chunk bytes are added, so the digest covers range, uid, appId,
            // upid and timestamp but not the file data.
            signParams(params, privateKey, false);
            params.put("file", buffer);
        }

    }

}
