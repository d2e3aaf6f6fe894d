package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.codes.HztApp;

import org.json.JSONObject;

/**
 * Fetches the file-server address again (after the file server answered 401) and stores it the
 * way sign-in does. Path chosen: GET s/file/server, answering {"fileServer": "host:port"}.
 */
public class FileServerProtocol extends BaseJSONGetProtocol {
    @Override
    protected String getPath() {
        return "s/file/server";
    }

    @Override
    protected void handleJson(JSONObject json) throws Exception {
        HztApp.setFileServerData(json.optString("fileServer", ""));
    }
}
