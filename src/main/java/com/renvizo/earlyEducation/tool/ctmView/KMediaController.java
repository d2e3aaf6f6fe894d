/*
 * A media control bar that inflates a play/pause button, a seek bar and two time labels into
 * itself and drives whatever MediaPlayerControl is attached. The pause button toggles playback,
 * the seek bar seeks while it is dragged, and a Handler posts two kinds of message: SHOW_PROGRESS
 * refreshes the bar and labels and repeats about every 500 ms while playing, and FADE_OUT hides
 * the bar. The dragging and showing flags are shared with that Handler and stop the refresh loop.
 * Attach a player with setMediaPlayer before calling show, since every update returns early
 * without one.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;

import java.util.Formatter;
import java.util.Locale;

import kt.api.ui.Logger.ktlog;

public final class KMediaController extends LinearLayout {
    /**
     * May be null: each method that uses it checks first, and setMediaPlayer(null) also stops the
     * refresh loop.
     */
    private MediaPlayerControl mediaPlayer;

    private View rootView;
    private SeekBar progressSeekBar;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private Drawable playDrawable;
    private Drawable pauseDrawable;
    /**
     * Formatter appends into this builder, so formatTime clears it before each format and the two
     * must stay paired.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    private OnStateChangeListener stateChangeListener;
    private Context context;
    private int textColor;

    public KMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            // Indices 0, 1 and 2 follow the attribute order in R.styleable.KMediaController;
            // getDrawable gives null for an unset drawable, and the text color falls back to the
            // black resource.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KMediaController);
            playDrawable = attributes.getDrawable(0);
            pauseDrawable = attributes.getDrawable(1);
            textColor = attributes.getColor(2, context.getResources().getColor(R.color.black));
            // A TypedArray must be recycled after reading.
            attributes.recycle();
        }
        // Inflation runs after the attributes are read so bindViews can apply the drawables and
        // text color.
        inflate2();
    }

    /**
     * 设置控制的播放器
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        if (player != null) {
            mediaPlayer = player;
            updatePlayPauseButton();
            updateEnabledState();
        } else {
            mediaPlayer = null;
            // showing is cleared without changing visibility, so the next show() runs its
            // first-display branch again.
            showing = false;
            messageHandler.removeMessages(SHOW_PROGRESS);
            return;
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, updateProgress changes
     * nothing and the refresh loop stops rescheduling.
     */
    private boolean dragging;
    private static final int SHOW_PROGRESS = 2;

    protected View inflate2() {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly into this LinearLayout,
        // and the returned view is this.
        rootView = inflate.inflate(R.layout.custom_media_controller, this);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        pauseButton = (ImageButton) rootView.findViewById(R.id.pause);
        if (pauseButton != null) {
            if (pauseDrawable != null) {
                pauseButton.setImageDrawable(pauseDrawable);
            }
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
            // The button stays disabled until setMediaPlayer or show enables it from canPause().
            pauseButton.setEnabled(false);
        }
        progressSeekBar = (SeekBar) rootView.findViewById(R.id.mediacontroller_progress_seek);
        if (progressSeekBar != null) {
            progressSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            progressSeekBar.setEnabled(false);
            // Progress is in thousandths of the duration, matching the 1000 factor in
            // updateProgress and onProgressChanged.
            progressSeekBar.setMax(1000);
        }
        totalTimeView = (TextView) rootView.findViewById(R.id.total_time);
        currentTimeView = (TextView) rootView.findViewById(R.id.time_current);
        totalTimeView.setTextColor(textColor);
        currentTimeView.setTextColor(textColor);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(0));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(0));
        }
    }

    private void updateEnabledState() {
        if (mediaPlayer == null) {
            return;
        }
        /*
         * 启用或禁用按钮。
         */
        try {
            if (pauseButton != null) {
                // With a player attached these values come from the player, and an
                // IncompatibleClassChangeError thrown from its methods is swallowed, leaving the
                // controls as they were.
                pauseButton.setEnabled(mediaPlayer.canPause());
            }
            if (progressSeekBar != null) {
                progressSeekBar.setEnabled(mediaPlayer.canSeekForward());
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * 显示控制条；timeout 不为 0 时，在 timeout 毫秒后自动隐藏
     */
    public void show(final int timeout) {
        // Progress and focus are set only on the first show; later calls just refresh the button
        // and restart the loop.
        if (!showing) {
            // 调整进度条的位置
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updateEnabledState();
            setVisibility(View.VISIBLE);
            showing = true;
        }
        updatePlayPauseButton();
        updateEnabledState();
        messageHandler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = messageHandler.obtainMessage(FADE_OUT);
        // With timeout 0 no fade is scheduled, but a FADE_OUT queued by an earlier call stays
        // queued; e.g. show(3000) hides the bar 3 s later unless a later non-zero show replaces
        // it.
        if (timeout != 0) {
            messageHandler.removeMessages(FADE_OUT);
            messageHandler.sendMessageDelayed(msg, timeout);
        }
    }

    public void hide() {
        // Only the refresh loop is removed here; a pending FADE_OUT can still arrive and then
        // finds showing false.
        if (showing) {
            try {
                messageHandler.removeMessages(SHOW_PROGRESS);
            } catch (IllegalArgumentException ex) {
                ktlog.warn("MediaController", "already removed");
            }
            setVisibility(View.GONE);
            showing = false;
        }
    }

    private static final int FADE_OUT = 1;
    /**
     * The no-argument Handler runs messages on the thread that built this view, which is the
     * thread allowed to touch its views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = updateProgress();
                    if (mediaPlayer != null && !dragging && showing && mediaPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // Aligns the next tick to the next 500 ms boundary of the position: at
                        // 1230 ms, 1230 % 500 = 230, so the delay is 270 ms and the tick lands
                        // near 1500 ms.
                        sendMessageDelayed(msg, 500 - (pos % 500));
                    }
                    break;
            }
        }
    };

    /**
     * Hours appear only when non-zero: 65000 ms gives 01:05, while 3725000 ms gives 3725 s, i.e.
     * 1:02:05.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private int updateProgress() {
        // Returns 0 without touching the views when no player is set or the user is dragging, so
        // the thumb is not pulled from under the finger.
        if (mediaPlayer == null || dragging) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (progressSeekBar != null) {
            if (duration > 0) {
                // 使用long，以避免溢出
                long pos = 1000L * position / duration;
                progressSeekBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // Buffer percent 0–100 is scaled by 10 to the bar's 0–1000 range, e.g. 45% becomes
            // 450.
            progressSeekBar.setSecondaryProgress(percent * 10);

            if (stateChangeListener != null) {
                // The listener hears of each refresh tick, and only when the seek bar exists.
                stateChangeListener.onStateChanged(mediaPlayer.isPlaying(), position);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        return position;
    }

    private ImageButton pauseButton;
    private boolean showing;

    private void updatePlayPauseButton() {
        if (rootView == null || pauseButton == null || mediaPlayer == null) {
            return;
        }
        // While playing, the button shows playDrawable, otherwise pauseDrawable; an unset drawable
        // leaves the current image.
        if (mediaPlayer.isPlaying()) {
            if (playDrawable != null) {
                pauseButton.setImageDrawable(playDrawable);
            }
        } else {
            if (pauseDrawable != null) {
                pauseButton.setImageDrawable(pauseDrawable);
            }
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(mediaPlayer.isPlaying(), mediaPlayer.getCurrentPosition());
        }
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseButton();
    }

    /**
     * 播放/暂停之后的隐藏/显示处理程序。
     */
    private android.view.View.OnClickListener pauseClickListener = new android.view.View.OnClickListener() {
        public void onClick(View v) {
            togglePlayback();
            show(0); // 在明确的用户操作时显示
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the bar up during the drag; show(0) on release does not
            // remove this FADE_OUT.
            show(3600000);
            dragging = true;
            // Stops the refresh loop so the thumb follows only the finger.
            messageHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromtouch) {
            if (!fromtouch) {
                return;
            }
            if (mediaPlayer == null) {
                return;
            }
            // Seeks continuously while dragging, and long keeps duration * progress from
            // overflowing: 250 of a 120000 ms duration seeks to 30000 ms.
            long newposition = ((long) mediaPlayer.getDuration() * progress) / 1000L;
            mediaPlayer.seekTo((int) newposition);
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime((int) newposition));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            // Clears dragging first, because updateProgress and the loop return early while it is
            // set.
            updateProgress();
            updatePlayPauseButton();
            show(0);

            messageHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (progressSeekBar != null) {
            // The seek bar is enabled only if a player is set that can seek forward.
            progressSeekBar.setEnabled(enabled && mediaPlayer != null && mediaPlayer.canSeekForward());
        }
        // With a player attached this overwrites both controls from canPause and canSeekForward,
        // so the values set above hold only when no player is set.
        updateEnabledState();
        super.setEnabled(enabled);
    }

    /**
     * Receives the playing flag and position in milliseconds on every refresh tick and every
     * play/pause button update.
     */
    public interface OnStateChangeListener {
        void onStateChanged(boolean isPlaying, long currentTime);
    }

    /**
     * Times are in milliseconds and getBufferPercentage is a 0–100 value, as the formatting and
     * the ×10 scaling assume.
     */
    public interface MediaPlayerControl {
        void start();

        void seekTo(int pos);

        void pause();

        int getDuration();

        int getCurrentPosition();

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekForward();
    }
}
