/*
 * Configures Glide so that images decode as RGB_565 and the disk cache lives in an imageCache
 * folder under a root set through setCacheRoot. applyOptions also registers a view tag id and logs
 * the memory sizes it computes. The factory creates the cache directory only when Glide calls its
 * build.
 */
package kt.api.tools.glide;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

import kt.api.R;
import kt.api.ui.Logger.ktlog;

public class HztGlideModule implements GlideModule {

	/**
	 * Root of the disk cache directory. It must be set before Glide runs the factory's build,
	 * because getImageCacheDir reads it only at that point.
	 */
	public static String cacheRoot;
	
	public static void setCacheRoot(String _cacheRoot) {
		cacheRoot = _cacheRoot;
	}
	
	public static String getImageCacheDir() {
		return cacheRoot + File.separator + "imageCache";
	}

	@Override
	public void registerComponents(Context context, Glide glide) {
	}

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		// Glide stores its request on each view under this tag id, which leaves the view's plain
		// setTag free for other uses.
		ViewTarget.setTagId(R.id.glide_imageview_tag);
		// RGB_565 takes 2 bytes per pixel, compared with 4 for ARGB_8888, but it has no alpha
		// channel.
		builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
		
		builder.setDiskCache(new DiskCache.Factory() {
			
			@Override
			public DiskCache build() {
				File file = new File(getImageCacheDir());
				ktlog.info("ImageCacheDir", "ImageCacheDir :" + file);
				if (file.isDirectory() == false || file.exists() == false) {
					file.mkdirs();
				}
				
				ktlog.info("ImageCacheDir", file.exists() + "");
				ktlog.info("ImageCacheDir", file.isDirectory() + "");
				
				// Maximum disk cache size, in bytes, passed to DiskLruCacheWrapper.
				int desiredSize = 246579200;
				return DiskLruCacheWrapper.get(file, desiredSize);
			}
		});
		
		// These sizes are only logged; neither value is passed to the builder.
		MemorySizeCalculator calculator = new MemorySizeCalculator(context);
	    int memoryCacheSize = calculator.getMemoryCacheSize();
	    int bitmapPoolSize = calculator.getBitmapPoolSize();

	    ktlog.debug("sxp", "MemoryCacheSize :" + Formatter.formatFileSize(context, memoryCacheSize));
	    ktlog.debug("sxp", "BitmapPoolSizee :" + Formatter.formatFileSize(context, bitmapPoolSize));
	}
}
