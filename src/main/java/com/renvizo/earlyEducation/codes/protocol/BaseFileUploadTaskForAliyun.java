/*
 * Uploads one file to the file server in chunks and can resume an earlier upload when an upload id
 * was saved for the file path. execute first asks the server what it already holds, which sets the
 * starting offset. It then posts one FilePartUploadProtocol per chunk until a response carries a
 * url. The first upload id returned is persisted with saveValue so a later run can pick up where
 * this one stopped. rangeStart, rangeEnd, totalSize, buffer and savedUploadId are base-task fields
 * shared by the outer loop and the inner request, so the range must be updated before each request
 * is built.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.tool.exception.HztException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import kt.api.tools.utils.FileUtil;
import kt.api.ui.Logger.ktlog;

import org.json.JSONObject;

/**
 * @description 阿里服务器文件上传
 */

public class BaseFileUploadTaskForAliyun extends BaseFileUploadTask {
    /**
     * Passes a zero type code, a null path and a null listener to the base task constructor.
     */
    protected BaseFileUploadTaskForAliyun() throws FileNotFoundException {
        super(0, null, 0, 0, null, 0, 0);
    }

    private static final String logTag = "BaseFileUploadTaskForAliyun";

    @Override
    protected String getBasePath() {
        // Built from savedUploadId, so it only names a real upload once an id exists; e.g. id abc
        // gives s/file/upload/abc/.
        return "s/file/upload/" + savedUploadId + "/";
    }

    @Override
    public void execute() throws Exception{

        prepareMedia();

        // Stays true while the upload id still has to be persisted; a resumed upload already has
        // one saved, so it is cleared there.
        boolean continueUpload = true;
        if (savedUploadId != null) {
            try {
                // The server's record of received bytes becomes the next chunk's start; e.g. if
                // 3000 bytes are counted, the upload continues at offset 3000.
                UploadedInfo protocol = fetchUploadedInfo();
                long uploadedBytes = countUploadedBytes(protocol);
                rangeStart = uploadedBytes;
                continueUpload = false;
            } catch (HztException e) {
                // Error code 400 drops the saved id and restarts at offset zero; any other failure
                // aborts before the file is read.
                if (e.getErrorCode() == 400) {
                    savedUploadId = null;
                    rangeStart = 0;
                } else {
                    throw e;
                }
            }
        }

        // The file is checked after the resume step, so a missing file fails with code 40000 even
        // when an id was saved.
        File singleFile = new File(filePath);
        if (!singleFile.exists()) {
            throw new HztException(40000, "File not found: " + filePath, -1);
        }
        totalSize = singleFile.length();

        // Sets the first chunk's range from rangeStart before the buffer is allocated with
        // chunkSize.
        updateChunkRange();
        try {
            // One buffer is reused for every chunk; each request's fillParams reads its chunk into
            // it.
            buffer = new byte[chunkSize];
            while (true) {
                // A new request per chunk, which reads the current rangeStart and rangeEnd when
                // its parameters are filled.
                FilePartUploadProtocol protocol = new FilePartUploadProtocol();
                protocol.execute();

                // The first response that yields an upload id saves it under the file path so an
                // interrupted upload can resume; later chunks skip this.
                if (continueUpload) {
                    if (savedUploadId != null && savedUploadId.length() > 0) {
                        saveValue(filePath, savedUploadId);
                        continueUpload = false;
                    }
                }

                // The server marks the last chunk by returning a url, which sets uploadComplete.
                if (protocol.uploadComplete) {
                    break;
                }
                // Ranges are inclusive, so after 0-999 the next chunk starts at 1000.
                rangeStart = rangeEnd + 1;
                updateChunkRange();
            }

            // The saved id is removed only after the upload completes.
            removeSavedValue(filePath);
        } catch (HztException e) {
            // Error code 409 discards the saved id so the next attempt starts a new upload; other
            // HztExceptions leave the stored value as it was.
            if (e.getErrorCode() == 409) {
                savedUploadId = null;
                removeSavedValue(filePath);
            }
            throw e;
        } catch (Exception e){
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
     * Posts a single chunk; its response updates the outer task's upload id and, on the last
     * chunk, its result.
     */
    private class FilePartUploadProtocol extends FileServerAbstractProtocol {

        /**
         * Set once the response carries a url; execute ends its loop on it.
         */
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
            // Only the first id seen is kept; later responses cannot replace it.
            String upidValue = data.optString("upid", null);
            if (savedUploadId == null && upidValue != null) {
                savedUploadId = upidValue;
            }

            // A url marks the final chunk: the data object becomes the task result, extended with
            // the type code as a one-character string and, depending on the type, the length hint
            // or the positive width and height.
            String url = data.optString("url", null);
            if (url != null) {
                responseJson = data;
                responseJson.put("type", String.valueOf((char)uploadType));
                if (uploadType == 97) {
                    responseJson.put("len", sizeHint);
                } else if (uploadType == 105 || uploadType == 118) {
                    if (width > 0) {
                        responseJson.put("width", width);
                    }
                    if (height > 0) {
                        responseJson.put("height", height);
                    }
                }
                uploadComplete = true;
            }

            // Reports 100 after every chunk's response, meaning this request is done.
            if (progressListener != null) {
                progressListener.onProgress(100);
            }
        }

        @Override
        protected String getUrl() {
            // %c prints uploadType as a character, so the type code selects the path segment.
            String s = String.format("s/file/%c/part/", uploadType);
            return getFileServerUrl() + s;
        }

        @Override
        protected void fillParams(Map<String, Object> params) {
            RandomAccessFile raf = null;
            try {
                // Opens the file anew for each chunk and reads from rangeStart into the shared
                // buffer; open or read failures become code 40000.
                raf = new RandomAccessFile(filePath, "r");
                raf.seek(rangeStart);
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

            params.put("file", buffer);
            // Start and end are inclusive; e.g. the first 1048576-byte chunk of a 3000000-byte
            // file is 0-1048575/3000000.
            String range = String.format("%d-%d/%d", rangeStart ,rangeEnd, totalSize);
            params.put("range", range);
            ktlog.debug(logTag, "Range: " + range);

            if (savedUploadId != null) { // 若upid为null,则不存入参数
                params.put("upid", savedUploadId);
            }

            // Only the chunk ending at the last byte carries the whole-file MD5 and the media size
            // values.
            if (rangeEnd == totalSize - 1) {
                String md5 = FileUtil.getFileMd5(filePath);
                params.put("md5", md5);

                if (uploadType == 105 || uploadType == 118) {
                    params.put("picWidth", width);
                    params.put("picHeight", height);
                } else if (uploadType == 97) {
                    params.put("len", sizeHint);
                }
            }
        }

    }

}
