package com.renvizo.earlyEducation.tool.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for the scanner. The preview is shown rotated by 90 degrees on a portrait
 * screen; frames handed out by requestPreviewFrame keep the sensor's landscape layout, and
 * getFrameSize/getFramingRectInFrame describe them after the decoder has turned them upright.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private static CameraManager instance;
    private final Point screen;
    private final boolean portrait;
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private Rect framingRectInFrame;
    private boolean previewing;
    private boolean autoFocus;

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    private CameraManager(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screen = new Point(dm.widthPixels, dm.heightPixels);
        portrait = screen.y > screen.x;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            configure();
        }
        camera.setPreviewDisplay(holder);
    }

    private void configure() {
        Camera.Parameters p = camera.getParameters();
        // Sensor sizes are landscape; pick the one whose shape and size are closest to the screen's.
        int want = Math.max(screen.x, screen.y), wantShort = Math.min(screen.x, screen.y);
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        List<Camera.Size> sizes = p.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                long diff = Math.abs(s.width - want) + Math.abs(s.height - wantShort);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = s;
                }
            }
        }
        if (best != null) {
            p.setPreviewSize(best.width, best.height);
        }
        List<String> modes = p.getSupportedFocusModes();
        autoFocus = false;
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            autoFocus = true;
        }
        try {
            camera.setParameters(p);
        } catch (RuntimeException ignored) {
            // Keep the camera's own defaults when it refuses these.
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = size != null ? new Point(size.width, size.height) : new Point(want, wantShort);
        framingRectInFrame = null;
        camera.setDisplayOrientation(portrait ? 90 : 0);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            if (autoFocus) {
                camera.cancelAutoFocus();
            }
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what: obj the NV21 bytes, arg1/arg2 its sensor width/height. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            final Point size = previewSize;
            camera.setOneShotPreviewCallback((data, cam) -> handler.obtainMessage(what, size.x, size.y, data).sendToTarget());
        }
    }

    /** Focuses once (only where the camera needs to be asked), then sends what to handler 1.5 s later. */
    public synchronized void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing && autoFocus) {
            try {
                camera.autoFocus((success, cam) -> handler.sendEmptyMessageDelayed(what, 1500L));
            } catch (RuntimeException e) {
                handler.sendEmptyMessageDelayed(what, 1500L);
            }
        }
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** The square on screen, in view pixels, that is scanned: two thirds of the shorter side, centred. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            int side = Math.min(screen.x, screen.y) * 2 / 3;
            int left = (screen.x - side) / 2, top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** Size of an upright frame: the sensor size, turned for a portrait screen. */
    public synchronized Point getFrameSize() {
        return portrait ? new Point(previewSize.y, previewSize.x) : new Point(previewSize.x, previewSize.y);
    }

    /** The framing rect mapped from screen pixels into an upright frame. */
    public synchronized Rect getFramingRectInFrame() {
        if (framingRectInFrame == null && previewSize != null) {
            Point f = getFrameSize();
            Rect r = new Rect(getFramingRect());
            r.left = r.left * f.x / screen.x;
            r.right = r.right * f.x / screen.x;
            r.top = r.top * f.y / screen.y;
            r.bottom = r.bottom * f.y / screen.y;
            framingRectInFrame = r;
        }
        return framingRectInFrame;
    }

    /** Luminance of the framing rect of an upright frame of the given size. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect r = getFramingRectInFrame();
        return new PlanarYUVLuminanceSource(data, width, height, r.left, r.top, r.width(), r.height(), false);
    }
}
