/*
 * Plays one video from a routed URL in a VideoView and returns playback progress to the caller.
 * onCreate checks the URL, wires the player listeners and starts playback. onPause and onResume
 * save and restore the position and stop or restart a 500 ms progress timer. The listeners move
 * playState between INITIAL, BUFFERING, PLAYING, PAUSE and END, and the timer counts only while it
 * is PLAYING. A back press copies the current position into playInfo and returns it as the
 * activity result under EXTRA_PLAY_INFO.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.PlayInfo;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActCourseVideoPlayBinding;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.Timer;
import java.util.TimerTask;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActCourseVideoPlay extends BaseDataBindingActivity<ActCourseVideoPlayBinding> {

    public static final String EXTRA_PLAY_INFO = "video.playInfo";

    /**
     * Routed fields are filled from the extras whose keys ActCourseVideoPlayHelper writes;
     * position is the start offset in milliseconds that is passed to seekTo.
     */
    @RouterField("url")
    private String url;

    @RouterField("position")
    private int position;

    @RouterField("dataId")
    private String dataId;

    @RouterField("title")
    private String title4;

    private MediaController mediaController;

    /**
     * Stays INITIAL until an info event, a pause or completion changes it; onPrepared relies on
     * this to post the play notification only before any such change.
     */
    private MediaState playState = MediaState.INITIAL;

    private Timer progressTimer;

    private TimerTask progressTask;

    private PlayInfo playInfo = new PlayInfo();

    private enum MediaState {
        INITIAL,
        PLAYING,
        BUFFERING,
        PAUSE,
        END
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_video_play;
    }

    private MediaPlayer.OnCompletionListener onCompletionListener = mp -> onPlaybackCompleted(mp);

    private MediaPlayer.OnInfoListener onInfoListener = (mp, what, extra) -> onInfo(mp, what, extra);

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            ktlog.debug("mediaPlayer onPrepared");

            binding.tvLoading.setText("loading..");
            binding.tvLoading.setVisibility(View.GONE);

            // Posts NK_PLAY_VIDEO with dataId only when playState is still INITIAL and an id was
            // routed.
            if (playState == MediaState.INITIAL && !CheckUtils.isEmpty(dataId)) {
                NotificationManager.getInstance().post(NKey.NK_PLAY_VIDEO, dataId);
            }

            mp.setOnInfoListener(onInfoListener);

            playInfo.durationSec = mp.getDuration();

            // Resumes from the routed offset unless it equals the full duration: position 120000
            // in a 600000 ms video seeks to 120000, while position 600000 starts from 0.
            if (position > 0 && position != mp.getDuration()) {
                binding.videoView.seekTo(position);
            }
        }
    };


    private MediaPlayer.OnErrorListener onErrorListener = (mp, what, extra) -> onError(mp, what, extra);

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.createWithColor(this, binding.toolbar, R.color.black).setBackPressButton().clearHeaderBackground();
        if (!CheckUtils.isEmpty(title4)) {
            toolbarHelper.setCenterText(title4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (CheckUtils.isEmpty(url)) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }

        initView();
        initVideoView();
        startPlayback();
    }

    private void initVideoView() {
        mediaController = new MediaController(this, false);
        binding.videoView.setMediaController(mediaController);

        binding.videoView.setOnPreparedListener(onPreparedListener);
        binding.videoView.setOnCompletionListener(onCompletionListener);
        binding.videoView.setOnErrorListener(onErrorListener);

        // accumulateSec starts at the routed offset, so the result still carries it if back is
        // pressed before a current position can be read.
        playInfo.accumulateSec = position;
    }

    private void startProgressTimer() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (playState == MediaState.PLAYING) {
                    // Adds 500 on each 500 ms tick only while PLAYING, so time spent buffering,
                    // paused or ended is not counted.
                    playInfo.positionSec += 500;
                }
            }
        };
        // A new Timer is created on each resume because a cancelled java.util.Timer cannot
        // schedule tasks again.
        progressTimer = new Timer();
        progressTimer.schedule(progressTask, 0, 500);
    }

    private void stopProgressTimer() {
        progressTask.cancel();
        progressTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing first captures the position that resumePlayback later seeks back to.
        pausePlayback();
        stopProgressTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume playState is still INITIAL, so resumePlayback does nothing and the
        // playback started in onCreate continues.
        resumePlayback();
        startProgressTimer();
    }

    @Override
    public void onBackPressed() {
        // Falls back to the routed position if reading the player fails; a result of 0 or less
        // leaves accumulateSec unchanged.
        int newPosition = position;
        try {
            newPosition = binding.videoView.getCurrentPosition();
        } catch (Exception ex) {
            ktlog.logException(ex);
        }
        if (newPosition > 0) {
            playInfo.accumulateSec = newPosition;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_PLAY_INFO, playInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        binding.videoView.stopPlayback();
    }

    private void startPlayback() {
        binding.videoView.setVideoURI(Uri.parse(url));
        binding.videoView.start();
    }

    private void pausePlayback() {
        if (binding.videoView.isPlaying()) {
            position = binding.videoView.getCurrentPosition();
            binding.videoView.pause();
            playState = MediaState.PAUSE;
        }
    }

    private void resumePlayback() {
        // Only a pause recorded by pausePlayback is resumed; any other state leaves the player as
        // it is.
        if (playState == MediaState.PAUSE) {
            playState = MediaState.PLAYING;
            binding.videoView.start();

            if (position > 0) {
                binding.videoView.seekTo(position);
            }
        }
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        ktlog.debug("mediaPlayer onCompletion");

        playState = MediaState.END;
        playInfo.positionSec = mp.getDuration();
        // A show timeout of 0 keeps the controller on screen until it is hidden.
        mediaController.show(0);
    }

    private boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean isBufferStart = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
        boolean isBufferEnd = what == MediaPlayer.MEDIA_INFO_BUFFERING_END;
        ktlog.debug("mediaPlayer onInfo, what=" + what + " isBufferStart=" + isBufferStart + " isBufferEnd=" + isBufferEnd + " isPlaying=" + mp.isPlaying());

        if (isBufferStart) {
            playState = MediaState.BUFFERING;
        } else if (isBufferEnd) {
            updatePlayState(mp);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            updatePlayState(mp);
            mediaController.show(3000);
        }
        // Returning false reports the event as not handled.
        return false;
    }

    private void updatePlayState(MediaPlayer mp) {
        if (mp.isPlaying()) {
            playState = MediaState.PLAYING;
        } else {
            playState = MediaState.PAUSE;
        }
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        ktlog.debug("mediaPlayer onError, i = " + what + ", i1 = " + extra);
        binding.tvLoading.setText("Error!!!" + "(" + what + "," + extra + ")");
        binding.tvLoading.setVisibility(View.VISIBLE);
        // Returning true marks the error as handled, so the VideoView does not also call the
        // completion listener, and the error codes stay visible in tvLoading.
        return true;
    }
}
