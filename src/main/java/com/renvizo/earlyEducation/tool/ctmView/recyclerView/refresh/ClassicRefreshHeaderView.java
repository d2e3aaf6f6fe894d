/*
 * Pull-to-refresh header that shows an arrow, a progress bar or a success icon beside a status
 * text, driven by the RefreshTrigger callbacks. onStart records the release threshold, and onMove
 * turns the arrow with rotate animations as the pull crosses it. onRefresh shows the progress bar,
 * onComplete shows the success icon, and onReset hides all three. arrowFlipped records whether the
 * arrow currently points up, so each animation runs only once per crossing.
 */
package com.renvizo.earlyEducation.tool.ctmView.recyclerView.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.RefreshTrigger;
import com.renvizo.earlyEducation.R;

public class ClassicRefreshHeaderView extends RelativeLayout implements RefreshTrigger {

    private TextView statusText;
    private ImageView arrowView;
    private ImageView successView;
    private ProgressBar progressBar;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    /**
     * Set after the rotate-up animation; onMove, onComplete and onReset clear it, so the next pull
     * starts with the arrow down.
     */
    private boolean arrowFlipped = false;

    private int refreshHeight;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        statusText = findViewById(R.id.tvRefresh);
        arrowView = findViewById(R.id.ivArrow);
        successView = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    // pull started: remember the height beyond which releasing triggers a refresh
    @Override
    public void onStart(boolean automatic, int finallyDistance, int duration) {
        refreshHeight = finallyDistance;
        progressBar.setIndeterminate(false);
    }

    // header moved
    @Override
    public void onMove(boolean finished, boolean automatic, int distance) {
        // After the gesture has finished, the views keep whatever state they were last given.
        if (finished) {
            return;
        }
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        // A distance exactly at refreshHeight still counts as below the threshold. With
        // refreshHeight 120, a distance of 120 shows the pull prompt and 121 shows the release
        // prompt, which turns the arrow up once.
        if (distance <= refreshHeight) {
            if (arrowFlipped) {
                // Clearing first cuts off a rotation that may still be running in the other
                // direction.
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnimation);
                arrowFlipped = false;
            }
            statusText.setText("下拉刷新");
        } else {
            statusText.setText("释放刷新");
            if (!arrowFlipped) {
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnimation);
                arrowFlipped = true;
            }
        }
    }

    // refreshing
    @Override
    public void onRefresh() {
        successView.setVisibility(View.GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText("正在刷新");
    }

    // refresh completed
    @Override
    public void onComplete() {
        arrowFlipped = false;
        successView.setVisibility(View.VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusText.setText("刷新结束");
    }

    // reset
    @Override
    public void onReset() {
        arrowFlipped = false;
        successView.setVisibility(View.GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Releasing the pull does not change the display.
     */
    @Override
    public void onRelease() {
    }

}
