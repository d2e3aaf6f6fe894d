/*
 * Base for JSON requests to the file server. It builds the server's base URL from the stored host
 * and the route base. When a request fails with error code 401, execute clears the stored
 * file-server data and runs FileServerProtocol. It then fails with error code 10008, carrying the
 * original sub-code. Other errors pass through unchanged.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.constants.FlavorConfig;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.Map;

import org.json.JSONObject;

/**
 * @description 文件服务器请求
 */

public abstract class FileServerAbstractProtocol extends JSONProtocol {

    protected static String getFileServerUrl() {
        String hostPort = HztApp.getFileServerHost();
        String sumbnetbase = FlavorConfig.getRouteBase();
        if (hostPort != null && !hostPort.startsWith("http://")) {
            hostPort = "http://" + hostPort;
        }

        return hostPort + sumbnetbase;
    }

    abstract protected String getUrl();

    abstract protected void fillParams(Map<String, Object> params);

    abstract protected void handleJson(JSONObject json) throws Exception;

    @Override
    public void execute() throws Exception {
        try {
            super.execute();
        } catch (HztException e) {
            if (e.getErrorCode() == 401) {
                HztApp.cleanFileServerData();
                FileServerProtocol protocol = new FileServerProtocol();
                protocol.execute();
                // The original request is not run again here; its failure is replaced by code
                // 10008.
                throw new HztException(10008, e.getSubErrorCode());
            } else {
                throw e;
            }
        }
    }

}
