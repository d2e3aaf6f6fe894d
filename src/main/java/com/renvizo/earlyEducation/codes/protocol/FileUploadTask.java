package com.renvizo.earlyEducation.codes.protocol;

import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * Chunked upload to the app's own file server. type is 105 'i' image, 118 'v' video or 97 'a'
 * audio; the result JSON holds url, type and width/height or len.
 */
public class FileUploadTask extends BaseFileUploadTaskForSelfServer {

    public FileUploadTask(int uploadType, String filePath, int width, int height,
                          AbstractProtocol.ProgressListener listener, long maxSize) throws FileNotFoundException {
        super(uploadType, filePath, width, height, listener, maxSize);
    }

    public FileUploadTask(int uploadType, String filePath, int width, int height,
                          AbstractProtocol.ProgressListener listener, long maxSize, long maxDuration) throws FileNotFoundException {
        super(uploadType, filePath, width, height, listener, maxSize, maxDuration);
    }

    @Override
    public void execute() throws Exception {
        super.execute();
        payload = responseJson;
    }

    public JSONObject getResponse() {
        return responseJson;
    }

    public JSONObject getResultJson() {
        return responseJson;
    }
}
