/*
 * Plays one video, given by URL in the launching intent, on a SurfaceView. It plays either
 * straight from that path or stream, or from a locally cached copy that is downloaded first.
 * onCreate reads the extras. onResume registers the surface callback. surfaceCreated either starts
 * playback or shows the play button. playVideo builds a MediaPlayer and prepares it
 * asynchronously, and onPrepared or onVideoSizeChanged then starts it through startPlayerIfReady.
 * The methods share the mediaPlayer, surfaceHolder, prepared flag and the integer playerState. A
 * tap pauses or closes the screen, a long press offers to save the video, and the confirm button
 * returns the URL as a result.
 */
package com.renvizo.earlyEducation.codes.ui.activity._other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.AbstractProtocol;
import com.renvizo.earlyEducation.codes.protocol.VideoProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.StorageUtil;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.system.VideoManager;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;
import com.renvizo.earlyEducation.tool.util.ImageUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.io.FileNotFoundException;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.FileUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

/**
 * The activity is its own listener for every MediaPlayer callback, set in playVideo, and also for
 * gestures and surface lifecycle events.
 */
public class StreamingMediaPlayActivity extends BaseActivity
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        GestureDetector.OnGestureListener,
        SurfaceHolder.Callback
{
    private static class MediaPlayerCodes
    {
    }

    /**
     * Selects the branch taken in handleError; only PREPARE_FAILED also deletes the cached
     * download.
     */
    private enum EVideoError
    {
        ILLEGAL_STATE_WHILE_PREPARING,
        PREPARE_FAILED,
        DO_RETRY
    }

    /**
     * Set in onCreate from isStream, and switched to LOCAL_DATA after a successful download.
     */
    private enum EVideoPlayType
    {
        M3U8,
        LOCAL_DATA
    }

    /**
     * Every extra key is prefixed with the app package name, so the keys are distinct from extras
     * of other apps.
     */
    public static final String EXTRA_VIDEO_URL =
            SystemUtil.getAppPackageName() + ".streaming_activity.video_url";
    public static final String EXTRA_VIDEO_PREVIEW_PIC_URL =
            SystemUtil.getAppPackageName() + ".streaming_activity.video_pic_url";
    public static final String EXTRA_HLS_SUPPORTED =
            SystemUtil.getAppPackageName() + ".streaming_activity.hls_supported";
    public static final String EXTRA_PLAY_IMMEDIATELY =
            SystemUtil.getAppPackageName() + ".streaming_activity.play_immediately";
    public static final String EXTRA_USE_LOCAL_FILE =
            SystemUtil.getAppPackageName() + ".streaming_activity.use_local_file";
    public static final String EXTRA_SHOW_TOOL_BTN =
            SystemUtil.getAppPackageName() + ".streaming_activity.show_tool_btn";
	
	public static final String EXTRA_IS_STREAM = SystemUtil.getAppPackageName()
			+ ".streaming_activity.is_stream";
	
	/**
	 * Matched in onCreateDialog to build the save-video item dialog.
	 */
	private static final int IDD_SAVE_VIDEO_DIALOG_ID = 8;

    private SurfaceView surfaceView;
    private ImageView playButton;
    private ImageView previewPic;
    /**
     * Holds the reported video size, then the resized size computed in onVideoSizeChanged;
     * resetState sets both to 0.
     */
    private int videoWidth;
    private int videoHeight;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private String videoUrl;
    private String previewPicUrl;
    private boolean playImmediately;
    private boolean useLocalFile;
    private boolean showToolBtn;
    private boolean isStream;
    private GestureDetector gestureDetector;
    // -1 failed, 0 idle/stopped, 1 preparing, 2 playing, 3 paused
    private int playerState = 0;
    /**
     * True only when a long press actually paused a playing video; the save completion, the
     * download cancellation and the dialog cancel button resume playback and clear it.
     */
    private boolean resumeAfterSave = false;
    private final VideoManager videoManager = VideoManager.getInstance();
    /**
     * Set by onPrepared so that a later onVideoSizeChanged may start playback; resetState clears
     * it before each new attempt.
     */
    private boolean prepared = false;
    private EVideoPlayType playType = EVideoPlayType.LOCAL_DATA;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.streaming_media_activity);

        // When mInitViewFail is set, setup stops here, and onResume, onPause and onDestroy make
        // the same check so they never touch views that were never looked up.
        if (mInitViewFail) return;

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            videoUrl = extras.getString(EXTRA_VIDEO_URL);
            previewPicUrl = extras.getString(EXTRA_VIDEO_PREVIEW_PIC_URL);
            playImmediately = extras.getBoolean(EXTRA_PLAY_IMMEDIATELY, false);
            useLocalFile = extras.getBoolean(EXTRA_USE_LOCAL_FILE, false);
            showToolBtn = extras.getBoolean(EXTRA_SHOW_TOOL_BTN, false);
			isStream = extras.getBoolean(EXTRA_IS_STREAM, false);
            ktlog.error(videoUrl);
            ktlog.error(previewPicUrl);
        }
        // Missing extras also leave videoUrl null, so the activity closes before any player or
        // gesture setup.
        if (TextUtils.isEmpty(videoUrl))
        {
            finish();
            return;
        }
        // The activity is the gesture listener; onTouchEvent forwards every touch here.
        gestureDetector = new GestureDetector(this);
        playButton = (ImageView) findViewById(R.id.playButton);
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A paused player (state 3) is resumed in place; any other state rebuilds a new
                // player through playVideo.
                if (playerState == 3)
                {
                    startPlayer();
                    hideControls();
                }
                else
                {
                    playCurrentType();
                }
            }
        });
        previewPic = (ImageView) findViewById(R.id.preview_pic);
        // The preview stays visible until hideControls runs, which happens once preparation
        // completes or playback starts.
        ImageLoad.into(this, previewPic).setShrink(ImageShrink.ORIGINAL).setUrl(previewPicUrl).load();

        surfaceView = (SurfaceView) findViewById(R.id.surface);

        // A stream URL is marked M3U8, and playVideo then passes it to the player directly instead
        // of looking for a cached file.
        if (isStream)
		{
			playType = EVideoPlayType.M3U8;
		}
		else
		{
			playType = EVideoPlayType.LOCAL_DATA;
		}


        if (showToolBtn)
        {
            findViewById(R.id.ll_tools_layer).setVisibility(View.VISIBLE);
        }

		// The confirm button returns the video URL to the caller (see saveClickListener).
		findViewById(R.id.tv_sure_btn).setOnClickListener(saveClickListener);
    }

	@Override
	protected void initView() {

	}

	/**
	 * Returns an ImageEntry whose original and actual paths are both the video URL, serialized to
	 * JSON under DefineBaseActivity.EXTRA_STRING with RESULT_OK, then closes the activity.
	 */
	private View.OnClickListener saveClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			Intent data = new Intent();

			ImageEntry imageData = new ImageEntry();
			imageData.id2 = -1;
			imageData.originalPath = videoUrl;
			imageData.actualPath = videoUrl;

			data.putExtra(DefineBaseActivity.EXTRA_STRING, imageData.toJson());

			setResult(RESULT_OK, data);
			finish();
		}
	};

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mInitViewFail) return;
        // Runs on every resume because onPause released the player; surfaceCreated then decides
        // between autoplay and showing the play button.
        initSurface();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mInitViewFail) return;
        // After a pause the player is gone and playerState is 0, so a later tap on the play button
        // goes through playVideo instead of resuming.
        releasePlayer();
        resetState();
        showPlayControls();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mInitViewFail) return;
        releasePlayer();
        if (surfaceHolder != null)
        {
            surfaceHolder = null;
        }
        resetState();
    }

    /**
     * Registers this activity for surface events; playback cannot be shown until surfaceCreated
     * supplies a holder.
     */
    private void initSurface()
    {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me)
    {
        return gestureDetector.onTouchEvent(me);
    }

    /**
     * Shared failure handling: every branch shows the same play-failed toast, and they differ only
     * in the cleanup they do first.
     */
    private void handleError(EVideoError error)
    {
        switch (error)
        {
            case PREPARE_FAILED:
                if (useLocalFile)
                {
                    // no need to delete the passed in file
                }
                else
                {
                    // remove the cached video so it is downloaded again
                    videoManager.deleteFile(videoUrl);
                }
                KTToast.show(this, getString(R.string.common_play_fail), Toast.LENGTH_LONG);
                break;
            case ILLEGAL_STATE_WHILE_PREPARING:
			case DO_RETRY:
				   if (mediaPlayer != null) mediaPlayer.release();
				   KTToast.show(this, getString(R.string.common_play_fail), Toast.LENGTH_LONG);
                break;

            default:
                break;
        }
    }

    private void playCurrentType()
    {
		playVideo(playType);
    }

    /**
     * playVideo picks the source path. Direct URLs are used for local files and streams. Otherwise
     * the cached copy is used; when there is no cached copy, a download starts with playAfter true
     * and this method returns, and the download completion calls it again. Playback itself begins
     * only later, in onPrepared.
     */
    private void playVideo(EVideoPlayType type)
	{
        ktlog.info("playVideo mtype :" + playType);
		resetState();
		try
		{
            String videoPath;
            if (useLocalFile || isStream)
            {
                videoPath = videoUrl;
            }
            else
            {
                videoPath = videoManager.getExistingFilePath(videoUrl);
                if (videoPath == null)
                {
                    downloadVideo(true);
                    return;
                }
            }

            // Drops any earlier player first, so at most one MediaPlayer exists at a time;
            // playerState is 0 here.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            if (videoPath != null && videoPath.length() > 0)
			{
				// State 1 marks async preparation; onError uses it to tell a prepare failure from
				// a playback failure.
				playerState = 1;
				mediaPlayer.setDataSource(videoPath);
				// Uses the holder stored by surfaceCreated; it is null once surfaceDestroyed has
				// run.
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnInfoListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnVideoSizeChangedListener(this);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				// Returns at once; success arrives in onPrepared, and failure arrives in onError
				// while playerState is still 1.
				mediaPlayer.prepareAsync();
			}
		}
		catch (IllegalStateException e)
		{
			mediaPlayer.release();
			mediaPlayer = new MediaPlayer();
			handleError(EVideoError.ILLEGAL_STATE_WHILE_PREPARING);
		}
		catch (Exception ex)
		{
            if (mediaPlayer != null)
            {
                mediaPlayer.release();
            }
            ktlog.debug("mtype :" + playType);
			ktlog.logException("error: " + ex.getMessage(), ex);
			handleError(EVideoError.PREPARE_FAILED);
		}
	}

    /**
     * Pauses only in state 2 or 3 with a player that reports it is playing. The boolean tells
     * onSingleTapUp and onLongPress whether anything was paused.
     */
    private boolean pausePlayback()
    {
        if (isPlayerActive() && mediaPlayer.isPlaying())
        {
            try
            {
                mediaPlayer.pause();
                playerState = 3;
                return true;
            }
            catch (IllegalStateException e)
            {
                ktlog.logException("pause error: " + e.getMessage(), e);
            }
        }

        return false;
    }

    /**
     * Resumes only from state 3, that is, a pause made by pausePlayback.
     */
    private void resumePlayback()
    {
        if (playerState == 3 && mediaPlayer != null && !mediaPlayer.isPlaying())
        {
            try
            {
                mediaPlayer.start();
                playerState = 2;
            }
            catch (IllegalStateException e)
            {
                ktlog.logException("resume error: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Used by the play button while paused; it does nothing in states -1, 0 and 1.
     */
    private void startPlayer()
    {
        if (isPlayerActive() && !mediaPlayer.isPlaying())
        {
            try
            {
                mediaPlayer.start();
                playerState = 2;
            }
            catch (IllegalStateException e)
            {
                ktlog.logException("start error: " + e.getMessage(), e);
            }
        }
    }

	/**
	 * True only for states 2 and 3 with a non-null player; the idle, preparing and failed states
	 * all count as inactive.
	 */
	private boolean isPlayerActive()
	{
		return !(mediaPlayer == null || playerState == -1
				|| playerState == 0 || playerState == 1);
	}

    /**
     * reset can throw IllegalStateException in some player states; that is swallowed so that
     * release still runs. playerState returns to 0 only when a player existed.
     */
    private void releasePlayer()
	{
		if (mediaPlayer != null)
		{
			try
			{
				mediaPlayer.reset();
			}
			catch (IllegalStateException ignore)
			{
			}

			mediaPlayer.release();
			mediaPlayer = null;
			playerState = 0;
		}
	}

	// mark internal state variables as non active
	private void resetState()
	{
		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
	}

    /**
     * Starts the player unless it is already playing or there is no player.
     */
    private void startPlayerIfReady()
    {
        if (playerState != 2 && mediaPlayer != null)
        {
            hideControls();

            boolean playing = false;
            try
            {
                playing = mediaPlayer.isPlaying();
            }
            catch (Exception ex)
            {
                ktlog.logException(ex);
            }
            try
            {
                if (!playing)
                {
                    mediaPlayer.start();
                }
                // State 2 is set even when the player was already playing, so later calls skip
                // this block.
                playerState = 2;
            }
            catch (IllegalStateException ignore)
            {
                handleError(EVideoError.ILLEGAL_STATE_WHILE_PREPARING);
            }
        }
    }

	private void showPlayButton()
	{
		playButton.setVisibility(View.VISIBLE);
	}

    private void showPlayControls()
    {
        playButton.setVisibility(View.VISIBLE);
        previewPic.setVisibility(View.GONE);
    }

    private void hideControls()
    {
        playButton.setVisibility(View.GONE);
        previewPic.setVisibility(View.GONE);
    }

    /**
     * saveVideo runs the copy on a task thread. A null or empty path from createNewFilePath
     * throws, so the task fails and the default branch reports the failure. On completion, result
     * 0 reports the app directory, 50000 is silent, and any other result shows the failure toast.
     * In every case, a video paused by the long press is resumed afterwards.
     */
    private void saveVideo()
    {
        TaskUtil.TaskThread task = TaskUtil.startTask(new AbstractTask()
        {
            @Override
            public void execute() throws Exception
            {
                String path = videoManager.createNewFilePath(videoUrl);
                if (path != null && path.length() > 0)
                {
                    FileUtil.copyFile(path, videoManager.getExistingFilePath(videoUrl));
                }
                else
                {
                    throw new FileNotFoundException(path);
                }
            }
        }, new TaskUtil.ProtocolCompletion()
        {
            @Override
            public void onCompletion(int result, HztException e)
            {
                closeProgressBar();

                switch (result)
                {
                    case 0:
                        String path = StorageUtil.getHztAppDir();

                        Toast.makeText(StreamingMediaPlayActivity.this,
                                getString(R.string.video_saved, path), Toast.LENGTH_LONG).show();
                        break;
                    case 50000:
                        // cancelled
                        break;
                    default:
                        Toast.makeText(StreamingMediaPlayActivity.this, getString(R.string.video_save_failed),
                                Toast.LENGTH_LONG).show();
                }
                if (resumeAfterSave)
                {
                    resumePlayback();
                    resumeAfterSave = false;
                }
            }
        });

        // The task is registered and passed to the progress bar so that the activity can track it
        // while it runs.
        registerThread(task);
        startProgressBar(R.string.video_saving, task);
    }

    /**
     * Downloads the video through VideoProtocol with progress updates. On success, playAfter
     * chooses between playing and saving. Result 20008 shows the error's display message, 50000
     * means cancelled, and any other result goes to onException. The loading text differs:
     * video_loading for play and video_downloading for save.
     */
    private void downloadVideo(final boolean playAfter)
    {
        DownloadProgressListener pl = new DownloadProgressListener();
        TaskUtil.TaskThread task = TaskUtil.startTask(new VideoProtocol(videoUrl, pl), new TaskUtil.ProtocolCompletion()
        {
            @Override
            public void onCompletion(int result, HztException e)
            {
                closeProgressLayer();
                
                switch (result)
                {
                    case 0:
                        // The file is now cached, so the play type switches to LOCAL_DATA.
                        playType = EVideoPlayType.LOCAL_DATA;
                        if (playAfter)
                        {
                            playVideo(playType);
                        }
                        else
                        {
                            saveVideo();
                        }
                        break;
                	case 20008:
                        Toast.makeText(StreamingMediaPlayActivity.this,
                                e.getDisplayMessage(), Toast.LENGTH_LONG).show();
                		break;
                	case 50000:
                        // cancelled
                        if (!playAfter && resumeAfterSave)
                        {
                            resumePlayback();
                            resumeAfterSave = false;
                        }
                		break;
                    default:
                        onException(result, e, -1);
                }
            }
        });

        registerThread(task);
        showProgressLayer(getString(playAfter ? R.string.video_loading : R.string.video_downloading));
    }

    @Override
    public Dialog onCreateDialog(int id)
    {
        // Item 0 saves from the cache or downloads first; the cancel button resumes playback that
        // the long press paused.
        if (id == IDD_SAVE_VIDEO_DIALOG_ID)
        {
            return new AlertDialog.Builder(this).setItems(R.array.video_dialog,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (which == 0)
                            {
                                if (videoManager.getExistingFilePath(videoUrl) != null)
                                {
                                    saveVideo();
                                }
                                else
                                {
                                    downloadVideo(false);
                                }
                            }

                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (resumeAfterSave)
                    {
                        resumePlayback();
                        resumeAfterSave = false;
                    }
                    dialog.dismiss();
                }
            }).create();
        }
        
        return super.onCreateDialog(id);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent)
    {
        ktlog.info("onBufferingUpdate percent:" + percent);
    }

    /**
     * The player is released instead of kept, so the next play tap (state 0, not 3) builds a new
     * one through playVideo.
     */
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        ktlog.info("onCompletion called");
        playerState = 0;
        releasePlayer();
        showPlayButton();
    }

    /**
     * Fits the surface to the video. calculateResizedSize writes the target width and height into
     * sizes. That size becomes both the layout size and the fixed buffer size. A 0 width or
     * height, meaning the size is not yet known, skips resizing but can still start playback.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
        if (mp == null)
		{
			return;
		}

        videoWidth = width;
        videoHeight = height;
        ktlog.info("onVideoSizeChanged mVideoHeight:" + videoHeight + " mVideoWidth:" + videoWidth);
		SurfaceHolder surfaceHolder;
		
		if (videoHeight > 0 && videoWidth > 0)
		{
			int[] sizes = new int[2];
			ImageUtil.calculateResizedSize(videoWidth, videoHeight, sizes);
			RelativeLayout.LayoutParams layoutParams = 
					(RelativeLayout.LayoutParams) surfaceView.getLayoutParams();

			videoWidth = layoutParams.width = sizes[0];
			videoHeight = layoutParams.height = sizes[1];
			surfaceView.setLayoutParams(layoutParams);
			// surfaceHolder may be null after surfaceDestroyed; ensureSurfaceHolder falls back to
			// the view's holder.
			surfaceHolder = ensureSurfaceHolder();
			if (surfaceHolder == null)
			{
				// avoid calling setFixedSize on a null surfaceHolder
				initSurface();
				handleError(EVideoError.DO_RETRY);
				return;
			}
			surfaceHolder.setFixedSize(videoWidth, videoHeight);
		}

        if (prepared)
        {
            startPlayerIfReady();
        }
    }

    /**
     * Hides the play button and preview, records readiness, and starts playback.
     */
    @Override
    public void onPrepared(MediaPlayer player)
    {
        ktlog.info("onPrepared called");

		hideControls();

        prepared = true;

        if (prepared)
        {
            startPlayerIfReady();
        }
    }

    /**
     * In state 1 the error is a prepare failure; it is handled and true is returned. Any other
     * state marks the player failed (-1), releases it, and returns false, which tells MediaPlayer
     * the error was not handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int mediaPlayerError, int extra)
    {
        ktlog.info("media player onError called what " + mediaPlayerError);
        ktlog.error("VIDEO_PLAY_FAILED " + playType.toString() + "what: " + mediaPlayerError + ", extra: " + extra);
        switch (playerState)
        {
			case 1:
				playerState = -1;
				handleError(EVideoError.PREPARE_FAILED);
				break;
			default:
				// play failed
				playerState = -1;
				KTToast.showResource(this,R.string.common_play_fail);
				releasePlayer();
				resetState();
				return false;
        }
        return true;
    }
    
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
    	ktlog.info("media player onInfo called what " + what);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    /**
     * A tap pauses a playing video and shows the play button; in every other case, including while
     * paused or preparing, the tap closes the activity.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        if (pausePlayback())
        {
            showPlayControls();
        }
        else
        {
            finish();
        }

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    /**
     * Long press offers saving only for non-local videos while the activity is showing. It pauses
     * first and remembers whether it paused, so the video can be resumed later.
     */
    @Override
    public void onLongPress(MotionEvent e)
    {
		if (useLocalFile || !isShowing())
		{
			return;
		}

		resumeAfterSave = pausePlayback();
        AppDialogHelper.createDialog(this, getString(R.string.video_save),
                getString(R.string.photo_view_save_original),R.string.app_cancel, R.string.app_ok, which ->
                {
                    onSaveVideoConfirmed(which);
                }).show();
    }

    private void onSaveVideoConfirmed(int i) {
		// Only the positive button starts the save, downloading first when not cached; any other button value does nothing.
		if (i == DialogInterface.BUTTON_POSITIVE)
		{
			if (videoManager.getExistingFilePath(videoUrl) != null)
			{
				saveVideo();
			}
			else
			{
				downloadVideo(false);
			}
		}
	}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    /**
     * Falls back to the view's holder when the stored one has been cleared.
     */
    private SurfaceHolder ensureSurfaceHolder()
	{
		if (surfaceHolder == null)
		{
			surfaceHolder = surfaceView.getHolder();
		}
		return surfaceHolder;
	}

    /**
     * Called after initSurface registers the callback. It stores the holder that playVideo passes
     * to setDisplay, then autoplays or waits for the play button.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        ktlog.info("surfaceCreated called mtype：" + playType);
        surfaceHolder = holder;
		if (playImmediately)
		{
			playCurrentType();
		}
		else
		{
			showPlayButton();
		}
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        ktlog.info("surfaceChanged called width" + width + "height" + height);
    }

    /**
     * The player's display surface is gone, so the player is released and the next playback starts
     * fresh.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        ktlog.info("surfaceDestroyed  called");
        surfaceHolder = null;
        releasePlayer();
        resetState();
    }

    /**
     * Forwards download progress to the progress bar only while the activity is showing.
     */
    private class DownloadProgressListener implements AbstractProtocol.ProgressListener
    {
        @Override
        public void onProgress(int progress)
        {
        	if (isShowing())
        	{	
        		setProgressBarProgress(progress);
        	}
        }
    }
}
