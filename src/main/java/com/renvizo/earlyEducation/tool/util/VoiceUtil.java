/*
 * Plays one voice clip at a time through a single MediaPlayer whose lifecycle is tracked in
 * playerState. play and playFrom record the source, listener and Activity. A remote URL is played
 * from the AudioManager cache; when it is not cached, it is downloaded first and then replayed.
 * startOrPrepare moves the player forward from whatever state it is in, and MediaCallBacks react
 * to prepared, completion and error events. Every state change goes through setState, which
 * notifies the listener and posts messages to playHandler, which polls progress on the main thread
 * while playing. A phone-state listener pauses playback during a call and resumes it when the call
 * ends.
 */
package com.renvizo.earlyEducation.tool.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.AbstractProtocol;
import com.renvizo.earlyEducation.codes.protocol.AudioProtocol;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ToolManager;
import com.renvizo.earlyEducation.tool.ctmView.KMediaController;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.net.NetworkUtils;
import com.renvizo.earlyEducation.tool.system.AudioManager;

import java.io.IOException;

import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

//录音播放工具
public class VoiceUtil {

    private Context context;
    private Activity activity;
    private MediaCallBacks mediaCallbacks;

    /**
     * Source given to playFrom; cachedPath is the path actually handed to MediaPlayer, null while
     * a remote file has not been downloaded.
     */
    private String mediaPath = null;
    private String cachedPath;
    /**
     * Last buffering percentage, checked on completion to judge whether a stream stopped early.
     */
    private int bufferPercent;
    private String voiceId;
    private KTToast toast = null;

    private MediaPlayer mediaPlayer = null;
    private boolean released = false;
    /**
     * Set from isTemporaryFile; when true, the path is played directly without looking it up in
     * the cache.
     */
    private boolean skipCache = false;

    private EPlayerState playerState = EPlayerState.EMPTY;
    private VoicePlayingStatusChangedListener statusListener = null;

    public VoiceUtil() {
        initCallbacks();
    }

    private void initCallbacks() {
        mediaCallbacks = new MediaCallBacks();
    }

    public static class OnPlayerStateChangeListener implements KMediaController.OnStateChangeListener {

        private ImageView iconView;
        private TextView timeText;
        private int totalSeconds;
        private int playIconRes;
        private int pauseIconRes;

        public OnPlayerStateChangeListener(ImageView iconView, TextView timeText, int totalSeconds, int playIconRes, int pauseIconRes) {
            this.iconView = iconView;
            this.timeText = timeText;
            this.totalSeconds = totalSeconds;
            this.playIconRes = playIconRes;
            this.pauseIconRes = pauseIconRes;
        }

        @Override
        public void onStateChanged(boolean isPlaying, long totalTime) {
            if (isPlaying) {
                iconView.setImageResource(playIconRes);
                // totalTime is elapsed milliseconds; with totalSeconds 10 and totalTime 3500,
                // integer division gives 3 and the text shows 7''.
                long leftTimes = totalSeconds - totalTime / 1000;
                timeText.setText(leftTimes + "''");
            } else {
                iconView.setImageResource(pauseIconRes);
                timeText.setText(totalSeconds + "''");
            }

        }
    }

    //主线程处理播放过程及后续操作
    private Handler playHandler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            // msg.what carries an EPlayerState code, so only codes posted through sendStateMessage
            // are expected here.
            EPlayerState state = EPlayerState.fromCode(msg.what);

            switch(state) {
                case STARTED:
                    // STARTED starts the polling loop; each PLAYING message reposts itself, giving
                    // a progress callback about every 33 ms.
                    sendStateMessage(EPlayerState.PLAYING);
                    break;
                case PLAYING:
                    if(isPlaying()) {
                        if(statusListener != null) {
                            statusListener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                        }
                    }
                    sendStateMessage(EPlayerState.PLAYING);
                    break;
                case COMPLETED:
                case PAUSED:
                case ERROR:
                    // Removing the pending PLAYING message is what ends the polling loop.
                    removeMessages(EPlayerState.PLAYING.getCode());
                    break;
            }
        }
    };

    public interface VoicePlayingStatusChangedListener {
        void onPreparing();
        void onProgress(int currPosi, int totalDura);
        void onError2();
        void onPlaying();
        void onPaused();
        void onCompleted();
    }

    public static abstract class VoicePlayingStatusChangedAdapter implements VoicePlayingStatusChangedListener {
        @Override
        public void onPreparing() {
        }

        @Override
        public void onProgress(int currPosi, int totalDura) {
        }

        @Override
        public void onError2() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onCompleted() {
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Resuming goes through startOrPrepare, which restarts only from a paused,
                // prepared or completed state.
                case TelephonyManager.CALL_STATE_IDLE:  // 电话停止，继续播放
                    startOrPrepare();
                    break;

                case TelephonyManager.CALL_STATE_RINGING: // 电话接入，停止播放.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pausePlayer();
                    break;
            }
        }
    };

    public boolean isPlaying() {
        // STARTED counts as playing even before MediaPlayer itself reports playback.
        if(playerState == EPlayerState.STARTED) {
            return true;
        } else if(mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }

        return false;
    }

    /*是否为本地文件，不是的话需要下载*/
    private boolean isLocalSource(String path) {
        // Any path not beginning with "http", including https URLs being excluded, is treated as a
        // file already on the device.
        return !path.startsWith("http");
    }

    // 播放入口
    public void play(Activity context, String path, boolean prepareNow,
                             String voiceId, VoicePlayingStatusChangedListener listener) {
        // Always plays through the cache rather than as a temporary file.
        playFrom(context, path, prepareNow, voiceId, listener, false);
    }

    // 播放入口
    public void playFrom(Activity context, String path, boolean prepareNow,
                         String voiceId, VoicePlayingStatusChangedListener listener, boolean isTemporaryFile) {
        skipCache = isTemporaryFile;

        // 资源路径判断
        if(path == null || path.length() <= 0) {
            if(statusListener != null) {
                statusListener.onCompleted();
            }

            return;
        }

        // 语音对象ID判断
        if(voiceId == null || voiceId.length() <= 0) {
            if(statusListener != null) {
                statusListener.onCompleted();
            }

            return;
        }

        if(isPlaying()) {
            // A clip already playing is reset and its listener told it completed before the new
            // listener replaces it.
            resetPlayer();

            if(statusListener != null) {
                statusListener.onCompleted();
            }
        }

        statusListener = listener;
        activity = context;
        this.context = activity;
        mediaPath = path;
        this.voiceId = voiceId;

        if(isLocalSource(mediaPath) || isTemporaryFile) {
            cachedPath = mediaPath;
        } else {
            cachedPath = AudioManager.getInstance().getExistingFilePath(mediaPath);
        }

        // When prepareNow is true, only the source is stored; a later startOrPrepare call uses the
        // stored cachedPath.
        if(!prepareNow) {
            preparePlayback();
        }
    }

    //准备播放
    private void preparePlayback() {
        if(isLocalSource(mediaPath) || skipCache) {
            cachedPath = mediaPath;
        } else {
            cachedPath = AudioManager.getInstance().getExistingFilePath(mediaPath);
            if(cachedPath == null) {//音频文件不存在，直接下载
                // Playback resumes from onSucceed of the download, which calls replayCurrent.
                downloadAudio(mediaPath);
                return;
            }
        }

        startOrPrepare();
    }

    //下载音频文件
    private void downloadAudio(String path) {
        TaskPoolCallback listener = new TaskPoolCallback() {

            @Override
            public boolean onFailed(int tokenNumber, HztException e) {
                if(statusListener != null) {
                    statusListener.onError2();
                }
                return false;
            }

            @Override
            public void onSucceed(Object carry) {
                // By now the file should be in the cache, so replaying goes through
                // preparePlayback again and finds it.
                replayCurrent();
            }
        };

        AbstractProtocol.ProgressListener pro = new AbstractProtocol.ProgressListener() {
            @Override
            public void onProgress(int percent) {
            }
        };

        TaskPoolManager.execute(new AudioProtocol(path, pro), this.activity, listener);
    }

    //重新开始播放
    private void replayCurrent() {
        // Passes prepareNow false so preparation starts at once, and reuses the current listener
        // so it keeps receiving callbacks.
        play(this.activity, mediaPath, false, voiceId, statusListener);
    }

    //停止播放
    public void stop() {
        // Runs before the fields are cleared because the listener callbacks fired inside
        // resetPlayer still use them.
        resetPlayer();
        if(context != null) {
            unregisterPhoneListener();
        }
        mediaPath = null;
        cachedPath = null;
        voiceId = null;

        if(statusListener != null) {
            statusListener.onCompleted();
        }

        statusListener = null;
        activity = null;
        context = null;
    }

    private void sendStateMessage(EPlayerState state) {
        // Dropping the pending message with the same code first keeps at most one of each code
        // queued.
        playHandler.removeMessages(state.getCode());
        playHandler.sendEmptyMessageDelayed(state.getCode(), 33);
    }

    //提示播放失败
    private void showPlayFailToast() {
        Toast.makeText(context, R.string.voice_play_fail, Toast.LENGTH_SHORT).show();
    }

    private void setDataSource(String path) {//设置音频源
        // Ensures a MediaPlayer exists in the idle state before setDataSource, creating one if
        // needed.
        resetPlayer();

        try {
            mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this.context, Uri.parse(path));
            setState(EPlayerState.INITIALIZED);
        } catch (IOException e) {
            Toast.makeText(this.context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            // After a failure the player is released and state becomes EMPTY, so the following
            // prepareAsyncPlayer returns without acting.
            releasePlayer();
            e.printStackTrace();
        } catch (IllegalStateException | SecurityException e) {
            Toast.makeText(this.context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            releasePlayer();
        }
    }

    private void startOrPrepare() {//准备音频资源
        // Walks the lifecycle forward one stage: without a data source it loads cachedPath and
        // prepares; if initialized it prepares; otherwise it tries to start.
        if(playerState == EPlayerState.EMPTY || playerState == EPlayerState.IDLE ||
                playerState == EPlayerState.ERROR) {
            if(cachedPath != null) {
                setDataSource(cachedPath);
                prepareAsyncPlayer();
            }
        } else if(playerState == EPlayerState.INITIALIZED) {
            prepareAsyncPlayer();
        } else if(playerState == EPlayerState.PREPARED ||
                playerState == EPlayerState.PAUSED || playerState == EPlayerState.COMPLETED
                || playerState == EPlayerState.PREPARING) {
            // In the PREPARING case startPlayer's own guard returns early; onPrepared starts
            // playback once preparation finishes.
            startPlayer();
        }
    }

    private void prepareAsyncPlayer() {
        // prepareAsync is valid only after a data source is set, so any other state is ignored.
        if(playerState != EPlayerState.INITIALIZED) {
            return;
        }

        try {
            mediaPlayer.prepareAsync();
            setState(EPlayerState.PREPARING);
        } catch (IllegalStateException e) {
            Toast.makeText(this.context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            releasePlayer();
            ktlog.logException(e);
        }
    }

    //开始播放
    private void startPlayer()  {
        ktlog.debug("Player starting");

        // Only PREPARED, PAUSED and COMPLETED may start; other states return without change.
        if(mediaPlayer == null ||
                (playerState != EPlayerState.PREPARED && playerState != EPlayerState.PAUSED &&
                        playerState != EPlayerState.COMPLETED)) {
            return;
        }

        try {
            // The call listener is registered just before each start, so an incoming call can
            // pause this clip.
            registerPhoneListener();
            mediaPlayer.start();
            setState(EPlayerState.STARTED);
        } catch (IllegalStateException e) {
            Toast.makeText(this.context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            releasePlayer();
            ktlog.logException(e);
        }
    }

    private void pausePlayer() {
        ktlog.debug("Player pausing");

        if(mediaPlayer == null || playerState != EPlayerState.STARTED) {
            return;
        }

        try {
            mediaPlayer.pause();
            setState(EPlayerState.PAUSED);
        } catch (IllegalStateException e) {
            Toast.makeText(this.context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            releasePlayer();
            ktlog.logException(e);
        }
    }

    //加载生命周期管理
    private void setState(EPlayerState state) {
        playerState = state;

        // 按EPlayerState的序号分发
        switch(playerState.ordinal()) {
            case 3:
            case 4:
                sendStateMessage(EPlayerState.PLAYING);

                if(statusListener!=null) {
                    statusListener.onPlaying();
                }
                break;
            case 6://播放停止
                sendStateMessage(EPlayerState.PAUSED);

                if(statusListener!=null) {
                    statusListener.onPaused();
                }
                break;
            case 7://播放停止
                sendStateMessage(EPlayerState.COMPLETED);

                if(statusListener!=null) {
                    statusListener.onCompleted();
                }
                break;
            case 9://播放停止
                sendStateMessage(EPlayerState.ERROR);

                if(statusListener != null) {
                    statusListener.onError2();
                }
                break;
            case 2:
            case 8:
                if(statusListener!=null) {
                    statusListener.onPreparing();
                }
                break;
            default://其他状态不提供操作
                break;
        }
    }

    private void resetPlayer() {
        // A player in EMPTY or ERROR is discarded and rebuilt with all callbacks attached;
        // otherwise reset() reuses it.
        if(mediaPlayer != null && playerState != EPlayerState.EMPTY && playerState != EPlayerState.ERROR) {
            mediaPlayer.reset();
        } else {
            if(mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mediaCallbacks);
            mediaPlayer.setOnBufferingUpdateListener(mediaCallbacks);
            mediaPlayer.setOnCompletionListener(mediaCallbacks);
            mediaPlayer.setOnErrorListener(mediaCallbacks);
            mediaPlayer.setOnInfoListener(mediaCallbacks);
            mediaPlayer.setOnSeekCompleteListener(mediaCallbacks);
        }

        // Every reset ends in IDLE, which startOrPrepare treats as needing a new data source.
        setState(EPlayerState.IDLE);
    }

    //播放器销毁
    private void releasePlayer() {
        ktlog.debug("Player released");

        if(mediaPlayer != null) {
            // Nulling the field makes startPlayer and pausePlayer return early until resetPlayer
            // creates a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        unregisterPhoneListener();
        setState(EPlayerState.EMPTY);
    }

    private void registerPhoneListener() {
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (SecurityException securityException) {
            // Without the phone-state permission playback still works, only without call handling.
            ktlog.error("Can not require READ_PHONE_STATE permission.");
        }
    }

    private void unregisterPhoneListener() {
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null) {
                mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (SecurityException securityException) {
            ktlog.error("Can not require READ_PHONE_STATE permission.");
        }
    }

    private class MediaCallBacks implements MediaPlayer.OnBufferingUpdateListener,
                                                    MediaPlayer.OnCompletionListener,
                                                    MediaPlayer.OnErrorListener,
                                                    MediaPlayer.OnInfoListener,
                                                    MediaPlayer.OnPreparedListener,
                                                    MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercent = percent;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            ktlog.debug("onCompletion");

            // A completion that follows an error is ignored so the error state is not overwritten.
            if(playerState == EPlayerState.ERROR) {
                return;
            }

            // cachedPath is null when the clip was streamed; if the download has since finished,
            // the clip is prepared again from the local file.
            if(cachedPath == null) {//音频可能已下载完成，改用本地文件播放
                cachedPath = AudioManager.getInstance().getExistingFilePath(mediaPath);
                if(cachedPath != null) {
                    setDataSource(cachedPath);
                    prepareAsyncPlayer();
                    return;
                }
            }

            // A stream that stopped with under 99% buffered while offline is reported to the user
            // as a failed play.
            if(bufferPercent < 99 && !NetworkUtils.isNetworkAvailable(ToolManager.context)) {
                showPlayFailToast();
            }

            // Fields are cleared before the state change so a later startOrPrepare has no source
            // to reload.
            mediaPath = null;
            cachedPath = null;
            voiceId = null;

            unregisterPhoneListener();
            setState(EPlayerState.COMPLETED);
            resetPlayer();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ktlog.error("onError what " + what + " extra " + extra);

            if(what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                if(!NetworkUtils.isNetworkAvailable(ToolManager.context)) {
                    showPlayFailToast();
                } else {
                    Toast.makeText(context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, R.string.voice_play_fail, Toast.LENGTH_LONG).show();
            }

            // ERROR is set before resetPlayer so that resetPlayer discards this player and builds
            // a new one.
            setState(EPlayerState.ERROR);
            resetPlayer();

            // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            ktlog.info("onInfo what " + what + " extra " + extra);

            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            ktlog.debug("onPrepared");

            setState(EPlayerState.PREPARED);
            // Starts immediately after preparation, whether startOrPrepare or onCompletion began
            // it.
            startPlayer();
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            ktlog.debug("onSeekComplete");
        }
    }
}
