/*
 * Draws an ImageSpan's drawable centred vertically against the text while leaving the line's font
 * metrics unchanged. loadDrawable caches the drawable in a weak reference. When bounds is null, it
 * sizes the drawable to a square whose sides equal the paint's line spacing. getSize reports the
 * drawable's right edge as the span width, and draw translates the canvas to place the drawable.
 */
package kt.api.tools.utils.string;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * @Title 文本居中对齐的ImageSpan
 * @Desc 图片在竖直方向上与文字居中对齐；未设置bounds时，图片宽高取字体行高。
 */
public class CenterAlignImageSpan extends ImageSpan
{
	private int offset ;
	private Rect bounds;
	private WeakReference<Drawable> drawableRef;

	protected CenterAlignImageSpan()
	{
		super((Bitmap)null);
	}
	
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        /*得到并加载 Drawable*/
        Drawable drawable = loadDrawable(paint);
        
        /*获取drawable的矩形*/
        Rect bounds = drawable.getBounds() ; 
        
        /*使用文字本身的FontMetrics，行高不受图片影响*/
        if(fm != null)
        {
            Paint.FontMetricsInt origin = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(origin);
            fm.ascent  = origin.ascent  ;//未变化
            fm.descent = origin.descent ;//未变化
            fm.top     = origin.top     ;//未变化
            fm.bottom  = origin.bottom  ;//未变化
        }
        // Equals the image width only because the bounds start at x 0.
        return bounds.right;//返回图片宽度
    }
	
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
					 Paint paint) {
		/*1.获取图片*/
		Drawable drawable = loadDrawable(paint);

		/*2.保存画布状态*/
		canvas.save();

		/*3.获取文字高度 & 矩形*/
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();

		/*4.获取图片矩形 & top & transY*/
		Rect bounds = drawable.getBounds();
		int imgHeight = bounds.bottom;
		// Fills fm and returns the paint's recommended line spacing.
		float drawableTop = paint.getFontMetricsInt(fm) ;
		// Uses int arithmetic, so the halving rounds toward zero. Example: bottom 100, image
		// height 40, offset 0, descent 10 and spacing 50 give 100-40-0-10 + (40+10-50)/2 = 50, so
		// the image occupies y 50 to 90. A positive offset raises the image.
		float transY = bottom - imgHeight - offset  - fm.descent +  (imgHeight + fm.descent -  (int) drawableTop) / 2;

		/*5.画布XY轴偏移 & 绘制图片*/
		canvas.translate(x, transY) ;
		drawable.draw(canvas);

		/*6.恢复画布*/
		canvas.restore();
	}

	private Drawable loadDrawable(Paint paint) {
		/*该方法就是起一个对Drawable对象的缓存作用*/
		Drawable d = null;
		// Once the weak reference is cleared, a fresh drawable is fetched and sized again.
		if (drawableRef != null) {
			d = drawableRef.get();
		}
		if (d == null) {
			d = getDrawable();

			// 若外部没有提供bounds，则按字体行高创建一个bounds。
			if (bounds == null) {
				int h = paint.getFontMetricsInt(null);
				int p = paint.getFontMetricsInt(null);
				d.setBounds(new Rect(0, 0,h,p));
			}
			drawableRef = new WeakReference<Drawable>(d);
		}
		return d;
	}
}
