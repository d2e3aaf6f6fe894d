package com.renvizo.earlyEducation.tool.system;

/** Local copies of remote audio (growth-archive music previews). */
public class AudioManager extends MediaFileCache {
    private static final AudioManager instance = new AudioManager();

    private AudioManager() {
        super("audio", ".mp3");
    }

    public static AudioManager getInstance() {
        return instance;
    }
}
