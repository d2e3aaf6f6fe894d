/*
 * Downloads audio by passing the URL, the local path the audio manager maps that URL to, and the
 * progress listener on to the download protocol.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.renvizo.earlyEducation.tool.system.AudioManager;

public class AudioProtocol extends DownloadProtocol {

    public AudioProtocol(String url, ProgressListener progressListener) {
        super(url, AudioManager.getInstance().getLocalPath(url), progressListener);
    }
}
