/*
 * Shows one or more images in a swipeable pager so the user can confirm, delete or crop them
 * before they are handed back to the caller. onCreate gathers the images from one of several
 * sources: a stream Uri, a path list extra, the shared ImageSelectUtil selection, or a single
 * "image_path". A Uri is first decoded and saved as a scaled JPEG by a background task. The
 * gathered images become FilterInfoHolder entries, which back both the pager adapter and the
 * returned result. returnResult writes the outcome to the Activity result and to the
 * ImageSelectUtil singleton, and its format depends on multipleImages. Cropping goes through UCrop
 * and comes back in onActivityResult.
 */
package com.renvizo.earlyEducation.codes.ui.activity._other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.CropConfig;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.system.ImageManager;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.utils.BitmapUtil;
import kt.api.tools.utils.FileUtil;
import kt.api.tools.utils.IOUtils;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

/**
 * Description: 过滤图片界面
 */
public class FilterImageActivity extends BaseActivity {
    /**
     * When false, initView adds neither a delete nor a confirm button, so the screen can only be
     * left with back.
     */
    public static final String EXTRA_EDITABLE = "filter.image.editable";
    /**
     * Cropping only happens in single-image mode, and only when this flag is true and a CropConfig
     * extra is present.
     */
    public static final String EXTEA_NEED_CROP = "filer.image.need.crop";
    public static final String EXTEA_CROP_CONFIG = "filer.image.cropConfig";
    public static final String EXTRA_NO_USE = "no_use_just_to_show_filter_activity";

    /**
     * 需要多张图片时设置以下参数:<b/>
     * <ol>
     * <li>图片路径列表 BaseActivity.EXTRA_SPLITTABLE_IMAGE_STRING_LIST</li>
     * <li>所选图片下标                 BaseActivity.EXTRA_INT</li>
     * </ol>
     * <p>
     * 只需要一张图片时设置以下参数之一:<b/>
     * <ol>
     * <li>图片路径列表 BaseActivity.EXTRA_SPLITTABLE_IMAGE_STRING_LIST</li>
     * <li>图片路径                    image_path</li>
     * <li>图片URI                     android.intent.extra.STREAM</li>
     * </ol>
     */

    private List<String> imagePaths;
    /**
     * Set when paths come from the list extra or from more than one selected entry. It decides
     * back behaviour, the title counter and the result format.
     */
    private boolean multipleImages = false;

    /**
     * When non-null, loadImages decodes this Uri in a task instead of using imagePaths directly.
     */
    private Uri imageUri;
    /**
     * Echoed back unchanged as "image_source" in every result intent; it is -1 when the extra is
     * absent.
     */
    private int imageSource;
    private ImageAdapter imageAdapter;
    private ViewPager imagePager;

    private boolean editable = true;
    // 裁剪设置
    private CropConfig cropConfig;
    private boolean needCrop = false;

    /**
     * Written by saveScaledImage just before it returns null, then read by the task to build the
     * thrown HztException.
     */
    private int errorCode = 0;//读取图片错误
    /**
     * One holder per pager page in result order; the adapter count is this list's size.
     */
    private final List<FilterInfoHolder> holders = new ArrayList<>();

    //--------------------------------------初始化----start-----------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_filter_image);
        if (mInitViewFail) return;
        Bundle extras = this.getIntent().getExtras();
        if (null == extras) {
            KTToast.showResource(this, R.string.invalidate_data);
            finish();
            return;
        }
        editable = extras.getBoolean(EXTRA_EDITABLE, true);

        needCrop = extras.getBoolean(EXTEA_NEED_CROP, false);
        cropConfig = (CropConfig) getIntent().getSerializableExtra(EXTEA_CROP_CONFIG);
        int pos = 0;
        // Sources are tried in this order: EXTRA_STREAM Uri, path list extra, shared selection,
        // then the single "image_path" string.
        if (extras.containsKey(Intent.EXTRA_STREAM)) {
            imageUri = extras.getParcelable(Intent.EXTRA_STREAM);
        } else {
            imagePaths = extras.getStringArrayList(EXTRA_SPLITTABLE_IMAGE_STRING_LIST);
            if (null == imagePaths || 0 == imagePaths.size()) {
                List<ImageEntry> selectedImages = ImageSelectUtil.getInstance().getSelectedImages();
                if (null != selectedImages && selectedImages.size() > 0) {
                    imagePaths = new ArrayList<>();
                    for (ImageEntry imageEntry : selectedImages) {
                        // Entries are stored as JSON so that buildHolders can restore filter,
                        // rotation and id through ImageEntry.fromJsonList.
                        imagePaths.add(imageEntry.toJson());
                    }
                    pos = ImageSelectUtil.getInstance().getIndex();
                    // A single selected entry leaves multipleImages false even though its path is
                    // JSON; buildHolders detects that case by parsing.
                    if (selectedImages.size() > 1) multipleImages = true;
                } else {
                    String imagePath = extras.getString("image_path");
                    if (null != imagePath && imagePath.length() > 0) {
                        imagePaths = new ArrayList<>();
                        imagePaths.add(imagePath);
                    }
                }
            } else {
                // A path list extra always means multiple mode, even when it holds only one path.
                pos = extras.getInt(EXTRA_INT, 0);
                multipleImages = true;
            }
            // Read even when paths were found. A non-null "uri" makes loadImages decode it, and the
            // task then replaces imagePaths with a single path.
            imageUri = extras.getParcelable("uri");
            imageSource = extras.getInt("image_source", -1);
        }

        // initialize scroller
        imagePager = (ViewPager) findViewById(R.id.image_list);
        imagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateTitleCounter(position + 1);
            }
        });
        // Must run after multipleImages is settled, because it picks between the delete button and
        // the confirm button.
        initView();
        imageAdapter = new ImageAdapter();
        imagePager.setAdapter(imageAdapter);
        // A false return (pending Uri decode or finish) skips moving to pos, so the pager stays at
        // the first page.
        if (loadImages()) {
            imageAdapter.notifyDataSetChanged();
            imagePager.setCurrentItem(pos);
            updateTitleCounter(pos + 1);
        }
    }

    @Override
    protected void initView() {
        curTitle = "";
        toolbarHelper = ToolbarHelper.create(this, findViewById(R.id.toolbar))
                .setCenterText(curTitle)
                .setImageButton(4, R.drawable.kt_icon_back, this::onBackButtonClick);

        if (editable) {
            // Multiple mode gets only a delete button; its result is returned through back instead
            // of a confirm button.
            if (multipleImages || ImageSelectUtil.getInstance().isMultiple()) {
                toolbarHelper.setImageButton(0, R.drawable.icon_delete_c999999, this::onDeleteClick);
            } else {
                toolbarHelper.setTextButton(3, R.string.common_sure, this::onConfirmClick);
            }
        }

        if (lastRequestCode >= 0) {
            toolbarHelper.setTheme(lastRequestCode);
        }
    }

    //--------------------------------------初始化----end-----------------------------------------

    // 监听Back按钮
    private void onBackButtonClick(View view) {
        // In multiple mode back returns the remaining list as a result instead of cancelling.
        if (multipleImages) {
            imageChosenClick();
        } else {
            finish();
        }
    }

    // 删除图片
    private void onDeleteClick(View view) {
        deleteImage();
    }

    // 选择图片
    private void onConfirmClick(View view) {
        imageChosenClick();
    }

    public void deleteImage() {
        // With nothing left, the shared selection is cleared and an empty list is returned as
        // RESULT_OK.
        if (holders.size() == 0) {
            ImageSelectUtil.getInstance().clearImages().notifyListener();
            returnResult(null, true);
            return;
        }
        int curPos = imagePager.getCurrentItem();
        FilterInfoHolder holder = holders.remove(curPos);
        holder.recycleImage();

        if (holders.size() == 0) {
            ImageSelectUtil.getInstance().clearImages().notifyListener();
            // getItemPosition returns POSITION_NONE, so this rebuilds every page after the
            // removal.
            imageAdapter.notifyDataSetChanged();
            returnResult(null, true);
        } else {
            imageAdapter.notifyDataSetChanged();
            // Keeps the index in range. For example, with 3 images, deleting index 2 leaves size 2
            // and moves to index 1; deleting index 0 stays at 0, which now shows the former second
            // image.
            if (holders.size() - 1 < curPos) {
                curPos = curPos - 1;
            }
            imagePager.setCurrentItem(curPos);
            //title标题
            updateTitleCounter(curPos + 1);
        }
    }

    /**
     * Returns true only when holders were built synchronously, so onCreate may position the pager.
     */
    private boolean loadImages() {
        if (null != imageUri) {
            // The task replaces imagePaths with the saved JPEG path, and the completion callback
            // then builds the holders.
            ApiInitImageViewTask task = new ApiInitImageViewTask(imageUri);
            registerThread(TaskUtil.startTask(task, new TaskUtil.ProtocolCompletion() {
                @Override
                public void onCompletion(int err, HztException errInfo) {
                    if (0 != err) {
                        onException(err, errInfo, R.string.err_image_decode_failed);
                    } else {
                        if (imagePaths != null && imagePaths.size() > 0) {
                            buildHolders();
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }));
            return false;
        } else {
            if (imagePaths != null && imagePaths.size() > 0) {
                buildHolders();
                return true;
            } else {
                // No images to show: the screen closes without setting a result, leaving the
                // default RESULT_CANCELED.
                finish();
                return false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bitmaps from every page's view before the activity goes away.
        for (FilterInfoHolder holder : holders) {
            holder.recycleImage();
        }
        super.onDestroy();
    }

    // 返回所选图片路径
    private void returnResult(ArrayList<String> imagePaths, boolean allowEmpty) {
        try {
            Intent data = new Intent();
            data.putExtra("image_source", imageSource);

            if (null == imagePaths || 0 == imagePaths.size()) {
                if (allowEmpty) {
                    ImageSelectUtil.getInstance().reset().notifyListener();
                    data.putStringArrayListExtra(EXTRA_SPLITTABLE_IMAGE_STRING_LIST, new ArrayList<String>());
                    setResult(Activity.RESULT_OK, data);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
            } else {
                if (multipleImages) {
                    ImageSelectUtil.getInstance().setImagePaths(imagePaths).notifyListener();
                    data.putStringArrayListExtra(EXTRA_SPLITTABLE_IMAGE_STRING_LIST, imagePaths);
                } else {
                    // Copies the one-element subList so the singleton gets its own list rather
                    // than a view of the caller's.
                    ImageSelectUtil.getInstance().setImagePaths(new ArrayList<>(imagePaths.subList(0, 1))).notifyListener();
                    data.putExtra(EXTRA_STRING, imagePaths.get(0));
                }

                setResult(Activity.RESULT_OK, data);
            }
            // An exception before this point is only printed, and the activity stays open.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (multipleImages) {
            imageChosenClick();
        } else {
            finish();
        }
    }

    @Override
    public void onException(int errCode, HztException errInfo, int resId) {
        // Codes come from saveScaledImage and mapErrorCode. 120001 means not found or undecodable,
        // and 120003 means out of memory. 120002 and 120004, along with 100000, show the
        // decode-failure text with the code appended.
        switch (errCode) {
            case 100000:
            case 120002:
            case 120004:
                KTToast.show(selfActy, selfActy.getString(R.string.err_image_decode_failed) + ": " + errCode, Toast.LENGTH_LONG);
                break;
            case 120001:
                KTToast.show(selfActy, selfActy.getString(R.string.err_file_not_found), Toast.LENGTH_LONG);
                break;
            case 120003:
                KTToast.show(selfActy, selfActy.getString(R.string.err_out_of_memory), Toast.LENGTH_LONG);
                break;
            default:
                super.onException(errCode, errInfo, resId);
                break;
        }
    }

    /**
     * Runs through TaskUtil.startTask. A failure is thrown as an HztException carrying errorCode,
     * and the completion callback sends a nonzero err to onException.
     */
    private class ApiInitImageViewTask extends AbstractTask {
        final Uri uri;

        public ApiInitImageViewTask(Uri u) {
            uri = u;
        }

        @Override
        public void execute() {
            // A null path means saveScaledImage has already set errorCode.
            String path = saveScaledImage(uri);
            if (null == path) {
                throw new HztException(errorCode, -1);
            }
            imagePaths = new ArrayList<>();
            imagePaths.add(path);
        }

    }

    // 将所选择的图片保存到临时目录，同时进行初步压缩
    private String saveScaledImage(Uri uri) {
        // Requests a decode bounded to 1600 by 1600. A null result is reported as 120001.
        Bitmap bitmap = BitmapUtil.decodeUri(this, uri, 1600, 1600);
        if (null == bitmap) {
            errorCode = 120001;
            return null;
        }

        // A fixed file name, so each decode overwrites the previous temporary image.
        File imageFile = new File(ImageManager.getTempDirectory(), "ApiMiddlePic" + ".jpeg");
        FileOutputStream fos = null;
        try {
            fos = FileUtil.openOutputStream(imageFile);

            // This throw is caught below, and mapErrorCode returns its own code, 120004.
            if (bitmap.isRecycled()) {
                throw new HztException(120004, -1);
            }
            // Re-encodes as JPEG at quality 75, then frees the decoded bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return imageFile.getAbsolutePath();
        } catch (Throwable e) {
            // Catches Throwable, so an OutOfMemoryError during compression also becomes an error
            // code instead of a crash.
            errorCode = mapErrorCode(e);
            return null;
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    // 将Throwable/Exception映射到相应的错误码
    private int mapErrorCode(Throwable e) {
        // Rethrowing lets the catch clauses sort the failure by type. An HztException keeps its
        // own code, FileNotFoundException gives 120001, OutOfMemoryError gives 120003, and
        // anything else gives 120002.
        try {
            e.printStackTrace();
            throw e;
        } catch (HztException hzte) {
            return hzte.getErrorCode();
        } catch (FileNotFoundException fnfe) {
            return 120001;
        } catch (OutOfMemoryError oome) {
            return 120003;
        } catch (Exception otherE) {
            return 120002;
        } catch (Throwable finalE) {
            return 120002;
        }
    }

    // 生成所要返回的图片路径字符串列表
    private ArrayList<String> buildPathList() {
        // 重组文件路径列表
        ArrayList<String> list = new ArrayList<>();
        // Each holder becomes an ImageEntry JSON string: type goes to filterIndex, status to
        // rotation and entryId to id2. actualPath falls back to the original when there is no
        // edit.
        for (FilterInfoHolder holder : holders) {
            ImageEntry entry = new ImageEntry();
            entry.id2 = holder.entryId;
            entry.filterIndex = holder.type;
            entry.rotation = holder.status;
            entry.originalPath = holder.path;
            entry.actualPath = TextUtils.isEmpty(holder.editedPath) ? holder.path : holder.editedPath;
            list.add(entry.toJson());
        }
        return list;
    }

    public void imageChosenClick() {
        // With no images, confirm and back do nothing and the screen stays open.
        if (holders.size() <= 0) {
            // 没图片能咋滴
            return;
        }
        // 单图模式可能触发裁剪事件
        if (multipleImages || !needCrop || null == cropConfig) {
            returnResult(buildPathList(), false);
        } else {
            FilterInfoHolder holder = holders.get(0);
            // Crops the edited version when there is one, otherwise the original.
            String path = TextUtils.isEmpty(holder.editedPath) ? holder.path : holder.editedPath;
            startCrop(path);
        }
    }

    private void buildHolders() {

        // Only the first element is tested; if it parses, the whole list is treated as ImageEntry
        // JSON. A parse failure is logged and the list is handled as plain paths.
        boolean json = false;
        try {
            JSON.parse(imagePaths.get(0));
            json = true;
        } catch (Exception ex) {
            ktlog.info(ex);
        }
        // Multiple mode always takes the JSON branch. Plain single paths get filter 0, rotation 0,
        // id -1 and no editedPath.
        if (!multipleImages && !json) {
            for (String path : imagePaths) {
                FilterInfoHolder holder = new FilterInfoHolder();
                holder.type = 0;
                holder.status = 0;
                holder.path = path;
                holder.entryId = -1;
                holders.add(holder);
            }
        } else {
            for (ImageEntry entry : ImageEntry.fromJsonList(imagePaths)) {
                FilterInfoHolder holder = new FilterInfoHolder();
                holder.type = entry.filterIndex;
                holder.status = entry.rotation;
                holder.path = entry.actualPath;
                holder.entryId = entry.id2;
                // editedPath is set to actualPath, so buildPathList returns the same path it
                // received.
                holder.editedPath = entry.actualPath;
                holders.add(holder);
            }
        }
    }

    private void updateTitleCounter(int progress) {
        if (multipleImages) {
            // For example, the second of five pages shows "2/5". Single mode never sets a counter.
            toolbarHelper.setTitle(progress + "/" + imageAdapter.getCount());
        }
    }

    /**
     * Holds per-page state. The imageView is created lazily by the adapter and then reused
     * whenever that page is shown again.
     */
    private class FilterInfoHolder {
        private String path;
        private String editedPath;
        private int type;
        private int status;
        private ImageView imageView;
        private long entryId = -1;

        private FilterInfoHolder() {
        }

        /**
         * Only drops the bitmap; the view itself is kept for reuse by instantiateView.
         */
        private void recycleImage() {
            if (null != imageView) {
                imageView.setImageBitmap(null);
            }
        }

        /**
         * Reloads from path each time the page is instantiated, since recycleImage cleared the
         * earlier bitmap.
         */
        private void loadImage() {
            ImageLoad.into(selfActy, imageView)
                    .setUrl(path)
                    .load();
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiateView(container, position);
        }

        @Override
        public int getCount() {
            return holders.size();
        }

        public View instantiateView(ViewGroup container, int position) {
            FilterInfoHolder holder = holders.get(position);
            if (holder.imageView == null) {
                ImageView imageView = new ImageView(FilterImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.imageView = imageView;
            }
            // destroyItem removes this view again, so a reused view is detached before it is added
            // back.
            container.addView(holder.imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            holder.loadImage();

            return holder.imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Guards the lookup because after a deletion the destroyed position can lie past the
            // end of holders.
            if (position >= 0 && position < getCount()) {
                FilterInfoHolder holder = holders.get(position);
                if (null != holder) {
                    holder.recycleImage();
                }
            }
            // The view is removed even when no holder matches the position.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces the pager to recreate every page on notifyDataSetChanged, so pages shift
            // correctly after a deletion.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    protected void startCrop(String path) {
        Uri uri = null;
        // http and https paths are parsed as URLs; anything else is treated as a local file.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        // A fixed output name, so each crop overwrites the last one.
        Uri dstUri = Uri.fromFile(new File(ImageManager.getTempDirectory(), "crop.png"));

        UCrop.Options options = new UCrop.Options();
        int color = this.getResources().getColor(R.color.primary);
        options.setToolbarColor(color);
        options.setStatusBarColor(color);
        options.setActiveWidgetColor(color);

        // The maximum output is half the configured size using integer division; for example,
        // maxWidth 1201 gives 600.
        UCrop.of(uri, dstUri).withOptions(options).withAspectRatio((float) cropConfig.aspectRatioX, (float) cropConfig.aspectRatioY).withMaxResultSize(cropConfig.maxWidth / 2, cropConfig.maxHeight / 2).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // 以时间戳为前缀生成文件名
                File destinationFile = new File(ImageManager.getTempDirectory(), String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), resultUri.getLastPathSegment()));
                FileInputStream inputStream = null;
                FileOutputStream outputStream = null;
                FileChannel inputChannel = null;
                FileChannel outputChannel = null;

                try {
                    inputStream = new FileInputStream(new File(resultUri.getPath()));
                    outputStream = new FileOutputStream(destinationFile);
                    inputChannel = inputStream.getChannel();
                    outputChannel = outputStream.getChannel();
                    // Copies the whole crop output through file channels.
                    inputChannel.transferTo(0, inputChannel.size(), outputChannel);

                    // Cropping only starts in single-image mode, so the result always belongs to
                    // the first holder.
                    holders.get(0).path = destinationFile.getAbsolutePath();
                    holders.get(0).editedPath = destinationFile.getAbsolutePath();
                    // Returns the cropped image at once and finishes the activity.
                    returnResult(buildPathList(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "裁切图片失败", Toast.LENGTH_SHORT).show();
                } finally {
                    try {
                        if (null != outputChannel) outputChannel.close();
                        if (null != outputStream) outputStream.close();
                        if (null != inputChannel) inputChannel.close();
                        if (null != inputStream) inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A cancelled crop falls through both branches silently, and the user stays on the
            // preview.
            Toast.makeText(this, "裁切图片失败", Toast.LENGTH_SHORT).show();
        }
    }
}
