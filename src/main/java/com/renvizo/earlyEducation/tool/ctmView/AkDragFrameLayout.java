/*
 * Frame layout that lets the user drag one child view, the drag item, and reports a short tap on
 * it as a click. A down event on the item's hit rectangle starts a gesture, whether it arrives
 * through onInterceptTouchEvent or onTouchEvent. Each move rewrites the item's FrameLayout margins
 * so the finger stays at its centre. On release, the item snaps toward the nearest edge with an
 * overshoot animation and then fades to 30% alpha. setDragItem must be called before any touch
 * reaches this layout. Layout and item sizes are cached on the first down that finds them unset.
 */
package com.renvizo.earlyEducation.tool.ctmView;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

public class AkDragFrameLayout extends FrameLayout {
    private DragImageClickListener clickListener;
    private View dragItem;

    private float touchDownX; //手指第一次按下时的x坐标
    private float touchDownY;
    /**
     * Insets that moveItemTo keeps between the item and the layout's edges when it clamps a
     * position.
     */
    private int marginLeft, marginRight, marginTop, marginBottom; //拖拽view最终的margin

    /**
     * Cached by cacheSizes. A zero itemWidth means "not cached yet", so a down that arrives before
     * layout retries on the next down.
     */
    private int layoutWidth, layoutHeight, itemWidth, itemHeight; //父容器、拖拽View的宽和高
    /**
     * Set by a down on the item. Cleared when the tap timeout elapses or the finger moves more
     * than 10 px. If it is still true on up, the gesture counts as a click.
     */
    private boolean longPressPending = false; //是否仍可视为点击
    private boolean dragging = false; //当前是否可拖拽

    /**
     * When true, release snaps only to the left or right edge and the animation moves only x.
     * Otherwise all four edges are candidates.
     */
    private boolean onlyBindLeftAndRight = true;

    /**
     * Posted for the tap timeout on each down that hits the item, so a held finger stops counting
     * as a click.
     */
    private CheckClick longPressChecker = new CheckClick();

    /**
     * 检测longClick时长的Runable
     */
    private class CheckClick implements Runnable {

        @Override
        public void run() {
            longPressPending = false;
        }

    }

    public interface DragImageClickListener {
        void onDragItemClick();
    }

    public AkDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AkDragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragImageClickListener getDragImageListener() {
        return clickListener;
    }

    public void setDragImageListener(DragImageClickListener listener) {
        this.clickListener = listener;
    }

    public void setDragItem(View view) {
        this.dragItem = view;

        // Fades the new item to 0.3 alpha after one second. The view must be non-null, because
        // animateAlpha dereferences it.
        animateAlpha(false, 1000);
    }

    public void setOnlyBindLeftAndRight(boolean flag) {
        this.onlyBindLeftAndRight = flag;
    }

    private void cacheSizes() {
        layoutWidth = this.getWidth();
        layoutHeight = this.getHeight();
        itemWidth = dragItem.getWidth();
        itemHeight = dragItem.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over the gesture only when the down lands inside the item's hit rectangle, so
        // other children still get touches elsewhere. getHitRect is in this layout's coordinates,
        // the same space as ev.getX and ev.getY.
        if (dragItem == null) return false;

        if (dragItem.getVisibility() != View.VISIBLE) return false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //当手指第一次按下的时候进行判断：当前是否点击了拖拽Item
            float x = ev.getX();
            float y = ev.getY();
            final Rect rect = new Rect();
            if (itemWidth == 0) cacheSizes();
            dragItem.getHitRect(rect);
            if (rect.contains((int) x, (int) y)) {
                dragging = true;
                touchDownX = x;
                touchDownY = y;
                return true;
            }
        }

        return false;
    }

    /**
     * true animates to alpha 1 and false to 0.3, over 300 ms after the given delay. clearAnimation
     * does not stop an animate() animation already running; the new call replaces its alpha
     * target.
     */
    void animateAlpha(boolean full, long delay) {
        dragItem.clearAnimation();
        dragItem.animate().alpha(full ? 1f : 0.3f)
                .setStartDelay(delay).setDuration(300).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dragItem == null) return false;

        if (dragItem.getVisibility() != View.VISIBLE) return false;

        //获取手指的坐标
        float x = e.getX();
        float y = e.getY();

        final Rect rect = new Rect();
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (itemWidth == 0) cacheSizes();
                //检测手指按下时，是否点击拖拽item
                dragItem.getHitRect(rect);
                //如果点击了，记录按下位置并进入拖拽状态
                if (rect.contains((int) x, (int) y)) {
                    touchDownX = x;
                    touchDownY = y;
                    dragging = true;
                    //同时启动timer，检测long还是short
                    longPressPending = true;
                    postDelayed(longPressChecker, ViewConfiguration.getTapTimeout());
                }
                // Runs even when the down missed the item, so any down on this layout brightens
                // and presses the item.
                animateAlpha(true, 0);
                dragItem.setPressed(true);
                //禁止父布局拦截此次事件
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //测量手指是否移动
                float move_x = Math.abs(x - touchDownX);
                float move_y = Math.abs(y - touchDownY);
                // Euclidean distance from the down point. For example, a move of 6 by 8 px gives
                // exactly 10, which is not over the limit, so it still counts as a tap.
                if (Math.sqrt(move_x * move_x + move_y * move_y) > 10.0) {
                    longPressPending = false; // 移动距离过大，不再视为点击
                }
                // Follows the finger with no animation. The finger's position becomes the item's
                // centre, clamped inside the layout.
                moveItemTo(x, y, false, 0);
                break;
            case MotionEvent.ACTION_UP:
                //如果up时仍是longPressPending，则为点击事件
                if (longPressPending) {
                    if (clickListener != null) clickListener.onDragItemClick();
                    removeCallbacks(longPressChecker);
                }
                longPressPending = false;
                dragging = false;

                // Snaps only when the finger is strictly inside the band where the item would fit.
                // For example, with layoutWidth 1080 and itemWidth 200, snapping happens only for
                // 100 < x < 980; elsewhere the item stays where the last move left it.
                if (x > itemWidth / 2 && x < layoutWidth - itemWidth / 2) {
                    //向边缘自动移动
                    int nearestEdge = nearestEdge(x, y);
                    // Edge codes from nearestEdge are 1 left, 2 right, 3 top and 4 bottom. Each
                    // case replaces the coordinate that moveItemTo treats as the item centre.
                    switch (nearestEdge) {
                        case 1:
                            x = itemWidth / 2;
                            break;
                        case 2:
                            x = layoutWidth - itemWidth / 2;
                            break;
                        case 3:
                            y = itemHeight;
                            break;
                        case 4:
                            y = layoutHeight - itemHeight;
                    }
                    moveItemTo(x, y, true, nearestEdge);
                }
                // The fade back to 0.3 starts two seconds after release, alongside any snap
                // animation.
                animateAlpha(false, 2000);
                dragItem.setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                longPressPending = false;
                dragging = false;
                animateAlpha(false, 2000);
                dragItem.setPressed(false);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                longPressPending = false;
                dragging = false;
                animateAlpha(false, 2000);
                dragItem.setPressed(false);
                break;
        }
        // Consumes every event, including gestures whose down missed the item, so views below this
        // layout do not receive them.
        return true;
    }


    /**
     * Returns the code of the edge closest to (x, y). Ties go to left or right. Example: layout
     * 1080×1920 at (300, 200) is in the top-left quarter; x <= y is false, so it returns 3 (top).
     * The four branches cover every left/top combination, so the final return of 0 is not reached.
     */
    private int nearestEdge(float x, float y) {
        if (onlyBindLeftAndRight) {
            return x <= layoutWidth - x ? 1 : 2;
        }
        boolean left = x <= layoutWidth - x;
        boolean top = y <= layoutHeight - y;
        if (left && top) { //在左上角
            return x <= y ? 1 : 3;
        }
        if (left && !top) {
            return x <= layoutHeight - y ? 1 : 4;
        }

        if (!left && top) {
            return layoutWidth - x <= y ? 2 : 3;
        }
        if (!left && !top) {
            return layoutWidth - x <= layoutHeight - y ? 2 : 4;
        }
        return 0;
    }

    /**
     * Converts the centre point (x, y) to a top-left corner using integer half sizes, then clamps
     * it into the layout minus the margins. Example: layoutWidth 1080, itemWidth 200, x 50 gives
     * left −50, which is clamped to marginLeft. The final position is always stored as four
     * margins that sum with the item size to the layout size.
     */
    private void moveItemTo(float x, float y, boolean animate, final int edge) {
        //计算并确定dragItem最终四个margin
        int left = (int) (x - itemWidth / 2);
        int top = (int) (y - itemHeight / 2);
        left = left <= marginLeft ? marginLeft : left;
        top = top <= marginTop ? marginTop : top;
        left = left > layoutWidth - itemWidth - marginRight ? layoutWidth - itemWidth - marginRight : left;
        top = top > layoutHeight - itemHeight - marginBottom ? layoutHeight - itemHeight - marginBottom : top;
        // The animation moves the view's x and y through translation. The end callback then moves
        // that same position into the margins, so it survives the next layout pass.
        if (animate) {
            final int leftMargin = left;
            final int topMargin = top;
            Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (edge == 1){
                        dragItem.setTranslationX(0);
                    } else {
                        dragItem.setTranslationX(0);
                    }
                    //更新最终的LayoutParams
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
                    //四个参数依次是左、上、右、下的margin
                    layoutParams.setMargins(leftMargin,topMargin,layoutWidth - leftMargin - itemWidth,layoutHeight - topMargin - itemHeight);
                    dragItem.setLayoutParams(layoutParams);
                    // ViewPropertyAnimator keeps its listener for later animations. Clearing it
                    // stops the next animateAlpha run from firing this callback and rewriting the
                    // margins again.
                    dragItem.animate().setListener(null);
                    animator.removeAllListeners();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            };

            if (onlyBindLeftAndRight) {
                dragItem.animate().x(left).setInterpolator(new OvershootInterpolator(1f))
                        .setDuration(200).setListener(listener).start();
            } else {
                dragItem.animate().x(left).y(top).setInterpolator(new OvershootInterpolator(1f))
                        .setDuration(200).setListener(listener).start();
            }

        } else {
            //因为dragItem位于FrameLayout中，所以需要FrameLayout.LayoutParams
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dragItem.getLayoutParams();
            //四个参数依次是左、上、右、下的margin
            layoutParams.setMargins(left, top, layoutWidth - left - itemWidth, layoutHeight - top - itemHeight);
            //最后，将刷新过后的LayoutParams重新设置给拖拽View，这样就实现了拖拽Item的移动啦~
            dragItem.setLayoutParams(layoutParams);
        }
    }
}
