/*
 * A timer built on the view animation clock: the animation transforms nothing, and its listener
 * passes on only repeats, so create gives one callback per elapsed period while the animation runs
 * on a view.
 */
package kt.api.tools;

import android.view.animation.Animation;

/** An animation that changes nothing itself and calls back each time a period ends. */
public class HHValueAnimation extends Animation {

    public interface OnAnimChange {
        void onAnimChange();
    }

    /**
     * With repeatCount 0 the callback never fires; with 3 it fires three times, at the end of the
     * first, second and third periods.
     */
    public static Animation create(final OnAnimChange listener, int durationMillis, int repeatCount) {
        HHValueAnimation animation = new HHValueAnimation();
        animation.setDuration(durationMillis);
        animation.setRepeatCount(repeatCount);
        animation.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                listener.onAnimChange();
            }
        });
        return animation;
    }
}
