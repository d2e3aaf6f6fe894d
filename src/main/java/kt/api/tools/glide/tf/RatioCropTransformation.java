/*
 * Crops a bitmap to the largest region that has the configured width-to-height ratio. The source
 * is scaled to cover that region and aligned vertically by the crop type. transform writes the
 * output size into the width and height fields, which getCropOffset then reads, so they must run
 * in that order. The output size depends only on the source and the ratio.
 */
package kt.api.tools.glide.tf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * A {@link Transformation} which crops an image to the given width/height ratio.
 */
public class RatioCropTransformation implements Transformation<Bitmap> {

    public enum CropType {
        TOP, CENTER, BOTTOM;
    }

    private BitmapPool pool;
    private float ratio;
    private int width;
    private int height;
    private CropTransformation.CropType cropType = CropTransformation.CropType.CENTER;

    public RatioCropTransformation(final BitmapPool pool, final float ratio, final CropTransformation.CropType cropType) {
        this.pool = pool;
        this.ratio = ratio;
        this.cropType = cropType;
    }
    
    public RatioCropTransformation(final Context context, final float ratio) {
        this(Glide.get(context).getBitmapPool(), ratio);
    }
    
    public RatioCropTransformation(final BitmapPool pool, final float ratio) {
        this(pool, ratio, CropTransformation.CropType.CENTER);
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();
        
        // A ratio of zero or less is treated as 1 and stored, so later calls and getId see 1.
        if (ratio <= 0) {
        	ratio = 1;
        }
        
        // For a 400x300 source, ratio 0.5 gives newWidth 150, which is less than 400, so the
        // output is 150x300. Ratio 2 gives 600, so the output is 400x200.
        int newWidth = (int) (sourceHeight * ratio);
        if (newWidth < sourceWidth) {
            width = newWidth;
            height = sourceHeight;
        } else {
            width = sourceWidth;
            height = (int) (sourceWidth / ratio);
        }

        Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        // Reuses a pooled bitmap when one fits and otherwise allocates a new one. The source
        // config is kept, falling back to ARGB_8888 when it is null.
        Bitmap toTransform = pool.get(width, height, config);
        if (toTransform == null) {
            toTransform = Bitmap.createBitmap(width, height, config);
        }

        float scaleX = (float) width / source.getWidth();
        float scaleY = (float) height / source.getHeight();

        // The larger scale makes the source cover the whole output. For 150x300 from 400x300, the
        // scale is 1 and left = (150 - 400) / 2 = -125, which centers the source horizontally.
        float scale = Math.max(scaleX, scaleY);

        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();

        float left = (width - scaledWidth) / 2;
        float top = getCropOffset(scaledHeight);
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(toTransform);
        canvas.drawBitmap(source, null, targetRect, null);

        return BitmapResource.obtain(toTransform, this.pool);
    }

    /**
     * Glide uses this id in cache keys, so it includes both the ratio and the crop type.
     */
    @Override
    public String getId() {
        return "RatioCropTransformation(ratio=" + ratio + ", cropType=" + cropType + ")";
    }

    private float getCropOffset(float scaledHeight) {
    	 switch (cropType) {
         case TOP:
             return 0f;
         case CENTER:
             return (height - scaledHeight) / 2;
         case BOTTOM:
             return height - scaledHeight;
         default:
             return 0f;
     }
    }
}
