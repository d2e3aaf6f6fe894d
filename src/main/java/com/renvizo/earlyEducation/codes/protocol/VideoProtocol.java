package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.tool.system.VideoManager;

/** Downloads a video into the local cache that VideoManager keeps for its url. */
public class VideoProtocol extends DownloadProtocol {

    public VideoProtocol(String url, ProgressListener listener) {
        super(url, VideoManager.getInstance().getLocalPath(url), listener);
    }
}
