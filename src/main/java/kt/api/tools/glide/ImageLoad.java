/*
 * Gathers an image source, a target and display options through chained setters, and load() then
 * turns them into one Glide request. The source is taken in this order: a resource id, then a
 * bitmap re-encoded as PNG bytes, then a URL that may get a size suffix. The target is the
 * ImageView if one is set, and otherwise the bitmap callback. load() returns false without
 * starting a request when there is no target, when the context is gone or destroyed, or when
 * building the request throws.
 */
package kt.api.tools.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kt.api.R;
import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.glide.tf.KTTransformation;

@SuppressWarnings("rawtypes")
public class ImageLoad {
	
	//200x400 , 200x300 , 152x152 , 300x200 , 400x200
	protected static final int[] defaultSizeDrawables = new int[]{
		R.drawable.kt_common_default_w200_h400,
		R.drawable.kt_common_default_w200_h300,
		R.drawable.kt_common_default_w152_h152,
		R.drawable.kt_common_default_w300_h200,
		R.drawable.kt_common_default_w400_h200,
	};
	
	//200x400 , 200x300 , 152x152 , 300x200 , 400x200
	protected static final int[] defaultCornerDrawables = new int[]{
		R.drawable.kt_common_default_corner_w200_h400,
		R.drawable.kt_common_default_corner_w200_h300,
		R.drawable.kt_common_default_corner_w152_h152,
		R.drawable.kt_common_default_corner_w300_h200,
		R.drawable.kt_common_default_corner_w400_h200,
	};

	protected boolean enabled = false;
	/**
	 * Held weakly so that a builder kept around does not keep an Activity alive; it is read
	 * through getContext.
	 */
	protected WeakReference<Context> contextRef = null;
	
	protected DiskCacheType diskCacheType = DiskCacheType.ALL;
	
	/**
	 * Glide multiplies the target size by this factor before decoding. By default, an ImageView
	 * measured at 400 px is therefore loaded at 60 px.
	 */
	protected float sizeMultiplier = 0.15f;
	protected boolean useSizeMultiplier = true;
	
	/**
	 * A nonzero resource id takes precedence over the placeholder Drawable; errorResId takes
	 * precedence over errorDrawable in the same way.
	 */
	protected int placeholderResId = 0;
	protected Drawable placeholder  = null;
	
	protected int errorResId = 0;
	protected Drawable errorDrawable = null;
	
	protected String url = null;
	protected int resId = 0;
	protected Bitmap bitmap;
	protected boolean skipCache = false;
	
	protected ImageShrink shrink;
	protected boolean animate = true;
	/**
	 * Applied in list order. load() attaches the context to each entry before creating its Glide
	 * transformation.
	 */
	protected List<KTTransformation> transformations = new ArrayList<KTTransformation>();
	
	protected ImageView imageView = null;
	
	protected onLoadBitMapCallback bitmapCallback = null;
	
	protected OnRequestCallback requestCallback = null;

	protected ImageLoad(Context context) {
		super();
		contextRef = new WeakReference<Context>(context);
	}
	
	public static ImageLoad create(Context context) {
		return new ImageLoad(context);
	}
	
	public static ImageLoad into(Context context, ImageView imageView) {
		ImageLoad imageLoad = new ImageLoad(context);
		return imageLoad.setImageView(imageView);
	}
	
	/**
	 * Returns null when the referent has been collected or when HHActivityDestroyMg reports the
	 * Activity destroyed, so load() skips the request instead of handing Glide an unusable
	 * context.
	 */
	private Context getContext() {
		if (contextRef == null) {
			return null;
		}
		
		Context context = contextRef.get();
		if (context == null) {
			return null;
		}
		
		if (context instanceof Activity == true) {
			if (HHActivityDestroyMg.isDestroyed((Activity) context) == true) {
				return null;
			}
		}
		
		return context;
	}
	
	private boolean hasTarget() {
		if (imageView != null) {
			return true;
		} else if (bitmapCallback != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean load() {
		try {
			if (hasTarget() == false) {
				return false;
			}
			
			Context context = getContext();
			if (context == null) {
				return false;
			}
			
			RequestManager requestManager = Glide.with(context);
			DrawableTypeRequest drawableRequest = null;
			
			// A nonzero resource id wins even when a bitmap or url is also set.
			if (resId != 0) {
				drawableRequest = requestManager.load(Integer.valueOf(resId));
				
			} else if (bitmap != null) {
				// The bitmap is encoded to PNG bytes so that Glide can load it as a byte-array
				// model; PNG is lossless and ignores the quality value of 100.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				drawableRequest = requestManager.load(baos.toByteArray());
				
			} else {
				String totalUrl = resolveUrl(url, shrink);
				drawableRequest = requestManager.load(totalUrl);
			}
			
			if (useSizeMultiplier == true) {
				drawableRequest.sizeMultiplier(sizeMultiplier);
			}
			
			// A null DiskCacheType leaves Glide's own disk cache strategy in place.
			if (diskCacheType != null && diskCacheType.getStrategy() != null) {
				drawableRequest.diskCacheStrategy(diskCacheType.getStrategy());
			}
			
			// measured sizes are read but not applied to the request
			int width = 0, height = 0;
			if (imageView != null) {
				width = imageView.getMeasuredWidth();
				height = imageView.getMeasuredHeight();
			} else if (bitmapCallback != null) {
				width = bitmapCallback.width >= 0 ? bitmapCallback.width : Integer.MIN_VALUE;
				height = bitmapCallback.height >= 0 ? bitmapCallback.height : Integer.MIN_VALUE;
			}
			
			if (placeholderResId != 0) {
				drawableRequest.placeholder(placeholderResId);
			} else if (placeholder != null) {
				drawableRequest.placeholder(placeholder);
			} 
			
			if (errorResId != 0) {
				drawableRequest.error(errorResId);
			} else if (errorDrawable != null) {
				drawableRequest.error(errorDrawable);
			} 
			
			Transformation<Bitmap>[] transformations_ = null;
			// The context must be attached before createTransformation, because the wrappers pass
			// it to the Glide transformation constructors. The array is kept so the bitmap path
			// can reuse it.
			if (transformations != null && transformations.size() > 0) {
				transformations_ = new Transformation[transformations.size()];
				for (int i = 0; i < transformations_.length; i++) {
					transformations.get(i).attachContext(context);
					transformations_[i] = transformations.get(i).createTransformation();
				}
				
				drawableRequest.bitmapTransform(transformations_);
			}

			if (animate == false) {
				drawableRequest.dontAnimate();
			}
			
			RequestListener listener = null;
			if (requestCallback != null) {
				// Adapts Glide's listener to OnRequestCallback. A true return tells Glide that the
				// callback handled the event, so the target is not updated.
				listener = new RequestListener() {
					@Override
					public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
						return ImageLoad.this.requestCallback.onException(e);
					}
					@Override
					public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
						return ImageLoad.this.requestCallback.onResourceReady();
					}
				};
				drawableRequest.listener(listener);
			}
			
			if (imageView != null) {
				drawableRequest.into(imageView);
			} else if (bitmapCallback != null) {
				// asBitmap builds a new request, so placeholder, error, transformations, the
				// animation flag and the listener are set on it again, with the same precedence as
				// above.
				BitmapTypeRequest bitmapRequest = drawableRequest.asBitmap();
				if (placeholderResId != 0) {
					bitmapRequest.placeholder(placeholderResId);
				} else if (placeholder != null) {
					bitmapRequest.placeholder(placeholder);
				}
				if (errorResId != 0) {
					bitmapRequest.error(errorResId);
				} else if (errorDrawable != null) {
					bitmapRequest.error(errorDrawable);
				}
				if (transformations_ != null) {
					bitmapRequest.transform(transformations_);
				}
				if (animate == false) {
					bitmapRequest.dontAnimate();
				}
				if (listener != null) {
					bitmapRequest.listener(listener);
				}
				// A callback width or height of 0 or less becomes Integer.MIN_VALUE, the value of
				// Glide's Target.SIZE_ORIGINAL. The default callback of (-1, -1) therefore asks
				// for the original size.
				bitmapRequest.into(new SimpleTarget<Bitmap>(
	        			(bitmapCallback.width  > 0 ? bitmapCallback.width : Integer.MIN_VALUE),
	        			(bitmapCallback.height > 0 ? bitmapCallback.height : Integer.MIN_VALUE)) 
	        	{
	        		@Override
	        		public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
	        			bitmapCallback.onBitmapLoaded(resource);
	        		}
	        	});;
			}
			

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}
	
	/**
	 * THUMBNAIL appends /t, MEDIUM appends /m, and ORIGINAL leaves the URL unchanged, so a URL
	 * ending in /img/7 becomes /img/7/t for THUMBNAIL.
	 */
	private final String applyShrinkSuffix(String url, ImageShrink _shrink) {
		switch (_shrink) {
			case THUMBNAIL:
				url += "/t";
				break;
			case MEDIUM:
				url += "/m";
				break;
			case ORIGINAL:
				break;
		}
		
		return url;
	}
	
	private String resolveUrl(String url, ImageShrink shrink) {
		
		if (url == null) {
			url = "";
		} else {
			if (shrink != null && TextUtils.isEmpty(url) == false) {
				if (url.contains("http://") == true || url.contains("https://") == true) {
					url = applyShrinkSuffix(url, shrink);
				} else if (url.contains("file://") == true) {
					
				}
			}
		}
		
		return url;
	}

	public ImageLoad setShrink(ImageShrink _shrink) {
		this.shrink = _shrink;
		return this;
	}
	
	public ImageLoad setDiskCacheType(DiskCacheType _diskCacheType) {
		diskCacheType = _diskCacheType;
		return this;
	}
	
	public ImageLoad setSizeMultiplier(float _sizeMultiplier) {
		sizeMultiplier = _sizeMultiplier;
		enableSizeMultiplier();
		return this;
	}
	
	public ImageLoad disableSizeMultiplier() {
		useSizeMultiplier = false;
		return this;
	}
	
	public ImageLoad enableSizeMultiplier() {
		useSizeMultiplier = true;
		return this;
	}
	
	public ImageLoad setPlaceholderResId(int resId) {
		placeholderResId = resId;
		return this;
	}
	
	public ImageLoad setErrorResId(int resId) {
		errorResId = resId;
		return this;
	}
	
	public ImageLoad setUrl(String _url) {
		url = _url;
		return this;
	}
	
	public ImageLoad setResId(int _resId) {
		resId = _resId;
		return this;
	}
	
	/**
	 * Replaces every transformation added so far with this one; addTransformation appends instead.
	 */
	public ImageLoad setTransformation(final KTTransformation transformation) {
		transformations.clear();
		addTransformation(transformation);
		return this;
	}
	
	public ImageLoad addTransformation(KTTransformation transformation) {
		transformations.add(transformation);
		return this;
	}
	
	public ImageLoad setImageView(ImageView imageView) {
		this.imageView = imageView;
		return this;
	}
	
	public ImageLoad setBitmapCallback(onLoadBitMapCallback bitmapCallback) {
		this.bitmapCallback = bitmapCallback;
		return this;
	}
	
	public ImageLoad setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		return this;
	}
	
	/**
	 * Bitmap target for load() when no ImageView is set. The default width and height of -1 become
	 * Integer.MIN_VALUE in load().
	 */
	public static abstract class onLoadBitMapCallback {
		public onLoadBitMapCallback() {
			this(-1, -1);
		}
		public onLoadBitMapCallback(int width, int height) {
			this.width = width;
			this.height = height;
		}
		
        private int width;
        private int height;

        public abstract void onBitmapLoaded(Bitmap bitmap);
	}
	
	/**
	 * Both hooks return false by default, which lets Glide update the target normally. Override a
	 * hook and return true to consume that event.
	 */
	public static abstract class OnRequestCallback {
		public boolean onResourceReady() {
			return false;
		}
		public boolean onException(Exception e) {
			return false;
		}
	}
	
	/**
	 * The size names and ratio names are aliases for the same indexes. For example,
	 * W_x_H_200_x_400 and WH_RATE_1_TO_2 both map to 0, because 200:400 is 1:2.
	 */
	public enum DefaultImgIndex {
		W_x_H_200_x_400(0),
		W_x_H_200_x_300(1),
		W_x_H_152_x_152(2),
		W_x_H_300_x_200(3),
		W_x_H_400_x_200(4),
		
		WH_RATE_1_TO_2(0),
		WH_RATE_2_TO_3(1),
		WH_RATE_1_TO_1(2),
		WH_RATE_3_TO_2(3),
		WH_RATE_2_TO_1(4),
		;
		
		DefaultImgIndex(int _index) {
			index = _index;
		}
		
		int index = 0;
	}
	
	public enum DiskCacheType {
		ALL(DiskCacheStrategy.ALL), 
		NONE(DiskCacheStrategy.NONE), 
		SOURCE(DiskCacheStrategy.SOURCE), 
		RESULT(DiskCacheStrategy.RESULT);
		
		DiskCacheStrategy strategy = null;
		
		DiskCacheType(DiskCacheStrategy _strategy) {
			strategy = _strategy;
		}
		
		public DiskCacheStrategy getStrategy() {
			return strategy;
		}
	}

}
