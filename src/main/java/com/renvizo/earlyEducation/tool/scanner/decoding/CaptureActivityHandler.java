/*
 * Runs the scanner's decode loop across two threads. This handler, on the main looper, keeps the
 * state and asks CameraManager for one preview frame at a time. Frames go to decodeHandler on its
 * own HandlerThread, where decode rotates, crops and reads them, then posts SUCCEEDED or FAILED
 * back here. FAILED leads to the next frame request; SUCCEEDED hands the result to the listener
 * and stops requesting. CameraManager.init has to have run before construction, since every step
 * calls CameraManager.get().
 */
package com.renvizo.earlyEducation.tool.scanner.decoding;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.renvizo.earlyEducation.tool.scanner.IScannerOptListener;
import com.renvizo.earlyEducation.tool.scanner.camera.CameraManager;
import com.renvizo.earlyEducation.tool.scanner.camera.SurfaceCheckListener;
import com.renvizo.earlyEducation.tool.scanner.view.ViewfinderView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * The decode loop. On the main thread it asks the camera for one preview frame at a time; a
 * background thread turns the frame upright, decodes the framing rect with zxing and answers with
 * success (handed to the listener; the loop then waits) or failure (the next frame is asked for).
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE and QUIT are sent to decodeHandler; the other codes come to this handler.
     */
    private static final int AUTO_FOCUS = 1, DECODE = 2, SUCCEEDED = 3, FAILED = 4, QUIT = 5;
    /**
     * PREVIEW means frames are being requested; SUCCESS means a result was delivered and the loop
     * waits; DONE means quitting, so late FAILED messages are ignored.
     */
    private static final int STATE_PREVIEW = 0, STATE_SUCCESS = 1, STATE_DONE = 2;

    private final IScannerOptListener listener;
    private final SurfaceCheckListener surfaceCheck;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("scanner-decode");
    private final Handler decodeHandler;
    private int state;

    public CaptureActivityHandler(IScannerOptListener listener, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet, SurfaceCheckListener surfaceCheck) {
        super(Looper.getMainLooper());
        this.listener = listener;
        this.surfaceCheck = surfaceCheck;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // QR codes are what the app acts on; common 1D codes are read too, so the screen can say
        // it does not know them.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128)
                : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // zxing calls this on the decode thread while it searches a frame.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, (ResultPointCallback) this::onPossiblePoint);
        reader.setHints(hints);
        // The thread is started before getLooper is called, because getLooper waits until the
        // thread's looper exists.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // Starting at SUCCESS lets restartPreviewAndDecode pass its guard and switch to PREVIEW.
        state = STATE_SUCCESS;
        // The preview must run first, because requestPreviewFrame and requestAutoFocus do nothing
        // unless it is running.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (state == STATE_PREVIEW) {
                    // Re-arms the focus cycle: after each focus, CameraManager posts AUTO_FOCUS
                    // again 1.5 s later, but only while frames are still being requested.
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case SUCCEEDED:
                state = STATE_SUCCESS;
                Object[] res = (Object[]) message.obj;
                // No new frame is requested here, so decoding stops until the state returns to
                // PREVIEW.
                listener.handleDecode((Result) res[0], (Bitmap) res[1]);
                break;
            case FAILED:
                if (state != STATE_DONE) {
                    state = STATE_PREVIEW;
                    // Also serves as the retry path when requestFrame found no surface.
                    requestFrame();
                }
                break;
        }
    }

    public void quitSynchronously() {
        // DONE is set first so that a FAILED message already queued cannot request another frame.
        state = STATE_DONE;
        CameraManager.get().stopPreview();
        // The decode looper quits once any frame it is already working on is finished.
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            // Waits at most 500 ms for the decode thread to end.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops results the decode thread posted before it stopped.
        removeMessages(SUCCEEDED);
        removeMessages(FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == STATE_SUCCESS) {
            state = STATE_PREVIEW;
            requestFrame();
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            listener.drawViewfinder();
        }
    }

    private void requestFrame() {
        // A null surfaceCheck means frames are requested without checking for a surface.
        if (surfaceCheck == null || surfaceCheck.isSurfaceReady()) {
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        } else {
            // No surface yet: look again shortly.
            sendEmptyMessageDelayed(FAILED, 300L);
        }
    }

    /** Runs on the decode thread. */
    private boolean decode(Message message) {
        if (message.what == QUIT) {
            Looper.myLooper().quit();
            return true;
        }
        // Returning false passes any other message on to the plain Handler, which ignores it.
        if (message.what != DECODE) {
            return false;
        }
        byte[] data = (byte[]) message.obj;
        int width = message.arg1, height = message.arg2;
        CameraManager manager = CameraManager.get();
        if (manager.isPortrait()) {
            // Turn the luminance plane 90 degrees clockwise, as the preview is shown.
            byte[] upright = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Clockwise turn: source (x, y) lands at row x, column height-1-y of rows that
                    // are height wide. In a 4x3 frame the top-left pixel goes to index 2, the
                    // top-right corner. Only the width*height luminance bytes are copied, since
                    // the luminance source reads no more.
                    upright[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = upright;
            int t = width;
            width = height;
            // The swap makes width and height match CameraManager.getFrameSize in portrait, which
            // the framing rect in frame was scaled to.
            height = t;
        }
        Result result = null;
        PlanarYUVLuminanceSource source = null;
        try {
            source = manager.buildLuminanceSource(data, width, height);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | RuntimeException ignored) {
            // Nothing readable in this frame.
        } finally {
            // reset clears the reader's state between frames, whether decoding succeeded or threw.
            reader.reset();
        }
        if (result != null) {
            // The thumbnail is a downsampled greyscale picture of the cropped framing area only.
            Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(SUCCEEDED, new Object[]{result, bitmap}).sendToTarget();
        } else {
            sendEmptyMessage(FAILED);
        }
        return true;
    }

    /** Candidate points found while decoding, mapped from the framing rect of the frame to the screen. */
    private void onPossiblePoint(ResultPoint point) {
        ViewfinderView view = listener.getViewfinderView();
        CameraManager manager = CameraManager.get();
        Rect inFrame = manager.getFramingRectInFrame();
        if (view == null || inFrame == null || inFrame.width() == 0 || inFrame.height() == 0) {
            return;
        }
        Rect frame = manager.getFramingRect();
        // Points are relative to the crop. Scaling by the two rect widths and adding the screen
        // rect's origin puts them on screen: x 240 in a 480-wide crop, with a 720-wide frame at
        // left 180, lands at 180 + 360 = 540.
        view.addPossibleResultPoint(new ResultPoint(frame.left + point.getX() * frame.width() / inFrame.width(),
                frame.top + point.getY() * frame.height() / inFrame.height()));
    }
}
