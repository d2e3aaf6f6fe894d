/*
 * Full-screen capture screen that shows an android.hardware.Camera preview on a SurfaceView, takes
 * JPEG photos or records MPEG-4 video, and returns the resulting file path to its caller. Surface
 * callbacks open, configure and start the camera. Click listeners move between photo and video
 * state (captureState), switch between the front and back cameras, and toggle the flash. A photo
 * goes from pictureCallback to SavePictureTask and then to finishPicture. A video goes through
 * prepareMediaRecorder, startVideo, the TimerRunnable countdown and finishVideo, and both paths
 * open AfterCameraActivity. Results from that screen or from the gallery pickers come back in
 * onActivityResult and are forwarded with setResult, while an orientation listener keeps
 * deviceOrientation current for icons and output rotation.
 */
package com.renvizo.earlyEducation.codes.ui.activity._other;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.ErrorCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaRecorder.OnErrorListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.system.DownloadedImageManager;
import com.renvizo.earlyEducation.tool.system.VideoManager;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;
import com.renvizo.earlyEducation.tool.util.ImageUtil;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kt.api.tools.utils.TimerUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

/**
 * The camera's lifetime follows the preview surface: surfaceCreated opens it, surfaceChanged
 * reconfigures and restarts the preview, and surfaceDestroyed stops any recording and releases it.
 */
@TargetApi(9)
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback,
        OnClickListener {
    /**
     * Intent extra read in onCreate that selects one of the LENGTH_* presets. The key is prefixed
     * with the app package name, so it is distinct from the activity's other extras.
     */
    public static final String EXTRA_LENGTH_LIMITATION = SystemUtil.getAppPackageName()
            + ".camera_activity.length_limitation";

    /**
     * Bit flags for the EXTRA_FLAG int in the launch intent. onCreate tests them with bitwise AND,
     * so they can be combined. For example, FLAG_USE_FRONT | FLAG_GALLERY_ALLOWED = 0x09 asks for
     * the front camera and shows the gallery button.
     */
    public static final int FLAG_DEFAULT = 0x00;
    public static final int FLAG_USE_FRONT = 0x01;
    public static final int FLAG_CAMERA_ONLY = 0x02;
    public static final int FLAG_CAMCORDER_ONLY = 0x04;
    public static final int FLAG_GALLERY_ALLOWED = 0x08;
    /**
     * onCreate compares this value with == rather than testing it as a bit, and replaces an exact
     * match with FLAG_DEFAULT.
     */
    public static final int FLAG_NONE = 0x16;

    /**
     * Values put under EXTRA_TYPE in result intents, telling the caller whether EXTRA_STRING holds
     * a photo path or a video path. TYPE_VIDEO is also stored in chooseType while a gallery video
     * pick is pending.
     */
    public static final int TYPE_CAMERA = 0x01;
    public static final int TYPE_VIDEO = 0x02;

    // length_limitation
    public static final int LENGTH_LONG = 0x01;
    /**
     * LENGTH_SHORT is also the fallback for an unknown value (see applyLengthLimit).
     */
    public static final int LENGTH_SHORT = 0x02;
    /**
     * Allows 300 seconds like LENGTH_LONG, but raises the recorder's file cap from 30 MiB to 200
     * MiB.
     */
    public static final int LENGTH_EL_PUB = 0x03;
    // max capture size
    private static int maxPictureWidth = 1024;
    // video default
    public static int mVideoDefaultWidth = 320;
    /**
     * Both fields start at 320x240. Each prepareMediaRecorder run overwrites them with the preview
     * size, and configureCamera uses them as the last-resort preview size. Because they are
     * static, they carry over to later instances of the activity.
     */
    public static int mVideoDefaultHeight = 240;

    /**
     * Holds a Camera.CameraInfo facing constant (BACK is 0, FRONT is 1). The same value indexes
     * CameraHelper's cameraIds and cameraOrientations arrays.
     */
    private int cameraFacing;
    private MediaRecorder mediaRecorder;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Button cancelButton;
    private ImageView videoStateImage;
    private ImageView cameraImage;
    private ImageView libraryImage;
    private RelativeLayout cameraSwitchContainer;
    private ImageView cameraVideoSwitchImage;
    private ImageView cameraSwitchImage;
    private ImageView switchContainerCameraImage;
    private ImageView switchContainerVideoImage;
    private ImageView flashImage;
    private ImageView focusImage;
    /**
     * Null whenever no camera is held. releaseCamera clears it and surfaceCreated or startPreview
     * reopen it, so click handlers test it before use.
     */
    private Camera camera;
    /**
     * Byte cap passed to MediaRecorder.setMaxFileSize. It is set by applyLengthLimit from the
     * LENGTH_* preset.
     */
    private long maxFileSize;
    /**
     * Filled by adjustVideoSupportSizes and cleared on each camera switch. It stays null below
     * API 11, and chooseVideoSize then records at the preview size.
     */
    private List<Size> supportedVideoSizes;
    /**
     * Feeds deviceOrientation and rotates the icons. It is enabled in onCreate and disabled in
     * onDestroy.
     */
    private MyOrientationEventListener orientationListener;

    /**
     * One matrix per rotatable icon. rotateIcons reuses each one through setRotate, so no new
     * object is made per orientation change.
     */
    private final Matrix cameraImageMatrix = new Matrix();
    private final Matrix libraryMatrix = new Matrix();
    private final Matrix cameraSwitchMatrix = new Matrix();
    private final Matrix switchContainerCameraMatrix = new Matrix();
    private final Matrix switchContainerVideoMatrix = new Matrix();
    private final Matrix flashMatrix = new Matrix();

    /**
     * Capture modes shared by recordType, captureState and chooseType. modeCamera and modeVideo
     * have the same values as TYPE_CAMERA and TYPE_VIDEO (1 and 2), so onActivityResult can put
     * chooseType straight into EXTRA_TYPE.
     */
    private final int modeNone = 0;
    private final int modeCamera = 1;
    private final int modeVideo = 2;
    private final VideoManager videoManager = VideoManager.getInstance();
    /**
     * What the launch flags allow. modeCamera or modeVideo fixes the screen to one mode. modeNone
     * allows both modes and makes setupViews show the photo/video switch.
     */
    private int recordType = modeNone;

    /**
     * Saved and restored with the instance state. maxFileSize and maxSeconds are recomputed from
     * it, not saved themselves.
     */
    private int lengthLimitation;
    // video seconds
    private int maxSeconds;
    /**
     * Counted down once per tick by TimerRunnable during recording. setupViews, restartCamera and
     * finishVideo reset it to maxSeconds.
     */
    private int remainingSeconds;
    /**
     * The mode currently shown. It decides which shutter button is visible and whether taps focus,
     * toggle the flash or record.
     */
    private int captureState = modeNone;
    /**
     * Stays modeNone except while a gallery video pick is pending. When it is set,
     * onActivityResult resolves the returned content URI instead of reading AfterCameraActivity's
     * extras.
     */
    private int chooseType = modeNone;
    private boolean fromGallery = false;
    private TextView videoSecondsText;
    private Runnable timerRunnable;
    /**
     * True from a successful mediaRecorder.start() until stopRecording or releaseCamera clears it.
     * TimerRunnable stops ticking once it turns false.
     */
    private boolean recording = false;
    /**
     * Records whether startPreview has been called without a matching stop. startPreviewOnce sets
     * it; surfaceChanged, releaseCamera and onPictureFailed clear it.
     */
    private boolean previewStarted = false;
    /**
     * The SurfaceView's own LayoutParams object. configureCamera changes its size to match the
     * chosen preview size and applies it again.
     */
    private ViewGroup.LayoutParams surfaceLayoutParams;
    /**
     * previewWidth and previewHeight are first the surface size from surfaceChanged.
     * configureCamera then overwrites them so they follow the picture's aspect ratio.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    /**
     * Device tilt snapped to 0, 90, 180 or 270 by the orientation listener. lastOrientation holds
     * the value that last rotated the icons.
     */
    private int deviceOrientation = 0;
    private int lastOrientation = 0;
    /**
     * Copy of deviceOrientation taken at the shutter press. The saved picture is rotated by the
     * angle at the moment of the press, not at the moment the callback fires.
     */
    private int captureOrientation = 0;
    /**
     * Display rotation in degrees, set by updateDisplayRotation and passed to CameraHelper when a
     * camera is opened.
     */
    private int displayRotation = 0;
    /**
     * Built here and built again in onCreate. Each construction queries the cameras and refills
     * CameraHelper's static id and orientation tables.
     */
    private CameraHelper cameraHelper = new CameraHelper();

    /**
     * Stops a second shutter press until the current picture has been saved or has failed.
     * startingVideo and videoFinishing play the same role for the record button.
     */
    private boolean capturing = false;
    private boolean startingVideo = false;
    private boolean videoFinishing = false;

    /**
     * outputPath is the video file from VideoManager. recordFile is the photo file created by
     * SavePictureTask and read by finishPicture.
     */
    private String outputPath;
    private File recordFile;
    private boolean flashOff = false;

    /**
     * Pivot points for each icon's rotation, measured once in rotateIcons from the view sizes.
     */
    private final Coordinate cameraImageCenter = new Coordinate();
    private final Coordinate libraryCenter = new Coordinate();
    private final Coordinate cameraSwitchCenter = new Coordinate();
    private final Coordinate switchContainerCameraCenter = new Coordinate();
    private final Coordinate switchContainerVideoCenter = new Coordinate();
    private final Coordinate flashCenter = new Coordinate();

    /**
     * JPEG callback for takePicture. It turns the press-time orientation into a rotation and saves
     * the image on a task while a non-cancellable progress bar is shown. On completion an
     * indentity of 0 leads to finishPicture; any other value leads to onPictureFailed.
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] jpegData, Camera camera) {
            int rotation = cameraHelper.getCaptureRotation(cameraFacing, captureOrientation);
            ktlog.debug("rotate: " + rotation);
            AbstractTask task = new SavePictureTask(jpegData, rotation);
            TaskUtil.TaskThread thread = TaskUtil.startTask(task, new TaskUtil.ProtocolCompletion() {
                @Override
                public void onCompletion(int indentity, HztException e) {
                    try {
                        closeProgressBar();
                        if (indentity == 0) {
                            finishPicture();
                        } else {
                            onPictureFailed();
                        }
                    } catch (Exception eloutException) {
                        // If releasing the camera or restarting the preview throws inside the
                        // completion handler, the screen is closed and a save-failure toast is
                        // shown.
                        finish();
                        Toast.makeText(CameraActivity.this,
                                R.string.camera_save_picture_failed, Toast.LENGTH_LONG).show();
                    }
                }
            });
            startProgressBar(R.string.saving_photo, thread, false);
        }

    };
    /**
     * Zero until rotateIcons has set the scale types and measured the icon centres; after that
     * only the matrices are updated.
     */
    private int initCount = 0;

    /**
     * Reads the launch flags and the length limit only. The camera itself is opened later, in
     * surfaceCreated, once the SurfaceView's surface exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // has feature means the camera feature is supported
        if (!hasCameraFeature()) {
            finish();
            return;
        }

        // Camera.CameraInfo and opening a camera by id need API 9, so older platforms close the
        // screen right away.
        if (SystemUtil.getSdkInt() < 9) {
            finish();
            return;
        }

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.camera_acticity);

        // Stops here when the base activity reports a failed view setup. onResume and onDestroy
        // check the same flag.
        if ( mInitViewFail ) return;


        int flag = FLAG_DEFAULT;

        // Without extras the flag stays FLAG_DEFAULT (0): both modes allowed, back camera, no
        // gallery button.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            flag = extras.getInt(EXTRA_FLAG);
            // most short
            lengthLimitation = extras.getInt(EXTRA_LENGTH_LIMITATION, LENGTH_SHORT);
        } else {
            lengthLimitation = LENGTH_SHORT;
        }
        applyLengthLimit(lengthLimitation);

        if (flag == FLAG_NONE) {
            flag = FLAG_DEFAULT;
        }
        // can't use video mode
        if (!SystemUtil.supportsApiTen() || (flag & FLAG_CAMERA_ONLY) != 0) {
            // Photo-only when SystemUtil.supportsApiTen() is false or FLAG_CAMERA_ONLY is set.
            // FLAG_CAMERA_ONLY wins when both only-flags are given, so 0x06 gives modeCamera.
            recordType = modeCamera;
        } else if ((flag & FLAG_CAMCORDER_ONLY) != 0) {
            recordType = modeVideo;
        } else {
            recordType = modeNone;
        }
        // set state
        if (recordType == modeVideo) {
            // The screen starts in video mode only for video-only launches; otherwise it starts in
            // photo mode.
            captureState = modeVideo;
        } else {
            captureState = modeCamera;
        }
        // set camera
        cameraFacing = (flag & FLAG_USE_FRONT) != 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        fromGallery = ((flag & FLAG_GALLERY_ALLOWED) != 0);

        // A fresh helper reads the camera count and orientations again. Its flash and auto-focus
        // flags are refreshed when openCamera runs.
        cameraHelper = new CameraHelper();
        orientationListener = new MyOrientationEventListener(this);
        // If the sensor cannot report orientation, the listener is never enabled.
        // deviceOrientation then stays 0, and the icons and outputs use the upright angle.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }

    }

    /**
     * Maps a preset to the recorder's size cap and the countdown length. LONG gives 30 MiB and 300
     * s, EL_PUB gives 200 MiB and 300 s, and SHORT gives 30 MiB and 30 s.
     */
    private void applyLengthLimit(int most) {
        switch (most) {
            case LENGTH_LONG:
                maxFileSize = 30 * 1024 * 1024;
                maxSeconds = 300;
                break;
            case LENGTH_EL_PUB:
                maxFileSize = 200 * 1024 * 1024;
                maxSeconds = 300;
                break;
            case LENGTH_SHORT:
            default:
                maxFileSize = 30 * 1024 * 1024;
                maxSeconds = 30;
                break;
        }
    }


    /**
     * Views are looked up in setupViews on every resume instead.
     */
    @Override
    protected void initView() {

    }

    /**
     * Views and listeners are set up again on every resume. This also resets remainingSeconds and
     * videoFinishing, so coming back from AfterCameraActivity starts a fresh countdown.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( mInitViewFail ) return;

        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if ( mInitViewFail ) return;

        // Stops orientation callbacks, so rotateIcons is no longer called once the activity is
        // destroyed.
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Writes the mode, camera and gallery state under fixed keys; onRestoreInstanceState reads the
     * same keys back.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.putInt("bundle-saved-current-camera", cameraFacing);
            savedInstanceState.putInt("bundle-saved-current-choose-type", chooseType);
            savedInstanceState.putInt("bundle-saved-current-type", recordType);
            savedInstanceState.putInt("bundle-saved-current-state", captureState);
            savedInstanceState.putBoolean("bundle-saved-from-gallery", fromGallery);
            savedInstanceState.putInt("bundle-saved-length_limitation", lengthLimitation);
        }

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (bundle != null) {
            // Defaults apply only when a key is missing: the front camera, and TYPE_CAMERA (1) for
            // the mode fields, which equals modeCamera.
            cameraFacing = bundle.getInt("bundle-saved-current-camera", Camera.CameraInfo.CAMERA_FACING_FRONT);
            chooseType = bundle.getInt("bundle-saved-current-choose-type", TYPE_CAMERA);
            recordType = bundle.getInt("bundle-saved-current-type", TYPE_CAMERA);
            captureState = bundle.getInt("bundle-saved-current-state", TYPE_CAMERA);
            fromGallery = bundle.getBoolean("bundle-saved-from-gallery", true);
            lengthLimitation = bundle.getInt("bundle-saved-length_limitation", LENGTH_SHORT);
            // maxFileSize and maxSeconds are not saved, so they are derived again from the
            // restored preset.
            applyLengthLimit(lengthLimitation);
        }
    }

    /**
     * Counter-rotates the icons around their own centres so they stay upright while the layout
     * stays portrait. Each view is touched only under the same condition under which setupViews
     * looked it up.
     */
    private void rotateIcons(int deviceOrientation) {
        if (initCount == 0) {
            // The MATRIX scale type is needed for setImageMatrix to have any effect. Scale types
            // and pivot centres are set once under initCount, each view only under the condition
            // that setupViews used when looking it up.
            cameraImage.setScaleType(ScaleType.MATRIX);
            if (fromGallery) {
                libraryImage.setScaleType(ScaleType.MATRIX);
                libraryCenter.centerX = libraryImage.getWidth() / 2;
                libraryCenter.centerY = libraryImage.getHeight() / 2;
            }
            if (cameraHelper.isFrontCameraSupported()) {
                cameraSwitchImage.setScaleType(ScaleType.MATRIX);
            }
            flashImage.setScaleType(ScaleType.MATRIX);
            flashCenter.centerX = flashImage.getWidth() / 2;
            flashCenter.centerY = flashImage.getHeight() / 2;
            if (recordType == modeNone) {
                switchContainerCameraImage.setScaleType(ScaleType.MATRIX);
                switchContainerVideoImage.setScaleType(ScaleType.MATRIX);
                switchContainerCameraCenter.centerX = switchContainerCameraImage.getWidth() / 2;
                switchContainerCameraCenter.centerY = switchContainerCameraImage
                        .getHeight() / 2;
                switchContainerVideoCenter.centerX = switchContainerVideoImage.getWidth() / 2;
                switchContainerVideoCenter.centerY = switchContainerVideoImage
                        .getHeight() / 2;

            }
            cameraImageCenter.centerX = cameraImage.getWidth() / 2;
            cameraImageCenter.centerY = cameraImage.getHeight() / 2;
            if (cameraHelper.isFrontCameraSupported()) {
                cameraSwitchCenter.centerX = cameraSwitchImage.getWidth() / 2;
                cameraSwitchCenter.centerY = cameraSwitchImage.getHeight() / 2;
            }
            initCount++;
        }
        // Turning by 360 minus the device angle rotates each icon against the device's turn. For
        // example, a device at 90 gives 270, so the icon appears upright while the layout stays
        // portrait.
        int angle1 = 360 - deviceOrientation;
        cameraImageMatrix.setRotate(angle1, cameraImageCenter.centerX,
                cameraImageCenter.centerY);
        cameraImage.setImageMatrix(cameraImageMatrix);
        if (cameraHelper.isFrontCameraSupported()) {
            cameraSwitchMatrix.setRotate(angle1, cameraSwitchCenter.centerX,
                    cameraSwitchCenter.centerY);
            cameraSwitchImage.setImageMatrix(cameraSwitchMatrix);
        }
        if (fromGallery) {
            libraryMatrix.setRotate(angle1, libraryCenter.centerX,
                    libraryCenter.centerY);
            libraryImage.setImageMatrix(libraryMatrix);
        }
        if (recordType == modeNone) {
            switchContainerCameraMatrix.setRotate(angle1,
                    switchContainerCameraCenter.centerX,
                    switchContainerCameraCenter.centerY);
            switchContainerVideoMatrix.setRotate(angle1,
                    switchContainerVideoCenter.centerX,
                    switchContainerVideoCenter.centerY);

            switchContainerCameraImage.setImageMatrix(switchContainerCameraMatrix);
            switchContainerVideoImage.setImageMatrix(switchContainerVideoMatrix);
        }
        // The flash icon is rotated only when flash is supported, although its scale type and
        // centre were set in every case.
        if (cameraHelper.isFlashSupported()) {
            flashMatrix.setRotate(angle1, flashCenter.centerX, flashCenter.centerY);
            flashImage.setImageMatrix(flashMatrix);
        }
    }

    /**
     * Looks up each view and attaches its listeners. The gallery button, the photo/video switch
     * and the camera switch are looked up only when their conditions hold, so those fields stay
     * null otherwise.
     */
    private void setupViews() {

        videoFinishing = false;

        videoStateImage = (ImageView) findViewById(R.id.video_state_image);
        videoStateImage.setOnClickListener(new StartVideoListener());

        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        // Tap-to-focus works only in photo mode, with a camera open and auto-focus supported. The
        // indicator is hidden in the focus callback, or at once if autoFocus throws.
        surfaceView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (camera == null) {
                    return;
                }
                if (captureState != modeCamera) {
                    return;
                }
                if (cameraHelper.isAutoFocusSupported()) {
                    showFocusIndicator();
                    try {
                        camera.autoFocus(new AutoFocusCallback() {
                            public void onAutoFocus(boolean success, Camera camera) {
                                hideFocusIndicator();
                            }
                        });
                    } catch (Exception e) {
                        hideFocusIndicator();
                    }
                }
            }
        });

        surfaceLayoutParams = surfaceView.getLayoutParams();
        SurfaceHolder holder = surfaceView.getHolder();
        // Registers this activity for surface events, which drive opening, reconfiguring and
        // releasing the camera.
        holder.addCallback(this);
        // PUSH_BUFFERS is the surface type camera preview needs on older platform versions; newer
        // ones ignore it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder = holder;

        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        cameraImage = (ImageView) findViewById(R.id.camera_image);
        cameraImage.setOnClickListener(new StartCameraListener());

        if (fromGallery) {
            libraryImage = (ImageView) findViewById(R.id.library);
            libraryImage.setOnClickListener(this);
        }
        if (recordType == modeNone) {
            cameraSwitchContainer = (RelativeLayout) findViewById(R.id.camera_switch_container);
            cameraVideoSwitchImage = (ImageView) findViewById(R.id.camera_video_switch);
            cameraSwitchContainer.setOnClickListener(new CameraVideoSwitchListener());

            switchContainerCameraImage = (ImageView) findViewById(R.id.switch_container_camera);
            switchContainerVideoImage = (ImageView) findViewById(R.id.switch_container_video);
        }
        if (cameraHelper.isFrontCameraSupported()) {
            cameraSwitchImage = (ImageView) findViewById(R.id.camera_switch);
            cameraSwitchImage.setOnClickListener(this);
            cameraSwitchImage.setVisibility(View.VISIBLE);
        }

        // Every setup starts the countdown from the preset's full length and shows that number.
        remainingSeconds = maxSeconds;
        videoSecondsText = (TextView) findViewById(R.id.video_seconds);
        videoSecondsText.setText(String.valueOf(remainingSeconds));

        focusImage = (ImageView) findViewById(R.id.camera_focus);
        flashImage = (ImageView) findViewById(R.id.camera_flash);
        flashImage.setOnClickListener(this);

        // The display rotation must be current before surfaceCreated opens the camera, because it
        // sets the preview orientation.
        updateDisplayRotation();
        updateControls();
    }

    /**
     * Converts Surface.ROTATION_* constants into degrees for setCameraDisplayOrientation. An
     * unexpected value counts as 0.
     */
    private void updateDisplayRotation() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                displayRotation = 0;
                break;
            case Surface.ROTATION_90:
                displayRotation = 90;
                break;
            case Surface.ROTATION_180:
                displayRotation = 180;
                break;
            case Surface.ROTATION_270:
                displayRotation = 270;
                break;
            default:
                displayRotation = 0;
                break;
        }
    }

    /**
     * Shows one of the shutter and record buttons, according to captureState. It hides controls
     * that cannot be used right now: the gallery in video mode, camera switching while recording,
     * the flash outside photo mode, and the countdown when not recording.
     */
    private void updateControls() {
        // update video camera icon
        if (captureState == modeCamera) {
            videoStateImage.setVisibility(View.GONE);
            cameraImage.setVisibility(View.VISIBLE);
        } else if (captureState == modeVideo) {
            videoStateImage.setVisibility(View.VISIBLE);
            cameraImage.setVisibility(View.GONE);

            if (recording) {
                videoStateImage.setImageResource(R.drawable.video_review_button_icon_recording);
            } else {
                videoStateImage.setImageResource(R.drawable.video_review_button_icon_record);
            }
        }
        cancelButton.setVisibility(View.VISIBLE);
        // gallery
        if (fromGallery) {
            if (recordType != modeVideo && captureState != modeVideo) {
                libraryImage.setVisibility(View.VISIBLE);
            } else {
                libraryImage.setVisibility(View.GONE);
            }
        }
        // front camera
        if (cameraHelper.isFrontCameraSupported()) {
            if (captureState == modeVideo && recording) {
                cameraSwitchImage.setVisibility(View.GONE);
            } else {
                cameraSwitchImage.setVisibility(View.VISIBLE);
            }
        }
        // support flash
        if (cameraHelper.isFlashSupported() && captureState == modeCamera) {
            flashImage.setVisibility(View.VISIBLE);
        } else {
            flashImage.setVisibility(View.GONE);
        }
        // video-text
        if (recording) {
            videoSecondsText.setVisibility(View.VISIBLE);
        } else {
            videoSecondsText.setVisibility(View.GONE);
        }
        if (recordType == modeNone) {
            // The switch icon shows the current mode, not the target mode.
            int image = captureState == modeCamera ? R.drawable.camera_capture_switch_camera : R.drawable.camera_capture_switch_video;
            cameraVideoSwitchImage.setImageResource(image);
            cameraSwitchContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls startPreview only when previewStarted is false. Any code that stops the preview must
     * clear the flag, or the next call does nothing.
     */
    private void startPreviewOnce(Camera cameraHandle) {
        if (!previewStarted) {
            cameraHandle.startPreview();
            previewStarted = true;
        }
    }

    /**
     * Makes sure the preview is running, since takePicture needs a running preview. Any exception
     * becomes a toast, and capturing is cleared so the shutter can be pressed again.
     */
    private void takePictureSafely(Camera cameraHandle, ShutterCallback shutterCallback,
                                   PictureCallback rawCallback, PictureCallback jpegCallback) {
        try {
            startPreviewOnce(cameraHandle);
            cameraHandle.takePicture(shutterCallback, rawCallback, jpegCallback);
        } catch (Exception e) {
            ktlog.logException("Camera", e);
            capturing = false;
            KTToast.showResource(this, R.string.camera_generic_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs after surfaceCreated and again on every size change. It stops a running preview, stores
     * the new surface size for configureCamera, then reconfigures and restarts the preview. With
     * no camera, configureCamera returns early and the catch-all absorbs the failure from
     * setPreviewDisplay.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder == null || holder.getSurface() == null) {
            return;
        }

        // this happened when restart the camera_activity
        if (previewStarted) {
            camera.stopPreview();
            previewStarted = false;
        }

        surfaceHolder = holder;
        previewWidth = width;
        previewHeight = height;
        try {
            configureCamera();
            camera.setPreviewDisplay(surfaceHolder);
            startPreviewOnce(camera);
            // Fills captureState only if it is still modeNone, choosing video only for video-only
            // launches.
            if (captureState == modeNone) {
                captureState = recordType == modeVideo ? modeVideo : modeCamera;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a camera only when none is held. If opening throws or returns null, the screen closes
     * with a toast, since nothing else can work. The error callback restarts the preview if the
     * camera service dies.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera == null) {
            try {
                camera = cameraHelper.openCamera(cameraFacing, displayRotation);
            } catch (Exception ignored) {
            }

            if (camera == null) {
                Toast.makeText(this, R.string.camera_open_failed, Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            camera.setErrorCallback(new CameraErrorCallback());
            try {
                camera.setPreviewDisplay(surfaceHolder);
                startPreviewOnce(camera);

                if (captureState == modeNone) {
                    captureState = recordType == modeVideo ? modeVideo : modeCamera;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        //close active recording
        stopRecording();
        releaseCamera();
    }

    /**
     * Used when switching back to photo mode. It drops any recorder and camera, reopens through
     * startPreview (which sets captureState to modeCamera) and resets the countdown.
     */
    private void restartCamera() {
        stopRecording();
        releaseCamera();
        startPreview();
        remainingSeconds = maxSeconds;
    }

    private int getVideoFrameRate() {
        // Frame rate from the low-quality camcorder profile.
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        return camcorderProfile.videoFrameRate;
    }

    /**
     * Uses the high-quality profile's codec if it is H.264 or MPEG-4 SP. Otherwise it uses the
     * low-quality profile's codec if that is H.264, H.263 or MPEG-4 SP, and failing both it uses
     * VideoEncoder.DEFAULT. For example, H.263 in both profiles gives H.263.
     */
    private int getVideoEncoder() {
        CamcorderProfile camcorderProfile = CamcorderProfile
                .get(CamcorderProfile.QUALITY_HIGH);
        if (camcorderProfile.videoCodec == MediaRecorder.VideoEncoder.H264
                || camcorderProfile.videoCodec == MediaRecorder.VideoEncoder.MPEG_4_SP) {
            ktlog.verbose(" " + camcorderProfile.videoCodec);
            return camcorderProfile.videoCodec;
        } else {
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
            if (camcorderProfile.videoCodec == MediaRecorder.VideoEncoder.H264
                    || camcorderProfile.videoCodec == MediaRecorder.VideoEncoder.H263
                    || camcorderProfile.videoCodec == MediaRecorder.VideoEncoder.MPEG_4_SP) {
                ktlog.verbose(" " + camcorderProfile.videoCodec);
                return camcorderProfile.videoCodec;
            }
        }
        return MediaRecorder.VideoEncoder.DEFAULT;
    }

    /**
     * The high-quality profile's bit rate, capped at 824000. For example, 12000000 becomes 824000,
     * while 512000 stays 512000.
     */
    private int getVideoBitRate() {
        CamcorderProfile camcorderProfile = CamcorderProfile
                .get(CamcorderProfile.QUALITY_HIGH);
        ktlog.verbose("" + camcorderProfile.videoBitRate);
        return camcorderProfile.videoBitRate < 824000 ? camcorderProfile.videoBitRate
                : 824000;
    }

    /**
     * Sets up the recorder in the order MediaRecorder requires: camera, sources, output format,
     * then encoders, size, rates, output file and limits, and finally prepare. It reuses an
     * existing recorder after reset, otherwise creates one.
     */
    private void prepareMediaRecorder() {
        try {
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }
            Camera.Parameters parameters = camera.getParameters();
            // Fills supportedVideoSizes before chooseVideoSize reads it.
            adjustVideoSupportSizes(parameters);
            Size previewSize = parameters.getPreviewSize();
            camera.reconnect();
            // The camera must be unlocked before setCamera so that the recorder can take it over.
            // releaseCamera and the IOException path lock it again.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            ktlog.debug("targetSize", "w=" + previewSize.width + " h=" + previewSize.height);

			/*set video default size*/
            int[] videoSize = chooseVideoSize(previewSize.width, previewSize.height);
            // Records at about half the preview size, picked from the supported video sizes by
            // chooseVideoSize.
            mediaRecorder.setVideoSize(videoSize[0], videoSize[1]);
            // The static defaults receive the preview size, not the recorded size.
            mVideoDefaultWidth = previewSize.width;
            mVideoDefaultHeight = previewSize.height;

            int rate = getVideoBitRate();
            mediaRecorder.setVideoEncodingBitRate(rate);
            int frameRate = getVideoFrameRate();
            mediaRecorder.setVideoFrameRate(frameRate);
            mediaRecorder.setVideoEncoder(getVideoEncoder());
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            outputPath = videoManager.getVideoFilePath(null);
            mediaRecorder.setOutputFile(outputPath);
            // When the size cap from applyLengthLimit is hit, the info listener finishes the video
            // and shows a toast. The 30 or 300-second limit is counted by TimerRunnable.
            mediaRecorder.setMaxFileSize(maxFileSize);
            mediaRecorder
                    .setOnInfoListener(new MediaRecorder.OnInfoListener() {
                        public void onInfo(MediaRecorder mr, int what, int extra) {
                            switch (what) {
                                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                                    finishVideo();
                                    break;
                                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
                                    Toast.makeText(CameraActivity.this,
                                            R.string.video_reach_limit_size, Toast.LENGTH_SHORT).show();
                                    finishVideo();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            try {
                int orientation;
                // Back camera: sensor angle plus device angle. Front camera: sensor angle minus
                // device angle, because the front image is mirrored. For example, back sensor 90
                // with device 270 gives 0, and front sensor 270 with device 90 gives (270 - 90 +
                // 360) % 360 = 180.
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    orientation = (CameraHelper
                            .getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_BACK) + deviceOrientation) % 360;
                } else {
                    orientation = (CameraHelper
                            .getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT)
                            - deviceOrientation + 360) % 360;
                }
                mediaRecorder.setOrientationHint(orientation);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            mediaRecorder.prepare();
            // captureState becomes modeVideo only after prepare succeeds. On either failure the
            // toast is shown, and startVideo's own catch handles the failing start().
            captureState = modeVideo;
            ktlog.debug("media prepare");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            // After an IOException the recorder is reset and the camera locked again, so the
            // preview can continue in photo use.
            mediaRecorder.reset();
            camera.lock();
            Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Aims for half the preview size. A supported size whose width equals the target wins, with
     * the nearest height among those. Otherwise the nearest width wins, with ties broken by
     * nearest height. For example, preview 1280x720 gives target 640x360, and from 720x480 and
     * 352x288 it picks 720x480. Without a supported list it returns the preview size itself.
     */
    private int[] chooseVideoSize(int previewWidth, int previewHeight) {
        int[] size = new int[2];
        int targetW = previewWidth / 2;
        int targetH = previewHeight / 2;
        int w = 0;
        int h = 0;
        boolean containTarget = false;
        int minDiffH = Integer.MAX_VALUE;
        int minDiffW = Integer.MAX_VALUE;
        if (supportedVideoSizes != null) {
            Iterator<Size> iterator = supportedVideoSizes.iterator();
            while (iterator.hasNext()) {
                Size tmp = iterator.next();
                ktlog.debug("supportSize", "w=" + tmp.width + " h=" + tmp.height);
                // to contain target width
                if (tmp.width == targetW) {
                    // find min target
                    if (containTarget) {
                        int diff = Math.abs(targetH - tmp.height);
                        if (diff < minDiffH) {
                            h = tmp.height;
                            minDiffH = diff;
                        }
                    } else {
                        w = tmp.width;
                        h = tmp.height;
                        minDiffH = Math.abs(targetH - tmp.height);
                        containTarget = true;
                        minDiffW = 0;
                    }
                }
                if (!containTarget) {
                    int diffW = Math.abs(targetW - tmp.width);
                    if (diffW == minDiffW) {
                        int diff = Math.abs(targetH - tmp.height);
                        if (diff < minDiffH) {
                            h = tmp.height;
                            minDiffH = diff;
                        }
                    } else if (diffW < minDiffW) {
                        minDiffH = Math.abs(targetH - tmp.height);
                        w = tmp.width;
                        h = tmp.height;
                        minDiffW = diffW;
                    }
                }
            }
            // no matching size: fall back to the first supported one
            if (w == 0 || h == 0) {
                size[0] = supportedVideoSizes.get(0).width;
                size[1] = supportedVideoSizes.get(0).height;
            } else {
                size[0] = w;
                size[1] = h;
            }
            ktlog.debug("resultSize", "w=" + size[0] + " h=" + size[1]);
        } else {
            ktlog.debug("videoSupportSize is null");
            size[0] = previewWidth;
            size[1] = previewHeight;
        }
        return size;
    }

    /**
     * Reopens the camera if it was released (by switchCamera, restartCamera or the error
     * callback), then configures and starts the preview. It also puts the screen back in photo
     * mode with the idle record icon. Unlike surfaceCreated, a failure here only shows a toast.
     */
    private void startPreview() {
        try {
            if (camera == null) {
                camera = cameraHelper.openCamera(cameraFacing, displayRotation);
                camera.setErrorCallback(new CameraErrorCallback());
                camera.lock();
            }
            configureCamera();
            camera.setPreviewDisplay(surfaceHolder);
            startPreviewOnce(camera);
            captureState = modeCamera;
            videoStateImage.setImageResource(R.drawable.video_review_button_icon_record);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.camera_open_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void startVideo() {
        try {
            // startingVideo makes StartVideoListener ignore taps while preparation runs, and it is
            // cleared whatever the outcome. recording and the countdown begin only after start()
            // returns.
            startingVideo = true;
            prepareMediaRecorder();
            mediaRecorder.start();
            recording = true;
            startTimer();
            videoStateImage.setImageResource(R.drawable.video_review_button_icon_recording);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ktlog.logException("startVideo", e);
            Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
        }
        startingVideo = false;
    }

    /**
     * Reached from the record button, the countdown and the size limit. videoFinishing makes
     * StartVideoListener ignore taps until setupViews clears it on the next resume. The recording
     * is stopped and the camera released before outputPath goes to AfterCameraActivity under
     * request 22.
     */
    private void finishVideo() {
        videoFinishing = true;
        if (mediaRecorder != null) {
            try {
                stopRecording();
                releaseCamera();
            } catch (IllegalStateException e) {
                Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
            }
        }
        chooseType = modeNone;
        remainingSeconds = maxSeconds;
        final Intent intent = new Intent(CameraActivity.this, AfterCameraActivity.class);
        intent.putExtra(EXTRA_STRING, outputPath);
        intent.putExtra(EXTRA_TYPE, TYPE_VIDEO);
        startActivityForResult(intent, 22);
    }

    /**
     * recordFile was set by SavePictureTask before the completion callback led here. The camera is
     * released before AfterCameraActivity opens under request 22.
     */
    private void finishPicture() {
        try {
            releaseCamera();
        } catch (IllegalStateException e) {
            Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, R.string.camera_video_record_failed, Toast.LENGTH_LONG).show();
        }
        capturing = false;
        chooseType = modeNone;
        final Intent intent = new Intent(CameraActivity.this, AfterCameraActivity.class);
        intent.putExtra(EXTRA_STRING, recordFile.getAbsolutePath());
        intent.putExtra(EXTRA_TYPE, TYPE_CAMERA);
        startActivityForResult(intent, 22);
    }

    private void onSwitchToVideo() {
    }

    /**
     * Flips the facing and releases the current camera. The old camera's video sizes are
     * forgotten, since the new camera may support others. startPreview then reopens it, which also
     * puts the screen in photo mode.
     */
    @SuppressWarnings("deprecation")
    private void switchCamera() {
        // reverse
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        releaseCamera();
        supportedVideoSizes = null;
        startPreview();
        updateControls();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel closes the screen only when a mode is active, which onCreate always sets.
                if (captureState == modeCamera || captureState == modeVideo) {
                    finish();
                }
                break;
            case R.id.camera_switch:
                switchCamera();
                break;
            // Flash toggles between ON and OFF only, matching the two modes CameraHelper requires
            // for flashSupported. The icon and flashOff change before setParameters, and failures
            // there are ignored.
            case R.id.camera_flash:
                if (!cameraHelper.isFlashSupported()) {
                    return;
                }
                if (camera == null) {
                    return;
                }
                if (captureState != modeCamera) {
                    return;
                }
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    if (flashOff) {
                        parameters.setFlashMode(Parameters.FLASH_MODE_ON);
                        flashImage.setImageResource(R.drawable.camera_flash_on);
                        flashOff = false;
                    } else {
                        parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                        flashImage.setImageResource(R.drawable.camera_flash_off);
                        flashOff = true;
                    }
                    camera.setParameters(parameters);
                } catch (Exception e) {
                }
                break;
            case R.id.library:
                chooseFromGallery();
                break;
        }
    }

    /**
     * Handles the source dialog: item 0 opens the image picker, item 1 the video picker, and the
     * dialog is dismissed in every case.
     */
    class ChooseFromGalleryDialogOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    chooseFromGallery();
                    break;
                case 1:
                    chooseVideoFromGallery();
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    }

    /**
     * Once storage permission is granted, opens ImageSelectActivity under request 31. Its OK
     * result is passed straight back to this activity's caller.
     */
    private void chooseFromGallery() {
        PermissionUtil.requestStoragePermission(this, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                final Intent intent = new Intent(CameraActivity.this,
                        ImageSelectActivity.class);
                startActivityForResultWithTitle(intent, 31, curTitle, curTitlePicId);
            }
        });
    }

    /**
     * chooseType is set before launching, because AfterCameraActivity and this system picker share
     * request 22. onActivityResult tells them apart by chooseType.
     */
    private void chooseVideoFromGallery() {
        PermissionUtil.requestStoragePermission(this, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                chooseType = TYPE_VIDEO;
                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, 22);
            }
        });
    }

    private class StartVideoListener implements OnClickListener {
        public void onClick(View v) {
            // A start tap is ignored while a start or a finish is in progress. A stop tap needs
            // remainingSeconds below maxSeconds - 1. With maxSeconds 30, stopping works only once
            // the count is 28 or lower.
            if (!recording) {
                if (startingVideo || videoFinishing) {
                    return;
                }
                startVideo();
            } else {
                // recordings shorter than about one second are not finished
                if (remainingSeconds < maxSeconds - 1 && !videoFinishing) {
                    finishVideo();
                }
            }
            updateControls();
        }
    }

    /**
     * Lowers the picture-width cap from 1024 to 760 for later captures; the field is static, so
     * the cap stays lowered for later instances too. takePicture stops the preview, so
     * previewStarted is cleared to make startPreviewOnce start it again.
     */
    private void onPictureFailed() {
        capturing = false;
        maxPictureWidth = 760;
        previewStarted = false;
        configureCamera();
        startPreviewOnce(camera);
        Toast.makeText(CameraActivity.this,
                R.string.camera_save_picture_failed, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing when no camera is held, so callers can call it more than once. lock() takes the
     * camera back from MediaRecorder before the preview is stopped. recording is cleared because a
     * released camera cannot record.
     */
    private void releaseCamera() {
        if (camera != null) {
            if (previewStarted) {
                camera.lock();
                camera.stopPreview();
                previewStarted = false;
            }
            camera.release();
            camera = null;
            recording = false;
        }
    }

    /**
     * Ticks while recording: it shows the decremented count and posts itself again through
     * TimerUtil with 1000. When the count has reached 0, the next run finishes the video. With
     * maxSeconds 30 that is 30 decrements, then a finish on the 31st run. Once recording is false
     * it cancels itself and stops posting.
     */
    private class TimerRunnable implements Runnable {
        public void run() {
            if (recording) {
                if (remainingSeconds <= 0) {
                    finishVideo();
                } else {
                    videoSecondsText.setText(String.valueOf(--remainingSeconds));
                    TimerUtil.postDelayed(1000, timerRunnable);
                }
            } else {
                TimerUtil.cancel(timerRunnable);
            }
        }
    }

    /**
     * Sets the picture size, preview frame rate, preview size and flash, then resizes the
     * SurfaceView to the preview's aspect ratio at screen width. It reads the surface size stored
     * by surfaceChanged. When either dimension is 0, the preview size and layout are left alone.
     */
    @TargetApi(11)
    private void configureCamera() {
        if (camera == null) {
            return;
        }
        Parameters parameters = camera.getParameters();
        adjustVideoSupportSizes(parameters);
        Size size = chooseCaptureSize();
        if (size != null) {
            parameters.setPictureSize(size.width, size.height);
        }
        size = parameters.getPictureSize();
        List<Integer> frameRates = parameters.getSupportedPreviewFrameRates();
        // Picks the higher end of the supported preview frame rates: the first entry if the list
        // runs downward, otherwise the last. For example, [15, 24, 30] gives 30 and [30, 15] gives
        // 30.
        if (frameRates != null && frameRates.size() > 1) {
            if (frameRates.get(0) - frameRates.get(1) > 0) {
                parameters.setPreviewFrameRate(frameRates.get(0));
            } else {
                parameters.setPreviewFrameRate(frameRates.get(frameRates.size() - 1));
            }
        }
        ktlog.debug("width " + String.valueOf(size.width) + " height " + String.valueOf(size.height));
        double captureSizeRelationWidth = size.width;
        double captureSizeRelationHeight = size.height;
        double relation;
        // Fits the surface to the picture's aspect ratio. For example, a 720x1280 portrait surface
        // with a 1024x768 picture becomes 720x960.
        if (previewWidth > previewHeight) {
            relation = captureSizeRelationHeight / captureSizeRelationWidth;
            previewWidth = (int) (previewHeight * relation);
        } else {
            relation = captureSizeRelationWidth / captureSizeRelationHeight;
            previewHeight = (int) (previewWidth * relation);
        }

        if (previewWidth != 0 && previewHeight != 0) {
            List<Size> previewSizes = parameters.getSupportedPreviewSizes();

            // Camera sizes are landscape, so the portrait size is swapped for the lookup. For
            // example, 480x640 looks for Size(640, 480), and contains matches Camera.Size by width
            // and height. Only a portrait width of at most 640 can take this exact match.
            if (previewWidth <= 640
                    && previewSizes.contains(camera.new Size(previewHeight, previewWidth))) {
                parameters.setPreviewSize(previewHeight, previewWidth);
                surfaceLayoutParams.width = previewWidth;
                surfaceLayoutParams.height = previewHeight;

                ktlog.debug("preView size " + String.valueOf(previewHeight) + " " + String.valueOf(previewWidth));
            } else {
                // Otherwise the closest supported ratio is used, or the static defaults when there
                // is none. The layout swaps each size back to portrait.
                size = chooseClosestPreviewSize(previewHeight, previewWidth);
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    surfaceLayoutParams.width = size.height;
                    surfaceLayoutParams.height = size.width;
                    ktlog.debug("preView size " + String.valueOf(size.width) + " " + String.valueOf(size.height));
                } else {
                    parameters.setPreviewSize(mVideoDefaultWidth, mVideoDefaultHeight);
                    surfaceLayoutParams.width = mVideoDefaultHeight;
                    surfaceLayoutParams.height = mVideoDefaultWidth;
                }
            }
            //按照屏幕的宽度来
            if (surfaceLayoutParams.width != getResources().getDisplayMetrics().widthPixels) {
                // Keeps the aspect ratio while stretching to the screen width. For example,
                // 480x640 on a 1080-pixel-wide screen becomes 1080x1440.
                float ratio = (float) surfaceLayoutParams.height / surfaceLayoutParams.width;
                surfaceLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                surfaceLayoutParams.height = (int) (surfaceLayoutParams.width * ratio);
            }

            surfaceView.setLayoutParams(surfaceLayoutParams);
        }
        if (cameraHelper.isFlashSupported()) {
            flashImage.setVisibility(View.VISIBLE);
            // Any mode other than OFF is forced to ON, so the camera ends in one of the two states
            // the toggle knows.
            if (parameters.getFlashMode().equals(Parameters.FLASH_MODE_OFF)) {
                flashImage.setImageResource(R.drawable.camera_flash_off);
                flashOff = true;
            } else {
                parameters.setFlashMode(Parameters.FLASH_MODE_ON);
                flashImage.setImageResource(R.drawable.camera_flash_on);
                flashOff = false;
            }
        }
        // All of the above changes take effect only with this single setParameters call.
        camera.setParameters(parameters);
    }

    /**
     * Fills the list once per camera, since switchCamera clears it, on API 11 and above only.
     * getSupportedVideoSizes returns null when video uses the preview sizes, so the preview sizes
     * are used then.
     */
    private void adjustVideoSupportSizes(Parameters parameters) {
        if (supportedVideoSizes == null && SystemUtil.getSdkInt() >= 11) {
            supportedVideoSizes = parameters.getSupportedVideoSizes();
            ktlog.warn("CameraActivity", "can not get videoSupportSize, try to use previewSize");
            if (supportedVideoSizes == null) {
                supportedVideoSizes = parameters.getSupportedPreviewSizes();
                if (supportedVideoSizes == null) {
                    ktlog.warn("CameraActivity", "even can not get previewSize");
                }
            }
        }
    }

    /**
     * Does nothing without a recorder. stop() is tried only while recording. reset and release
     * always follow, and the field is set to null so prepareMediaRecorder creates a new recorder
     * next time.
     */
    private void stopRecording() {
        if (mediaRecorder != null) {
            if (recording) {
                TimerUtil.cancel(timerRunnable);
                try {
                    // maybe just capture less than half second it will take exception
                    mediaRecorder.stop();
                } catch (Exception e) {

                }
                recording = false;
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Results other than OK are ignored, which leaves chooseType unchanged. Request 31
     * (ImageSelectActivity) forwards the returned intent as it is. Request 22 is either
     * AfterCameraActivity, whose extras already hold the path and type, or the system video
     * picker, identified by chooseType.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 31:
                if (data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case 22:
                if (data == null) {
                    return;
                }
                // third-resolver used to get the picture and video
                String path = null;
                int type = 0;
                if (chooseType != modeNone) {
                    if (data.getData() == null) {
                        Toast.makeText(this, R.string.cannot_loading_picture, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The URI's own path is the fallback. It is replaced by MediaStore's DATA
                    // column when the query returns a cursor, and query errors are ignored.
                    path = data.getData().getPath();
                    int image_column_index = 0;
                    Uri mImageCaptureUri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    try {
                        Cursor cursor = managedQuery(mImageCaptureUri, proj, null, null, null);
                        if (cursor != null) {
                            image_column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(image_column_index);
                        }
                    } catch (Exception e) {
                    }
                    type = chooseType;
                } else {
                    if (data.getExtras() != null) {
                        path = data.getExtras().getString(EXTRA_STRING);
                        type = data.getExtras().getInt(EXTRA_TYPE);
                    }
                }
                // Clears the pending pick, then returns the path and type to the caller and closes
                // this screen.
                chooseType = modeNone;
                final Intent intent = new Intent();
                intent.putExtra(EXTRA_STRING, path);
                intent.putExtra(EXTRA_TYPE, type);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Finds the supported preview size whose width/height ratio is closest to width/height. Only
     * sizes that fit the portrait screen are considered (size width within screen height, size
     * height within screen width) and only widths up to 640. A -1 diffScale means nothing has been
     * chosen yet. If no size qualifies, element 0 is returned.
     */
    private Size chooseClosestPreviewSize(int width, int height) {
        Parameters parameters = camera.getParameters();
        List<Size> previewSizes = parameters.getSupportedPreviewSizes();
        Size result = null;
        if (previewSizes != null) {
            int size = previewSizes.size();
            if (size >= 2) {
                int index = 0;
                int selectedIndex = 0;
                float wantedScale = width / (float) (height);
                // When the list looks ascending it is walked from the end, otherwise from the
                // start. Either way the larger sizes come first, and the strict < keeps the first,
                // larger, size on equal ratios. For example, wanted 960/720 = 1.333 selects
                // 640x480, whose ratio differs by 0.
                if (previewSizes.get(0).width <= previewSizes.get(1).width
                        && previewSizes.get(0).height <= previewSizes.get(1).height) {
                    float diffScale = -1;
                    float tmpDiffScale;
                    Size tmpSize;
                    for (index = size - 1; index > 0; --index) {
                        tmpSize = previewSizes.get(index);
                        if (tmpSize.width <= getResources().getDisplayMetrics().heightPixels
                                && tmpSize.height <= getResources().getDisplayMetrics().widthPixels) {
                            tmpDiffScale = (float) tmpSize.width / (float) tmpSize.height
                                    - wantedScale;
                            if (diffScale == -1.00 || Math.abs(tmpDiffScale) < diffScale) {
                                if (tmpSize.width <= 640) {
                                    selectedIndex = index;
                                    diffScale = Math.abs(tmpDiffScale);
                                }
                            }
                        }
                    }
                } else {
                    float diffScale = -1;
                    float tmpDiffScale;
                    Size tmpSize;
                    index = 0;
                    for (; index < size; ++index) {
                        tmpSize = previewSizes.get(index);
                        if (tmpSize.width <= getResources().getDisplayMetrics().heightPixels
                                && tmpSize.height <= getResources().getDisplayMetrics().widthPixels) {
                            tmpDiffScale = (float) tmpSize.width / (float) tmpSize.height
                                    - wantedScale;
                            if (diffScale == -1.00 || Math.abs(tmpDiffScale) < diffScale) {
                                if (tmpSize.width <= 640) {
                                    selectedIndex = index;
                                    diffScale = Math.abs(tmpDiffScale);
                                }
                            }
                        }
                    }
                }
                result = previewSizes.get(selectedIndex);
            } else if (size == 1) {
                result = previewSizes.get(0);
            }
        }
        return result;
    }

    /**
     * Sorts the picture sizes by width and searches outward from the middle: first down from the
     * centre index, then up from just above it. It returns the first size whose width/height is
     * below the screen's height/width and whose width is at most maxPictureWidth. With 7 sizes the
     * order is 3, 2, 1, 0, then 4, 5, 6.
     */
    private Size chooseCaptureSize() {
        if (camera != null) {
            List<Size> captureSizes = new ArrayList<Size>(camera
                    .getParameters().getSupportedPictureSizes());
            // sort
            Collections.sort(captureSizes, new SortSizeByWidth());
            Size size;
            int size_len = captureSizes.size();
            if (size_len > 0) {
                int middle = size_len - 1;
                int center = middle / 2;
                float ratio = (float) getResources().getDisplayMetrics().heightPixels
                        / getResources().getDisplayMetrics().widthPixels;
                for (int i = center; i >= 0; i--) {
                    size = captureSizes.get(i);
                    if (((float) size.width / size.height) < ratio) {
                        if (size.width <= maxPictureWidth) {
                            return size;
                        }
                    }
                }
                for (int i = center + 1; i < size_len; i++) {
                    size = captureSizes.get(i);
                    if (((float) size.width / size.height) < ratio) {
                        if (size.width <= maxPictureWidth) {
                            return size;
                        }
                    }
                }
                // When no size passes, it returns the smallest-width size, or the last one if the
                // first two are out of order by height.
                if (size_len > 1) {
                    if ((captureSizes.get(0)).width > (captureSizes.get(1)).width
                            || (captureSizes.get(0)).height > (captureSizes.get(1)).height) {
                        return captureSizes.get(size_len - 1);
                    }
                }
                return captureSizes.get(0);
            }
        }
        return null;
    }

    /**
     * Check if this device has a camera_activity
     */
    private boolean hasCameraFeature() {
        PackageManager pm = getPackageManager();
        if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        }
        return false;
    }

    /**
     * A single TimerRunnable is reused, so TimerUtil.cancel always receives the same instance that
     * was posted.
     */
    private void startTimer() {
        if (timerRunnable == null) {
            timerRunnable = new TimerRunnable();
        }
        TimerUtil.postDelayed(1000, timerRunnable);
    }

    private void showFocusIndicator() {
        if (focusImage != null) {
            focusImage.setVisibility(View.VISIBLE);
            focusImage.setImageResource(R.drawable.camera_focusing);
        }
    }

    /**
     * Shows the focused image, then hides the indicator after a 500 delay through TimerUtil.
     */
    private void hideFocusIndicator() {
        if (focusImage != null) {
            focusImage.setImageResource(R.drawable.camera_focused);
            TimerUtil.postDelayed(500, new Runnable() {
                public void run() {
                    if (focusImage != null) {
                        focusImage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Maps each facing constant to a camera id and sensor angle, and keeps flash and auto-focus
     * flags for the last opened camera. The tables and both flags are static, so every new helper
     * overwrites them for every user.
     */
    private static class CameraHelper {
        private boolean frontCameraSupported;
        private static boolean autoFocusSupported = false;
        private static boolean flashSupported = false;
        private static int[] cameraIds = null;
        private static int[] cameraOrientations = null;
        private int cameraCount;

        public CameraHelper() {
            // Multi-camera queries need an API level above 9. initCameras then narrows this down
            // to exactly two cameras.
            frontCameraSupported = SystemUtil.getSdkInt() > 9;
            initCameras();
        }

        public boolean isAutoFocusSupported() {
            return autoFocusSupported;
        }

        public boolean isFlashSupported() {
            return flashSupported;
        }

        /**
         * Reads the static table, so a helper must have run initCameras first. type must be 0 or
         * 1.
         */
        public static int getCameraOrientation(int type) {
            return cameraOrientations[type];
        }

        @SuppressWarnings("deprecation")
        private void initCameras() {
            if (frontCameraSupported) {
                ktlog.debug("initCameras, front supported");
                try {
                    cameraCount = Camera.getNumberOfCameras();
                    // no camera_activity
                    if (cameraCount < 1) {
                        frontCameraSupported = false;
                    } else {
                        // switching is offered only for exactly a back and a front camera
                        frontCameraSupported = cameraCount == 2;

                        // The arrays always have room for both facings. With one camera the length
                        // is 2 and that camera fills both slots, so a lookup by either facing
                        // works.
                        final int len = (cameraCount == 1) ? 2 : cameraCount;
                        cameraIds = new int[len];
                        cameraOrientations = new int[len];

                        // With more than two cameras, a later camera with the same facing
                        // overwrites the earlier one's entry in the loop.
                        if (cameraCount > 2) {
                            ktlog.error("This device has 3 more cameras!");
                        }

                        ktlog.debug("Traversing all cameras...");
                        for (int i = 0; i < cameraCount; i++) {
                            Camera.CameraInfo info = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, info);
                            final int facing = info.facing;
                            final int orientation = info.orientation;
                            ktlog.debug("====Camera id " + i + ", facing = " + facing
                                    + ", orientation = " + orientation);

                            if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                cameraIds[Camera.CameraInfo.CAMERA_FACING_BACK] = i;
                                cameraOrientations[Camera.CameraInfo.CAMERA_FACING_BACK] = orientation;
                                if (cameraCount == 1) { // only get back camera_activity info
                                    cameraIds[Camera.CameraInfo.CAMERA_FACING_FRONT] = i;
                                    cameraOrientations[Camera.CameraInfo.CAMERA_FACING_FRONT] = orientation;
                                }
                            } else if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                cameraIds[Camera.CameraInfo.CAMERA_FACING_FRONT] = i;
                                cameraOrientations[Camera.CameraInfo.CAMERA_FACING_FRONT] = orientation;
                                if (cameraCount == 1) { // only get front camera_activity info
                                    // the single front camera also stands in for the back one
                                    cameraIds[Camera.CameraInfo.CAMERA_FACING_BACK] = i;
                                    cameraOrientations[Camera.CameraInfo.CAMERA_FACING_BACK] = orientation;
                                }
                            }
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else {
                // Without multi-camera support, both facings map to camera 0 with an assumed
                // sensor angle of 90.
                cameraCount = 1;

                cameraIds = new int[2];
                cameraOrientations = new int[2];
                cameraIds[Camera.CameraInfo.CAMERA_FACING_BACK] = 0;
                cameraOrientations[Camera.CameraInfo.CAMERA_FACING_BACK] = 90; // portrait is 90
                cameraIds[Camera.CameraInfo.CAMERA_FACING_FRONT] = 0;
                cameraOrientations[Camera.CameraInfo.CAMERA_FACING_FRONT] = 90;
            }
        }

        public boolean isFrontCameraSupported() {
            return frontCameraSupported;
        }

        /**
         * Degrees to rotate the saved JPEG: sensor plus device angle for the back camera or a
         * single camera, sensor minus device angle for a front camera. For example, back sensor 90
         * held at 0 gives 90, and front sensor 270 at device 90 gives 180.
         */
        public int getCaptureRotation(int cameraFacing, int deviceOrientation) {
            int rotation;
            if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK
                    && cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera type");
            }
            ktlog.debug("CameraOri: " + cameraOrientations[cameraFacing] + " curOri: "
                    + deviceOrientation);
            if (cameraCount <= 1
                    || cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (cameraOrientations[cameraFacing] + deviceOrientation) % 360;
            } else {
                rotation = (cameraOrientations[cameraFacing] - deviceOrientation + 360) % 360;
            }
            return rotation;
        }

        @SuppressWarnings("deprecation")
        public Camera openCamera(int cameraFacing, int displayRotation) {
            Camera camera = null;
            if (!frontCameraSupported) {
                camera = Camera.open();
            } else {
                if (cameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK
                        && cameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    throw new IllegalArgumentException("Invalid camera type");
                }
                camera = Camera.open(cameraIds[cameraFacing]);
            }
            if (camera != null) {
                setCameraDisplayOrientation(camera, cameraFacing, displayRotation);
                Camera.Parameters parameters = camera.getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                if (flashModes != null) {
                    flashSupported = flashModes.contains(Parameters.FLASH_MODE_OFF)
                            && flashModes.contains(Parameters.FLASH_MODE_ON);
                } else {
                    flashSupported = false;
                }
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes != null) {
                    autoFocusSupported = focusModes.contains(Parameters.FOCUS_MODE_AUTO);
                } else {
                    autoFocusSupported = false;
                }
            }
            return camera;
        }

        /**
         * Front: 360 minus (sensor + display) mod 360, which offsets the mirrored image. Back:
         * sensor minus display. For example, back 90 with display 0 gives 90, and front 270 with
         * display 0 gives 90. Without multi-camera support, the back sensor angle is used whatever
         * the display rotation.
         */
        public void setCameraDisplayOrientation(Camera camera, int cameraFacing, int displayRotation) {
            final int orientation;
            if (!frontCameraSupported) {
                orientation = cameraOrientations[Camera.CameraInfo.CAMERA_FACING_BACK];
            } else {
                if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    orientation = (360 - (cameraOrientations[Camera.CameraInfo.CAMERA_FACING_FRONT] + displayRotation) % 360) % 360;
                } else {
                    orientation = (cameraOrientations[Camera.CameraInfo.CAMERA_FACING_BACK] - displayRotation + 360) % 360;
                }
            }
            ktlog.debug("camera setDisplayOrientation " + String.valueOf(orientation));
            camera.setDisplayOrientation(orientation);
        }
    }

    private class StartCameraListener implements OnClickListener {

        public void onClick(View v) {
            // Checking and setting capturing inside one synchronized block makes it a single step.
            // It stays true until the save completes, takePictureSafely fails, or no camera is
            // found.
            synchronized (this) {
                if (capturing) {
                    return;
                }
                capturing = true;
            }
            if (camera == null) {
                capturing = false;
                return;
            }
            captureOrientation = deviceOrientation;
            // The picture is taken once autofocus reports, whether focusing succeeded or not. It
            // is taken at once when autofocus throws or is unsupported.
            if (cameraHelper.isAutoFocusSupported()) {
                showFocusIndicator();
                try {
                    camera.autoFocus(new AutoFocusCallback() {
                        public void onAutoFocus(boolean success, Camera camera) {
                            hideFocusIndicator();
                            takePictureSafely(CameraActivity.this.camera, null, null, pictureCallback);
                        }
                    });
                } catch (Exception e) {
                    hideFocusIndicator();
                    takePictureSafely(CameraActivity.this.camera, null, null, pictureCallback);
                }
            } else {
                takePictureSafely(CameraActivity.this.camera, null, null, pictureCallback);
            }
        }
    }

    /**
     * Switching to video only changes state and icons; the recorder is prepared on the first
     * record tap. Switching back to photo restarts the camera, which drops any recorder.
     */
    private class CameraVideoSwitchListener implements OnClickListener {
        public void onClick(View view) {
            int image;
            if (captureState == modeCamera) {
                captureState = modeVideo;
                image = R.drawable.camera_capture_switch_video;
                onSwitchToVideo();
            } else {
                captureState = modeCamera;
                image = R.drawable.camera_capture_switch_camera;
                restartCamera();
            }
            cameraVideoSwitchImage.setImageResource(image);
            updateControls();
        }
    }

    /**
     * Started through TaskUtil.startTask from pictureCallback. It decodes the JPEG, rotates it if
     * needed, writes it again at quality 100 into a new image file, sets recordFile, and then adds
     * the file to the album. Every failure is thrown again as the same HztException.
     */
    private class SavePictureTask extends AbstractTask {
        private byte[] jpegData;
        int rotation = 0;

        public SavePictureTask(byte[] jpegData, int rotation) {
            this.jpegData = jpegData;
            this.rotation = rotation;
        }

        @Override
        public void execute() throws Exception {
            recordFile = DownloadedImageManager.getImagesFolderName().createImageFile();
            FileOutputStream outputStream = null;
            Bitmap bitmap = null;
            try {
                outputStream = new FileOutputStream(recordFile);
                bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
                ktlog.debug("direct: " + rotation);
                if (rotation != 0) {
                    bitmap = rotateBitmap(bitmap, rotation);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (Exception e) {
                throw new HztException(100000, -1);
            } finally {
                // The stream is closed and the bitmap recycled on success and on failure alike.
                // jpegData is set to null so the large array can be collected.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
                jpegData = null;
            }
            try {
                ImageUtil.addToAlbum(recordFile.getAbsolutePath());
            } catch (IllegalArgumentException e) {
                throw new HztException(100000, -1);
            } catch (Exception e) {
                throw new HztException(100000, -1);
            }
        }

        /**
         * Returns a rotated copy. If creating it fails, including on OutOfMemoryError, it returns
         * the original bitmap and the picture is saved unrotated.
         */
        private Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotate);
            try {
                Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                return bmp;
            } catch (Exception e) {
                ktlog.debug(e.getMessage());
                ktlog.debug("rotate bitmap fail!");
            } catch (OutOfMemoryError e) {
                ktlog.debug(e.getMessage());
                ktlog.debug("rotate bitmap fail!");
            }
            return bitmap;
        }
    }

    private class Coordinate {
        public int centerX;
        public int centerY;
    }

    /**
     * Orders sizes by ascending width. Equal widths compare as equal, and Collections.sort keeps
     * their original order because it is stable.
     */
    private class SortSizeByWidth implements Comparator {

        @Override
        public int compare(Object arg0, Object arg1) {
            return compareSizeWidth((Size) arg0, (Size) arg1);
        }

        public int compareSizeWidth(Size lhs, Size rhs) {
            return (lhs.width > rhs.width) ? 1 : ((lhs.width < rhs.width) ? -1 : 0);
        }
    }

    private class MediaRecorderErrorListener implements OnErrorListener {
        CameraActivity activity;

        /**
         * On an unknown recorder error, it stops and releases the current recorder through
         * activity, puts a new MediaRecorder in its place and shows a toast.
         */
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                    activity.stopRecording();
                    activity.mediaRecorder = new MediaRecorder();
                    Toast.makeText(activity, "video fail", Toast.LENGTH_LONG).show();
            }
        }
    }

    private class CameraErrorCallback implements ErrorCallback {
        @SuppressWarnings("deprecation")
        @Override
        public void onError(int error, Camera camera) {
            // When the camera service dies, the dead camera is released, a new one is opened with
            // its preview, and the controls are refreshed. Other errors are ignored.
            switch (error) {
                case Camera.CAMERA_ERROR_SERVER_DIED:
                    releaseCamera();
                    startPreview();
                    updateControls();
                    break;
                case Camera.CAMERA_ERROR_UNKNOWN:
                    break;
                default:
                    break;
            }
        }
    }

    private class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Rounds the sensor angle to the nearest quarter turn. For example, 44 gives 0, 46
            // gives 90, and 330 gives (375 / 90) * 90 % 360 = 0. ORIENTATION_UNKNOWN (-1) also
            // gives 0. The icons are rotated again only when the quarter changes.
            deviceOrientation = (orientation + 45) / 90 * 90 % 360;
            if (deviceOrientation != lastOrientation) {
                lastOrientation = deviceOrientation;
                ktlog.verbose("" + lastOrientation);
                rotateIcons(lastOrientation);
            }
        }
    }

}
