package com.renvizo.earlyEducation.tool.util;

/** Media player states; the code is also the handler message id. */
public enum EPlayerState {
    EMPTY, IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PLAYING, PAUSED, COMPLETED, ERROR;

    public int getCode() {
        return ordinal();
    }

    /** Unknown codes give EMPTY. */
    public static EPlayerState fromCode(int code) {
        EPlayerState[] states = values();
        return code >= 0 && code < states.length ? states[code] : EMPTY;
    }
}
