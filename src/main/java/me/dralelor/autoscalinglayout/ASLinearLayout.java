/*
 * A LinearLayout whose measuring, layout and drawing pass through an ASViewGroupUtil that scales
 * it from design dimensions. onMeasure swaps in the specs returned by the helper, and onLayout
 * calls the helper after the normal layout. draw lets the helper resize first, skipping the frame
 * and invalidating whenever it reports a change.
 */
package me.dralelor.autoscalinglayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p><b>描述：</b>基于AutoScalingLayout自定义ViewGroup实例：线性布局。<br>
 */
public class ASLinearLayout extends LinearLayout implements AutoScaleLayout {

	private ASViewGroupUtil mASViewGroupUtil;

	public ASLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	/**
	 * auto scale layout, no parse xml
	 */
	public ASLinearLayout(Context context, int designWidth, int designHeight) {
		// Built in code with the design width and height given directly instead of read from XML
		// attributes.
		super(context);
		mASViewGroupUtil = new ASViewGroupUtil();
		mASViewGroupUtil.init(designWidth, designHeight);
	}


	@TargetApi(11)
	public ASLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	@TargetApi(21)
	public ASLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		if (mASViewGroupUtil == null)
		{
			mASViewGroupUtil = new ASViewGroupUtil();
			mASViewGroupUtil.init(this, attrs);
		}
	}

	@Override
	public boolean isAutoScaleEnable()
	{
		return mASViewGroupUtil.isAutoScaleEnable();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int[] specs = mASViewGroupUtil.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(specs[0], specs[1]);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		mASViewGroupUtil.onLayout(this, changed, l, t, r, b);
	}

	@Override
	public void draw(Canvas canvas) {
		//解决xml预览问题
		if (isInEditMode()) {
			super.draw(canvas);
		} else {
			// When scaleSize returns true nothing is drawn this pass, and invalidate schedules
			// another draw, which paints once scaleSize returns false. Edit mode bypasses the
			// helper so layout previews render.
			if (!mASViewGroupUtil.scaleSize(this)) {
				super.draw(canvas);
			} else {
				//强制刷新
				invalidate();
			}
		}

	}
}
