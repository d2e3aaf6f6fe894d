/*
 * Runs a camera barcode scanner and hands each decoded code to a BarScannerHelper built from the
 * routed contentType. The preview surface and the activity lifecycle both drive the camera.
 * surfaceCreated or a posted reInitSurface opens the driver and builds a CaptureActivityHandler;
 * onPause or a decode closes it again. surfaceReady is shared by the surface callback,
 * reInitSurface and the handler's surface check, so the camera is opened only onto a live surface.
 * After each decode the activity beeps and vibrates, and the helper either finishes the activity
 * or posts a rescan.
 */
package com.renvizo.earlyEducation.codes.ui.activity.barScanner;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActivityBarcodeBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.scanner.IScannerOptListener;
import com.renvizo.earlyEducation.tool.scanner.camera.CameraManager;
import com.renvizo.earlyEducation.tool.scanner.camera.SurfaceCheckListener;
import com.renvizo.earlyEducation.tool.scanner.decoding.CaptureActivityHandler;
import com.renvizo.earlyEducation.tool.scanner.decoding.InactivityTimer;
import com.renvizo.earlyEducation.tool.scanner.view.ViewfinderView;
import com.renvizo.earlyEducation.tool.util.HztDebugUtil;

import java.io.IOException;
import java.util.Vector;

import kt.api.ui.Logger.ktlog;

@RouterClass
public class BarScannerActivity extends BaseDataBindingActivity<ActivityBarcodeBinding> {

    /**
     * Filled by the router from the contentType extra that BarScannerActivityHelper.setContentType
     * puts; an empty value makes the helper default to the check-in card type.
     */
    @RouterField("contentType")
    public String mContentType;

    private BarScannerHelper helper;

    /**
     * Decoding handler for the open camera; it is null while the camera is closed, and
     * startPreview creates one only when it is null.
     */
    private CaptureActivityHandler handler;

    /**
     * True between surfaceCreated and surfaceDestroyed; it keeps the camera from opening without a
     * surface and from opening twice on creation.
     */
    private boolean surfaceReady;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    /**
     * reInitSurface sets this again on each call from the current ringer mode.
     */
    private boolean playBeep;
    /**
     * Left and right channel volume passed to MediaPlayer.setVolume, on its 0 to 1 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            // The flag turns a repeated creation callback into a no-op while the surface is
            // already marked ready.
            if (!surfaceReady) {
                surfaceReady = true;
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                startPreview(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

            HztDebugUtil.trigger();
            // Clearing the flag makes the next resume skip startPreview until a new surface is
            // created.
            surfaceReady = false;
        }
    };

    private final MediaPlayer.OnCompletionListener beepCompletionListener = player -> {

        // When the beep has finished playing, rewind to queue up another one.
        rewindBeep(player);
    };

    private SurfaceCheckListener surfaceCheckListener = new SurfaceCheckListener() {
        @Override
        public boolean isSurfaceReady() {
            return surfaceReady;
        }
    };

    IScannerOptListener scannerOptListener = new IScannerOptListener() {
        @Override
        public void drawViewfinder() {

            binding.viewfinderView.drawViewfinder();
        }

        @Override
        public ViewfinderView getViewfinderView() {

            return binding.viewfinderView;
        }

        @Override
        public void handleDecode(Result rawResult, Bitmap barcode) {

            // Each decode resets the inactivity timer.
            inactivityTimer.onActivity();
            playBeepAndVibrate();
            String text = rawResult.getText();
            BarcodeFormat barcodeFormat = rawResult.getBarcodeFormat();
            // The helper only posts its rescan to the preview view and does not run it here;
            // closeCamera below releases the handler and driver, and the posted reInitSurface
            // reopens them with a new handler.
            helper.handleResult(text, barcodeFormat);

            closeCamera();
        }

        @Override
        public Handler getHandler() {

            return handler;
        }
    };

    @Override
    protected void initView() {

        toolbarHelper = ToolbarHelper.create(this, findViewById(R.id.toolbar))
                .setCenterTextRes(R.string.scan_title)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();

        // The helper keeps only a weak reference to this activity and reads the content type once,
        // at construction.
        helper = new BarScannerHelper(BarScannerActivity.this, mContentType);

        initSurface();

        // CameraManager must be initialised before any startPreview call reaches
        // CameraManager.get().
        initCamera();
    }

    private void initSurface() {

        SurfaceHolder holder = binding.previewView.getHolder();
        holder.addCallback(surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void initCamera() {

        // Initialize the CameraManager object
        CameraManager.init(getApplication());

        surfaceReady = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Reopening is posted to the preview view; if the surface has not been created yet,
        // reInitSurface skips the camera and surfaceCreated opens it later.
        toReInitSurface();
    }

    @Override
    protected void onPause() {

        super.onPause();

        // The camera is released on every pause, while surfaceReady stays set unless the surface
        // is destroyed, which lets onResume reopen it directly.
        closeCamera();
    }

    @Override
    protected void onDestroy() {

        // The beep player may never have been created when beeps were off or failed to load, hence
        // the null check.
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barcode;
    }

    private void runReInitSurface() {

        reInitSurface();
    }

    /**
     * Public so that BarScannerHelper can restart scanning after each result.
     */
    public void toReInitSurface() {

        binding.previewView.post(() -> {
            BarScannerActivity.this.runReInitSurface();
        });
    }

    public void reInitSurface() {

        // The camera is reopened here only if the surface already exists; otherwise surfaceCreated
        // does it.
        if (surfaceReady) {
            startPreview(binding.previewView.getHolder());
        }

        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off;
        // vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // initBeep does nothing when playBeep is false or a player already exists.
        initBeep();
        vibrate = true;
    }

    private void startPreview(SurfaceHolder holder) {

        HztDebugUtil.trigger();
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException ioe) {
            ktlog.logException(ioe);
            // If the driver fails to open, the error is logged and no handler is made, so nothing
            // is decoded until the next successful open.
            return;
        } catch (RuntimeException e) {
            ktlog.logException(e);
            return;
        }
        // An existing handler is reused, so calls from both surfaceCreated and reInitSurface never
        // stack two handlers; closeCamera nulls it to force a new one.
        if (handler == null) {
            handler = new CaptureActivityHandler(scannerOptListener, decodeFormats, characterSet, surfaceCheckListener);
        }
    }

    private void initBeep() {

        if (playBeep && beepPlayer == null) {

            // Makes the volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once the data source has been set.
                file.close();
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves no player, so playBeepAndVibrate stays silent.
                beepPlayer = null;
            }
        }
    }

    private static void rewindBeep(MediaPlayer player) {

        // When the beep has finished playing, rewind to queue up another one.
        player.seekTo(0);
    }

    private void playBeepAndVibrate() {

        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200L);
        }
    }

    private void closeCamera() {

        // Finish off our camera if it's open.
        if (handler != null) {
            // The decoding handler is stopped before the driver closes and then dropped, so the
            // next startPreview creates a fresh one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }
}
