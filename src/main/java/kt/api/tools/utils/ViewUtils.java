/*
 * Builds rounded and state-dependent GradientDrawable backgrounds and converts dp to pixels.
 * StateListDrawableBuilder collects parallel lists of fill color, stroke color and state set. Its
 * build turns each entry into a GradientDrawable that shares one corner radius and stroke width,
 * and adds it to a StateListDrawable. RoundDrawableBuilder keeps four corner radii and expands
 * them into the eight values GradientDrawable expects. dipToPx relies on a density value cached
 * from the first Context it sees.
 */
package kt.api.tools.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    public static class StateListDrawableBuilder {
        /**
         * Integer.MIN_VALUE marks the radius as unset, so build leaves the default corners.
         */
        private int cornerRadius = Integer.MIN_VALUE;
        /**
         * A width of 0 means build adds no stroke.
         */
        private int strokeWidth = 0;
        /**
         * colors, strokeColors and stateSets are parallel lists: addState appends to all three, so
         * index i in each describes one entry.
         */
        private List<Integer> colors = new ArrayList<Integer>();
        private List<Integer> strokeColors = new ArrayList<Integer>();
        private List<int[]> stateSets = new ArrayList<int[]>();
        private boolean fadeEnabled = true;
        /**
         * While this is true, build treats the values passed to addState as color resource ids and
         * resolves them through Resources.getColor.
         */
        private boolean colorsFromRes = true;

        public StateListDrawableBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }


        public StateListDrawableBuilder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public StateListDrawableBuilder setFadeEnabled(boolean fadeEnabled) {
            this.fadeEnabled = fadeEnabled;
            return this;
        }


        /**
         * 增加自己需要状态的Drawable
         *
         * @param color       背景色
         * @param strokeColor 描边色
         * @param states      状态
         * @return this
         */
        public StateListDrawableBuilder addState(int color, int strokeColor, int... states) {
            // A null states array becomes an empty set, which a StateListDrawable matches in every
            // state. Because the first matching entry in insertion order wins, such an entry
            // should be added last.
            if (states == null) states = new int[0];
            stateSets.add(states);
            colors.add(color);
            strokeColors.add(strokeColor);
            return this;
        }

        /**
         * 生成状态的Drawable
         */
        public StateListDrawable build(Context context) {
            StateListDrawable drawable = new StateListDrawable();
            Resources resources = context.getResources();
            if (colors.size() > 0) {
                int size = colors.size();
                for (int i = 0; i < size; i++) {
                    GradientDrawable gd = new GradientDrawable();
                    if (cornerRadius != Integer.MIN_VALUE) {
                        gd.setCornerRadius(cornerRadius);
                    }
                    //填充色
                    if (colorsFromRes) {
                        gd.setColor(resources.getColor(colors.get(i)));
                    } else {
                        gd.setColor(colors.get(i));
                    }

                    //描边色
                    if (strokeWidth != 0) {
                        if (colorsFromRes) {
                            gd.setStroke(strokeWidth, resources.getColor(strokeColors.get(i)));
                        } else {
                            gd.setStroke(strokeWidth, strokeColors.get(i));
                        }
                    }
                    //添加状态
                    drawable.addState(stateSets.get(i), gd);
                }
                // The exit fade is 400 ms when enabled and 0 otherwise. It is set only when at
                // least one state was added.
                drawable.setExitFadeDuration(fadeEnabled ? 400 : 0);
            }
            return drawable;
        }

    }

    /**
     * Holds a fill color, an optional stroke and four corner radii for a single rounded
     * GradientDrawable.
     */
    public static class RoundDrawableBuilder {

        /**
         * 描边宽度
         */
        private int strokeWidth = 0;

        /**
         * 填充色
         */
        private int colorRes;

        /**
         * 描边色
         */
        private int strokeColorRes;

        /**
         * 圆角
         */
        private float[] cornerRadii = new float[]{0, 0, 0, 0};

        /**
         * 颜色是否来源于资源
         */
        private boolean colorFromRes = true;

        /**
         * 描边色是否来源于资源
         */
        private boolean strokeColorFromRes = true;

        /**
         * Writes into the existing four-element array, so it overwrites values set earlier through
         * setCornerRadii.
         */
        public RoundDrawableBuilder setAllCornerRadii(float radius) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = radius;
            }
            return this;
        }

        /**
         * @param topLeft     左上
         * @param topRight    右上
         * @param bottomRight 右下
         * @param bottomLeft  左下
         * @return this
         */
        public RoundDrawableBuilder setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            cornerRadii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
            return this;
        }


        /**
         * build resolves colorRes as a color resource id, and draws the stroke only when width is
         * above 0.
         */
        public RoundDrawableBuilder setStroke(int width, int colorRes) {
            this.strokeWidth = width;
            this.strokeColorRes = colorRes;
            return this;
        }

        public RoundDrawableBuilder setColor(int colorRes) {
            this.colorRes = colorRes;
            colorFromRes = true;
            return this;
        }

        /**
         * 生成圆角Drawable
         */
        public Drawable build(Context context) {
            GradientDrawable gd = new GradientDrawable();
            Resources resources = context.getResources();
            //颜色
            gd.setColor(colorFromRes ? resources.getColor(colorRes) : colorRes);
            //描边色
            if (strokeWidth > 0) {
                gd.setStroke(strokeWidth, strokeColorFromRes ? resources.getColor(strokeColorRes) : strokeColorRes);
            }
            // GradientDrawable takes an x and a y radius per corner, so each of the four values is
            // repeated. For example, setCornerRadii(8, 8, 0, 0) becomes {8,8,8,8,0,0,0,0}, which
            // rounds only the top corners.
            gd.setCornerRadii(new float[]{cornerRadii[0], cornerRadii[0], cornerRadii[1], cornerRadii[1], cornerRadii[2], cornerRadii[2], cornerRadii[3], cornerRadii[3]});
            return gd;
        }
    }


    /**
     * The density is cached for every caller. It is read once from the first Context passed to
     * getDensity and is not refreshed afterwards.
     */
    private static Float density;

    public static int dipToPx(Context context, float dips) {
        // With density 2.0, 10.5 dips gives 21.0, which becomes 21. With density 1.5, 3 dips gives
        // 4.5, which becomes 5.
        return roundToPx(getDensity(context) * dips);
    }

    public static float getDensity(Context context) {
        if (density == null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static int roundToPx(float px) {
        // Adding 0.5 and then truncating rounds positive halves up, so 2.5 gives 3. Negative
        // values truncate toward zero, so -1.7 gives -1.
        int value = (int) (px + 0.5f);
        return value;
    }

    public static GradientDrawable createGradientDrawable(Context context, int colorRes, int strokeColorRes, int strokeWidth, int radius) {
        // Unlike the builders, this always sets a stroke, passing strokeWidth through even when it
        // is 0, and uses one radius for all corners.
        GradientDrawable gd = new GradientDrawable();
        //颜色
        gd.setColor(context.getResources().getColor(colorRes));
        //描边色
        gd.setStroke(strokeWidth, context.getResources().getColor(strokeColorRes));
        gd.setCornerRadius(radius);
        return gd;
    }

    public static Drawable createRoundDrawable(Context context, int colorRes, int radius) {
        int color = context.getResources().getColor(colorRes);
        GradientDrawable gg = new GradientDrawable();
        gg.setColor(color);
        gg.setCornerRadius(radius);
        return gg;
    }

    @Deprecated
    public static class ScreenDemension {
    }
}
