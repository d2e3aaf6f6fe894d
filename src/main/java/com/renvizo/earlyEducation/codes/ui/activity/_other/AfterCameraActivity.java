/*
 * Previews a photo or video that was just captured, then lets the user keep it, discard it, or, in
 * delete mode, ask the caller to delete it. The launching intent supplies the media type, the file
 * path, the delete-mode flag and the hide-buttons flag. initViews reads these to choose which
 * views and buttons appear. The video position is recorded in onPause and onSaveInstanceState, and
 * resumePlayback seeks back to it. Taps reach onSingleTapUp through the GestureDetector, and
 * MediaPlayer callbacks rewind the video on completion or close the screen on error.
 */
package com.renvizo.earlyEducation.codes.ui.activity._other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.tool.ctmView.CustomerVideoView;
import com.renvizo.earlyEducation.tool.util.ImageUtil;
import com.renvizo.earlyEducation.tool.util.SystemUtil;
import com.renvizo.earlyEducation.tool.util.VideoUtil;

import kt.api.tools.utils.FileUtil;
import kt.api.ui.Logger.ktlog;

public class AfterCameraActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, GestureDetector.OnGestureListener {

    /**
     * Holds TYPE_CAMERA or TYPE_VIDEO. It stays 0 when there are no extras, so neither preview
     * branch in initViews runs. The done, tap and completion handlers treat any value other than
     * TYPE_CAMERA as video.
     */
    private int type = 0;
    /**
     * Key for the playback position in milliseconds, read back in both onCreate and
     * onRestoreInstanceState.
     */
    public static final String STATE_VIDEO_PLAYING_POSITION = "state_afterCameraActivity_video_playing_position";
    public static final String STATE_IS_PLAYING_VIDEO = "state_afterCameraActivity_is_playing_video";

    public static final String EXTRA_HIDE_ALL_BTN = "extra.hide.all.button";

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_VIDEO = 2;
    private boolean playingFlag = false;
    private String photoPath, videoPath;
    private ImageView picView, playButton;
    private GestureDetector gestureDetector;
    private CustomerVideoView videoView;
    private boolean deleteMode;
    /**
     * A value of -1 or 0 means no seek is pending. resumePlayback seeks only for values above 0
     * and then resets this to -1. For example, if onPause records 4200, the next onResume seeks to
     * 4200 and clears the value.
     */
    private int playingPosition = -1;
    private boolean hideAllButtons = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_camera);

        // When mInitViewFail is set, this returns before any view is looked up, so onResume and
        // onPause return early for the same reason.
        if (mInitViewFail) {
            return;
        }

        // 得到传递过来的type，1是拍照，2是拍摄
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt gives 0 when the key is absent, which leaves the type unset.
            type = b.getInt(EXTRA_TYPE);

            // 界面上变成删除没有确定返回键
            deleteMode = b.getBoolean(EXTRA_FLAG, false);

            // 隐藏所有按钮
            hideAllButtons = b.getBoolean(AfterCameraActivity.EXTRA_HIDE_ALL_BTN, false);

            if (type == TYPE_CAMERA) {
                photoPath = b.getString(EXTRA_STRING);
            } else if (type == TYPE_VIDEO) {
                videoPath = b.getString(EXTRA_STRING);
            }
        }

        // Must run before the restore below, because resumePlayback uses videoView and playButton.
        initViews();
        if (savedInstanceState != null) {
            playingPosition = savedInstanceState.getInt(STATE_VIDEO_PLAYING_POSITION, 0);
            resumePlayback();
        }
    }

    /**
     * 后退键时候停止播放
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the video so its audio does not go on after the screen closes.
        videoView.stopPlayback();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInitViewFail) {
            return;
        }
        ktlog.debug("mt", "position onResume:" + playingPosition);
        resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mInitViewFail) {
            return;
        }
        ktlog.debug("mt", "position onPause:" + videoView.getCurrentPosition());
        // Records where playback stood so the next onResume can seek back to it.
        playingPosition = videoView.getCurrentPosition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This handler does not check mInitViewFail, so it relies on initViews having assigned
        // videoView.
        outState.putInt(STATE_VIDEO_PLAYING_POSITION, videoView.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }


    private void resumePlayback() {
        if (null != videoView) {
            // After seeking, playback is not restarted, so the play button is shown and the user
            // must tap to continue.
            if (playingPosition > 0) {
                videoView.seekTo(playingPosition);
                playingPosition = -1;
                playButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate. It seeks again and resets playingPosition to -1, so the following
        // onResume does not seek a second time.
        playingPosition = savedInstanceState.getInt(STATE_VIDEO_PLAYING_POSITION, 0);
        resumePlayback();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        picView = (ImageView) this.findViewById(R.id.pic_view);
        videoView = (CustomerVideoView) this.findViewById(R.id.videoView);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // The activity is its own gesture listener, and onTouchEvent feeds every touch to this
        // detector.
        gestureDetector = new GestureDetector(this);
        // Delete mode replaces the choose layout with the delete layout, so cancel and done are
        // never wired.
        if (deleteMode) {
            findViewById(R.id.video_choose_layout).setVisibility(View.GONE);
            findViewById(R.id.delete_layout).setVisibility(View.VISIBLE);
            //删除
            ((Button) findViewById(R.id.delete_photo)).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (type == TYPE_VIDEO) {
                        videoView.stopPlayback();
                    }
                    Intent i = new Intent();
                    // The caller receives RESULT_OK with this flag set to true and is expected to
                    // act on it.
                    i.putExtra(EXTRA_FLAG, true);
                    setResult(RESULT_OK, i);
                    finish();
                }

            });
        } else { //未删除
            // 取消
            ((Button) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 取消之后删除这个文件
                    if (type == TYPE_CAMERA) {
                        FileUtil.deleteFile(photoPath);
                        ImageUtil.removeFromAlbum(photoPath);
                    } else if (type == TYPE_VIDEO) {
                        FileUtil.deleteFile(videoPath);
                        videoView.stopPlayback();
                    }
                    finish();
                }
            });
            // 完成
            ((Button) findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent i = new Intent();
                    // Returns the path together with its type so the caller can tell a photo from
                    // a video.
                    if (type == TYPE_CAMERA) {
                        i.putExtra(EXTRA_STRING, photoPath);
                        i.putExtra(EXTRA_TYPE, TYPE_CAMERA);
                    } else {
                        i.putExtra(EXTRA_STRING, videoPath);
                        i.putExtra(EXTRA_TYPE, TYPE_VIDEO);
                        videoView.stopPlayback();
                    }
                    setResult(RESULT_OK, i);
                    finish();
                }
            });
        }
        // 播放
        playButton = (ImageView) findViewById(R.id.play_button);
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles playback. The thumbnail is hidden once playing starts and is not shown
                // again by pausing.
                if (!videoView.isPlaying()) {
                    videoView.start();
                    picView.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                } else {
                    videoView.pause();
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        });

        if (type == TYPE_CAMERA) {
            Bitmap bm = null;
            try {
                // The photo is scaled against the screen width. A load failure is ignored, and the
                // picture view is still shown, possibly empty.
                bm = ImageUtil.loadScaledBitmap(photoPath,
                        getResources().getDisplayMetrics().widthPixels,
                        ImageUtil.ImageSizeType.MAX_SIZE);
                picView.setImageBitmap(bm);
            } catch (Exception e) {

            }
            picView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        } else if (type == TYPE_VIDEO) {
            Bitmap bm = null;
            // A thumbnail is taken only when SystemUtil.isGingerbreadMr1OrLater returns true.
            // Otherwise bm stays null and the picture view is hidden, leaving the video view
            // visible.
            if (SystemUtil.isGingerbreadMr1OrLater()) {
                bm = VideoUtil.getVideoThumbnail(videoPath, true);
            }
            if (bm == null) {
                picView.setVisibility(View.GONE);
            } else {
                picView.setImageBitmap(bm);
                picView.setVisibility(View.VISIBLE);
            }
            videoView.setVideoPath(videoPath);
            videoView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
        }
        // Applied after either mode has set its layout, so both layouts end up hidden and only the
        // preview and the play control remain.
        if (hideAllButtons) {
            findViewById(R.id.video_choose_layout).setVisibility(View.GONE);
            findViewById(R.id.delete_layout).setVisibility(View.GONE);

        }
    }

    //*********************************************************
    // **************************手势处理*******************************************************
    //*********************************************************
    public boolean onTouchEvent(MotionEvent event) {
        // Only onSingleTapUp acts on gestures; the other callbacks return false or do nothing.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * 轻触屏幕切换效果,如果是视频的话按一下为播放或暂停
     */
    public boolean onSingleTapUp(MotionEvent e) {
        // For a photo, a tap just makes sure the picture is showing. For a video, it toggles play
        // and pause the same way the play button does.
        if (type == TYPE_CAMERA) {
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            picView.setVisibility(View.VISIBLE);
        } else {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                picView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }
        }
        return false;
    }

    // *********************************************************
    // **************************Media*******************************************************
    // *********************************************************
    public void onCompletion(MediaPlayer mp) {
        if (type == TYPE_CAMERA) {
            playButton.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            picView.setVisibility(View.VISIBLE);
        } else {
            // Rewinds to 1 ms and shows the play button so the video can be replayed. The
            // thumbnail stays hidden.
            videoView.seekTo(1);
            picView.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }

    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        ktlog.debug("aftercamera", "MediaPlayer  onError" + what);
        // For these two codes the screen closes, and returning true marks the error as handled.
        // For other codes, false is returned, which lets MediaPlayer go on to call onCompletion.
        if (what == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK || what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            finish();
            return true;
        }
        return false;
    }
}
