/*
 * Loads square thumbnails of image files into ImageViews through a process-wide singleton.
 * loadImageByThreadPool tags the view with the path and serves a cache hit at once; on a miss it
 * queues a ThreadPoolTaskLoadBitmap, which decodes under mLock, stores the result in mThumbCache
 * and posts the callback to mHandler. The default callback draws only if the view's tag still
 * equals the path, so a reused view is not given an older image. initInstance must run before any
 * load, because mThumbCache stays null until then.
 */
package com.renvizo.earlyEducation.modules.BitmapManager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.renvizo.earlyEducation.codes.HztApp;

import java.lang.ref.WeakReference;

import kt.api.tools.utils.ViewUtils;

public class BitmapManager {

    private static BitmapManager mBitmapManager = new BitmapManager();
    private Context mContext;

    private final Object mPauseWorkLock = new Object();
    private final Object mLock = new Object();


    private boolean mFastScroll = false;
    /**
     * Created along with the singleton, so it is bound to the looper of the thread that first
     * touches this class, and posted callbacks run on that thread.
     */
    private Handler mHandler = new Handler();
    public static LruCache<String, Bitmap> mThumbCache;
    private static final String TAG = "BitmapManager";

    private BitmapManager() {

    }

    public static BitmapManager getInstance() {
        return mBitmapManager;
    }


    public void initInstance(final Context ctx) {
        this.mContext = ctx;
        final ActivityManager activityManager = (ActivityManager) this.mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes and is capped at 32, so the cache gets a quarter of at
        // most 32 MB: a device reporting 64 gets 1024*1024*32/4 = 8388608 bytes.
        int memClass = activityManager.getMemoryClass();
        if (memClass > 32) {
            memClass = 32;
        }
        final int cacheSize = 1024 * 1024 * memClass / 4;
        mThumbCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }


    public Bitmap getImageThumbnail(String filePath, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        opts.inJustDecodeBounds = false;

        int h = opts.outHeight;
        int w = opts.outWidth;
        // The sample size is the smaller of the two shrink ratios, so neither side drops below its
        // target before cropping: 4000x3000 to 200x200 gives 20 and 15, so 15 is used. Width and
        // height must be nonzero, or the division throws.
        int beWidth = w / width;
        int beHeight = h / height;
        int be = 1;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }

        opts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        // Centre-crops to exactly width by height and recycles the intermediate decoded bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    public void loadImageByThreadPool(ImageView iv, String url) {
        if (iv == null)
            return;

        // The tag records the latest path requested for this view, and every staleness check
        // compares against it.
        iv.setTag(url);

        Bitmap bmp = null;
        synchronized (mPauseWorkLock) {
            bmp = mThumbCache.get(url);
            if (bmp != null) {
                mDefaultCallBack.onReady(url, bmp, iv);
                return;
            }
        }

        // While fast scrolling, a cache miss is dropped rather than deferred, and nothing here
        // queues it again when scrolling stops.
        if (mFastScroll)
            return;

        //start the thread pool
        ThreadPoolManager.getInstance().start();
        int dip = ViewUtils.dipToPx(HztApp.context, 66.0F);
        ThreadPoolTaskLoadBitmap task = new ThreadPoolTaskLoadBitmap(url, dip, dip, mDefaultCallBack, iv);
        ThreadPoolManager.getInstance().addAsyncTask(task);

    }


    public class ThreadPoolTaskLoadBitmap extends ThreadPoolTask {
        private boolean mIsCancel = false;
        private final WeakReference<ImageView> mImageViewRef;
        private static final String TAG = "ThreadPoolTaskLoadBitmap";
        private CallBack callBack;
        private final int mWidth;
        private final int mHeight;

        public ThreadPoolTaskLoadBitmap(String strUrl, int width, int height, CallBack callBack, ImageView imageView) {
            super(strUrl);
            this.callBack = callBack;
            mWidth = width;
            mHeight = height;
            mImageViewRef = new WeakReference<ImageView>(imageView);
        }

        public boolean getCancel() {
            return mIsCancel;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
            Bitmap thumbBitmap = null;

            // mLock makes decodes run one at a time across pool threads. If the view has been
            // collected, the decode is skipped. If the view is already tagged with another path,
            // the task ends without a callback.
            synchronized (mLock) {

                if (mImageViewRef.get() != null) {

                    boolean isStale = checkImageStale(url, mImageViewRef.get());
                    if (isStale) {
                        return;
                    }

                    try {
                        thumbBitmap = getImageThumbnail(url, mWidth, mHeight);
                    } catch (Exception e) {
                        thumbBitmap = null;
                    }

                    if (thumbBitmap != null) {
                        mThumbCache.put(url, thumbBitmap);
                    }
                }
            }

            // The callback reads the cache again instead of using thumbBitmap, so after a failed
            // decode it gets whatever the cache holds, and the default callback ignores a null.
            if (!getCancel() && callBack != null) {


                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onReady(url, mThumbCache.get(url), mImageViewRef.get());
                    }
                });
            }
        }
    }

    private boolean checkImageStale(String url, ImageView holder) {
        if (url == null || holder == null) {
            return true;
        }
        // Concatenation turns a null tag into the string "null", so an untagged view counts as
        // stale for any ordinary path.
        String imagePath = "" + holder.getTag();
        boolean isStale = !imagePath.equals(url);
        return isStale;
    }


    public interface CallBack {
        void onReady(String url, Bitmap bitmap, ImageView holder);
    }

    private CallBack mDefaultCallBack = new CallBack() {
        @Override
        public void onReady(String url, Bitmap bitmap, ImageView holder) {
            if (holder == null || bitmap == null || bitmap.isRecycled()) {
                return;
            }

            boolean isStale = checkImageStale(url, holder);
            if (isStale)
                return;

            holder.setImageBitmap(bitmap);
        }
    };

    public void setPauseWork() {
        // Holding mPauseWorkLock keeps the stop from interleaving with a cache lookup in
        // loadImageByThreadPool.
        synchronized (mPauseWorkLock) {
            ThreadPoolManager.getInstance().stop();
        }
    }

    public void setScrollState(boolean state) {
        synchronized (mPauseWorkLock) {
            mFastScroll = state;
        }
    }
}
