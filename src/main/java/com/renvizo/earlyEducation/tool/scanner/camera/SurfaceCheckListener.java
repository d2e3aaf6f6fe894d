package com.renvizo.earlyEducation.tool.scanner.camera;

/**
 * Tells the decode loop whether the preview surface still exists, so no frame is asked for
 * without one.
 */
public interface SurfaceCheckListener {
    boolean isSurfaceReady();
}
