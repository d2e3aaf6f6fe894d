/*
 * Shows the device's photos from one album in a grid so the user can pick images, with a
 * horizontal strip of the chosen thumbnails and a confirm button showing the count against a
 * limit. onCreate reads the limit, mode and preselected entries from the Intent or from
 * ImageSelectUtil and merges them into selectedEntries. onResume starts LoadDataTask in the
 * background, which can scan MediaStore into the ImageInfo table and fills loadedEntries behind an
 * add-image placeholder; its completion callback pushes that into the adapter and strip. Grid taps
 * toggle selection or open the camera. finishWithResult writes pending then selected entries as
 * JSON strings to ImageSelectUtil and the result Intent.
 */
package com.renvizo.earlyEducation.codes.ui.activity.album;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.dao.ImageInfoDao;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.database.entity.ImageInfo;
import com.renvizo.earlyEducation.modules.BitmapManager.BitmapManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.task.TaskUtil;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;
import com.renvizo.earlyEducation.tool.util.MMAlartHelper;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kt.api.tools.glide.ImageLoad;
import kt.api.tools.glide.ImageShrink;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

import org.json.JSONArray;

/**
 * 图片选择界面
 */
public class ImageSelectActivity extends BaseActivity {
    /**
     * Mode in which grid taps toggle several entries up to maxSelectCount and the bottom control
     * bar stays visible.
     */
    public static final int SELECT_IMAGE_TYPE_NORMAL = 0x01;    // 普通选取模式
    /**
     * Mode in which a tap on a real image returns it at once through onSingleSelect, and the
     * control bar rl_control is hidden.
     */
    public static final int SELECT_IMAGE_TYPE_ICON = 0x02;      // 头像选取模式

    // 用于保存和恢复状态数据
    private static final String KEY_ALBUMS_NAME =
            SystemUtil.getAppPackageName()+".imageselect_activity.bundles.albums_name";
    /**
     * Both keys hold lists of ImageEntry JSON strings: selectedEntries and pendingEntries, written
     * in onSaveInstanceState and parsed back in onRestoreInstanceState.
     */
    private static final String KEY_SELECTED_IMAGES =
            SystemUtil.getAppPackageName()+".imageselect_activity.bundles.selected_iamges";
    private static final String KEY_EDIT_IMAGES =
            SystemUtil.getAppPackageName()+".imageselect_activity.bundles.edit_iamges";

    /**
     * Read in onCreate; when absent the limit falls back to ImageSelectUtil, then to 9.
     */
    public static final String EXTRA_USER_MAX_SELECT_COUNT =
            SystemUtil.getAppPackageName()+".extra.user_max_select_count";
    public static final String EXTRA_SELECT_TYPE =
            SystemUtil.getAppPackageName()+".extra.select_type";
    public static final String EXTRA_CURRENT_TITLE =
            SystemUtil.getAppPackageName()+".extra.title.str";


    private ImageAdapter imageAdapter;

    /**
     * Integer.MIN_VALUE marks "not set yet"; onCreate replaces it before any limit check runs.
     */
    private int maxSelectCount = Integer.MIN_VALUE;
    protected int selectType = SELECT_IMAGE_TYPE_NORMAL;    // 选取模式

    private List<ImageEntry> selectedEntries = new ArrayList<>();
    /**
     * Entries counted toward the limit and placed before selectedEntries in the result; onCreate
     * empties it, but onRestoreInstanceState, which runs after onCreate, can refill it.
     */
    private List<ImageEntry> pendingEntries = new ArrayList<>();     // 传入待处理数据
    /**
     * Filled by LoadDataTask off the UI thread and read in the completion callbacks; index 0 is
     * always the placeholder with id2 -1.
     */
    private List<ImageEntry> loadedEntries = new ArrayList<>();      // 已加载的图片

    private Button sureButton;

    /**
     * Album whose images fill the grid; set by scanImages, by LoadDataTask from albumsName, and by
     * onResume.
     */
    private ImageInfo imageInfo;
    /**
     * Set to true at the end of LoadDataTask.execute; onResume uses it to choose between a full
     * scan and reloading one named album.
     */
    private boolean dataLoaded = false;

    /**
     * Captured once per instance at construction and passed to ImageEntry.groupByBucket during the
     * scan.
     */
    private long loadTime = new Date().getTime();       // 进入这个页面时的时间
    private CheckBox artworkCheckBox;
    private SelectedImageContainer imageContainer;
    private boolean pendingFlag = false;
    /**
     * Comes from saved state or from the request 31 result, and selects the album on the next
     * load.
     */
    private String albumsName;
    private LayoutInflater layoutInflater;
    // 传入的标题
    private String titleText;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_activity);

        // The base class flags a failed view setup here; onResume and onPause check the same flag
        // and skip their work.
        if(mInitViewFail) {
            return;
        }

        // 根据传递的参数确定最大可选数量
        maxSelectCount = getIntent().getIntExtra(EXTRA_USER_MAX_SELECT_COUNT, Integer.MIN_VALUE);
        // Fallback chain: Intent extra, then ImageSelectUtil.getPosition(), then 9; e.g. no extra
        // and a util value of MIN_VALUE gives a limit of 9.
        if(maxSelectCount == Integer.MIN_VALUE ){
            maxSelectCount = ImageSelectUtil.getInstance().getPosition();
        }
        if(maxSelectCount == Integer.MIN_VALUE) {
            maxSelectCount = 9;
        }
        titleText = getIntent().getStringExtra(EXTRA_CURRENT_TITLE);
        selectType = getIntent().getIntExtra(EXTRA_SELECT_TYPE, SELECT_IMAGE_TYPE_NORMAL);

        // A non-null list replaces the ImageSelectUtil fallback even when empty, in which case
        // nothing is preselected.
        ArrayList<String> initData = getIntent().getStringArrayListExtra(EXTRA_SPLITTABLE_IMAGE_STRING_LIST);
        if(initData != null) {
            if(initData.size() > 0) {
                pendingEntries.clear();
                for(String path : initData) {
                    ImageEntry entry = ImageEntry.fromJson(path);
                    pendingEntries.add(entry);
                }
            }
        } else {
            // 获取已经选择的图片
            List<ImageEntry> selectedImages = ImageSelectUtil.getInstance().getSelectedImages();
            if(selectedImages != null && selectedImages.size() > 0) {
                pendingEntries.clear();
                pendingEntries.addAll(selectedImages);
            }

        }

        // Runs after titleText is read, because initView uses it for the toolbar title.
        initView();
        layoutInflater = LayoutInflater.from(this);
        imageContainer = new SelectedImageContainer();
        sureButton = (Button) findViewById(R.id.btn_sure);
        // Starts at 0 of the limit; updateSureButton rewrites the text whenever the strip changes.
        sureButton.setText(getResources().getString(R.string.select_btn_count_num_x, 0, maxSelectCount));
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end in finishWithResult; the single-select path first resets
                // selectedEntries to that one entry.
                if(pendingEntries.size() == 0 && selectedEntries.size() == 1 && ImageSelectUtil.getInstance().isSelectable()){
                    onSingleSelect(selectedEntries.get(0));
                } else {    // 多选
                    finishWithResult();
                }
            }
        });
        // From here pendingEntries is empty and the intent's entries live in selectedEntries,
        // which the adapter receives directly.
        selectedEntries.addAll(pendingEntries);
        pendingEntries.clear();
        imageAdapter = new ImageAdapter(this);
        imageAdapter.setSelectedPaths(selectedEntries);


        GridView gridView = (GridView) findViewById(R.id.gv_camera_albums);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry for the position is ignored.
                ImageEntry selectedEntry = imageAdapter.getEntry(position);
                if (selectedEntry == null) {
                    return;
                }

                // 点击添加按钮
                if (selectedEntry.id2 < 0) {
                    // A negative id2 marks the add-image placeholder; the camera only opens while
                    // the limit is not reached.
                    if(!checkLimitReached()) {
                        onAddImage();
                    }
                    return;
                }

                // Icon mode returns the tapped entry immediately, skipping the toggle and the
                // limit check.
                if (selectType == SELECT_IMAGE_TYPE_ICON) {     // 跳转调用者
                    onSingleSelect(selectedEntry);
                } else {
                    // 检查在选中list中是否已经存在, 存在则改为取消选取状态
                    boolean selected = false;
                    // Entries are matched by id2 rather than by object, since entries parsed from
                    // JSON are different objects from the grid's.
                    ImageEntry alreadySelectEntry = null;
                    for (ImageEntry entry : selectedEntries) {
                        if(entry.id2 == selectedEntry.id2) {
                            alreadySelectEntry = entry;
                            selected = true;
                            break;
                        }

                    }

                    if (selected) { // 已经选中
                        selectedEntries.remove(alreadySelectEntry);
                        imageContainer.removeEntry(alreadySelectEntry);
                    } else {
                        // 是否超限制
                        if(checkLimitReached()) {
                            // With a limit of 9 and 9 entries chosen, 9 >= 9, so the tap only
                            // shows the toast.
                            return;
                        }
                        selectedEntries.add(selectedEntry);
                        imageContainer.addEntry(selectedEntry, true);
                    }

                    // 更新数据的状态
                    imageAdapter.setSelectedPaths(new ArrayList<>(selectedEntries));
                    // The adapter gets a copy of the list; the tapped cell's holder is updated in
                    // place, with a full redraw when the view has no holder.
                    ImageAdapter.Holder holder = (ImageAdapter.Holder) view.getTag();
                    if(holder != null) {
                        holder.setSelected(!selected);
                    } else {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // BitmapManager is told when the grid flings; on any other state the flag is
                // cleared and the adapter redraws the visible cells.
                if (scrollState == SCROLL_STATE_FLING) {
                    BitmapManager.getInstance().setScrollState(true);
                } else {
                    BitmapManager.getInstance().setScrollState(false);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // albumsName is read here too so the first onResume can load the saved album.
        if (savedInstanceState != null) {
            albumsName = savedInstanceState.getString(KEY_ALBUMS_NAME);
        }

        // 原图
        artworkCheckBox = (CheckBox) findViewById(R.id.check_artwork);
        artworkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        RelativeLayout controlLayout = ((RelativeLayout) findViewById(R.id.rl_control));
        // The bar is hidden for every mode other than SELECT_IMAGE_TYPE_NORMAL.
        controlLayout.setVisibility(selectType != SELECT_IMAGE_TYPE_NORMAL ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView(){
        // A passed title overrides curTitle only when it is not empty.
        if(!CheckUtils.isEmpty(titleText)){
            curTitle = titleText;
        }
        toolbarHelper = ToolbarHelper.create(this, findViewById(R.id.toolbar))
                .setCenterText(curTitle)
                .setTitleRes(R.string.common_back)
                .setTextButton(3, R.string.select_albums, new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        onSelectAlbums();
                    }
                });

        // The toolbar theme follows lastRequestCode only when it is non-negative.
        if(lastRequestCode >= 0) {
            toolbarHelper.setTheme(lastRequestCode);
        }
    }

    /***
     * 检查已选图片是否达到上限
     */
    private boolean checkLimitReached() {
        // Both lists count; e.g. 7 selected plus 2 pending with a limit of 9 makes 9 >= 9, so the
        // limit is reached.
        if(selectedEntries.size() + pendingEntries.size() >= maxSelectCount) {
            KTToast.show(this, String.format(getString(R.string.select_image_more_num_x), maxSelectCount),Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mInitViewFail) {
            return;
        }

        // The first resume scans the media store; later resumes reload only when albumsName names
        // an album present in the table, otherwise the grid is left as it is.
        if(!dataLoaded) {
            loadData();
        } else if(albumsName != null) {
            ImageInfo imageInfo = ImageInfoDao.findByAlbumName(albumsName);
            if(imageInfo != null) {
                this.imageInfo = imageInfo;
                loadSavedData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(mInitViewFail) {
            return;
        }
        // Pauses BitmapManager's work while the screen is not in the foreground.
        BitmapManager.getInstance().setPauseWork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            // Empty lists are not stored, so on restore their keys come back null and the lists
            // stay empty.
            outState.putString(KEY_ALBUMS_NAME, albumsName);
            List<String> entries = new ArrayList<>();
            if(selectedEntries != null && selectedEntries.size() > 0) {
                for(ImageEntry entry : selectedEntries) {
                    entries.add(entry.toJson());
                }
                // A copy is stored because entries is cleared and reused for pendingEntries just
                // below.
                outState.putStringArrayList(KEY_SELECTED_IMAGES, new ArrayList<>(entries));
            }

            entries.clear();
            if(pendingEntries != null && pendingEntries.size() > 0) {
                for(ImageEntry entry : pendingEntries) {
                    entries.add(entry.toJson());
                }
                outState.putStringArrayList(KEY_EDIT_IMAGES, new ArrayList<>(entries));
            }
        }
        super.onSaveInstanceState(outState);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore runs after onCreate, so the lists built from the Intent are replaced by the
            // saved ones.
            selectedEntries.clear();
            pendingEntries.clear();
            albumsName = savedInstanceState.getString(KEY_ALBUMS_NAME);
            List<String> entriesString = savedInstanceState.getStringArrayList(KEY_SELECTED_IMAGES);
            if(entriesString != null && entriesString.size() > 0) {
                for(String json : entriesString) {
                    ImageEntry entry = ImageEntry.fromJson(json);
                    selectedEntries.add(entry);
                }
            }

            entriesString = savedInstanceState.getStringArrayList(KEY_EDIT_IMAGES);
            if(entriesString != null && entriesString.size() > 0) {
                for(String json : entriesString) {
                    ImageEntry entry = ImageEntry.fromJson(json);
                    pendingEntries.add(entry);
                }
            }
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 21 is the request code that onAddImage passes to openCamera; the returned path
            // becomes a new entry that is either returned at once or appended to the selection and
            // strip.
            case 21: {
                if (data != null) {
                    String imagePath = data.getStringExtra(EXTRA_STRING);
                    int mediaType = data.getIntExtra(EXTRA_TYPE ,-1);
                    if (imagePath != null && imagePath.length() > 0) {
                        ImageEntry selectedEntry = new ImageEntry(imagePath);
                        if (selectType == SELECT_IMAGE_TYPE_ICON) {
                            onSingleSelect(selectedEntry);
                        } else {
                            selectedEntries.add(selectedEntry);
                            imageContainer.addEntry(selectedEntry, true);
                        }
                    }
                }
                break;
            }
            // The returned string is parsed as one JSON entry that replaces the whole selection
            // before finishing.
            case 25: {
                if (data != null) {
                    String imagePath = data.getStringExtra(EXTRA_STRING);
                    if (imagePath != null && imagePath.length() > 0) {
                        ImageEntry selectedEntry = ImageEntry.fromJson(imagePath);
                        selectedEntries.clear();
                        selectedEntries.add(selectedEntry);
                        // 编辑完成后直接返回调用界面
                        finishWithResult();
                    }
                }
                break;
            }
            case 31:{     // 相册, 选择完成后则回到本界面
                if(data != null) {
                    // The stored name makes the next onResume reload the grid from that album.
                    albumsName = data.getStringExtra(EXTRA_OBJECT);
                }
                break;
            }


            default:
                break;
        }
    }

    private void finishWithCancel() {
        // Back presses end here, so ImageSelectUtil is not touched and no list is returned.
        setResult(RESULT_CANCELED);
        finish();
    }
    private void finishWithResult(){
        Intent data = new Intent();
        ArrayList<String> resultList = new ArrayList<>();
        // Result order is pendingEntries first, then selectedEntries, each serialized with toJson.
        for(ImageEntry entry : pendingEntries) {
            resultList.add(entry.toJson());
        }

        for(ImageEntry entry : selectedEntries) {
            resultList.add(entry.toJson());
        }
        // 发送到对应的界面
        if(selectType == SELECT_IMAGE_TYPE_NORMAL) {
            ImageSelectUtil.getInstance()   // 不清空数据
                    .setImagePaths(resultList)
                    .notifyListener();
        } else if(selectType == SELECT_IMAGE_TYPE_ICON) {
            ImageSelectUtil.getInstance()   // 清空数据
                    .clearImages()
                    .notifyListener();
        }

        // The caller gets the same list in the Intent in both modes, even though icon mode clears
        // ImageSelectUtil.
        data.putStringArrayListExtra(EXTRA_SPLITTABLE_IMAGE_STRING_LIST, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithCancel();
    }

    // 统一加载图片到相册中
    private void loadData() {
        // The completion callback ignores its error argument and always closes the progress layer,
        // reapplies the selection, hands loadedEntries to the adapter, rebuilds the strip and
        // redraws the grid.
        registerThread(TaskUtil.startTask(new LoadDataTask(true), new TaskUtil.ProtocolCompletion() {
            @Override
            public void onCompletion(int i, HztException e) {
                closeProgressLayer();
                if (selectedEntries != null) {
                    imageAdapter.setSelectedPaths(new ArrayList<>(selectedEntries));
                }

                imageAdapter.setImages(loadedEntries);
                imageContainer.refresh();
                imageAdapter.notifyDataSetChanged();
            }
        }));

        // The progress layer is shown after the task starts and closed in its callback.
        showProgressLayer(getString(R.string.processing_setting_info));
    }

    private void loadSavedData() {
        // The grid is cleared first, and this load skips the media scan and uses the table already
        // written.
        imageAdapter.clearImages();

        registerThread(TaskUtil.startTask(new LoadDataTask(false), new TaskUtil.ProtocolCompletion() {
            @Override
            public void onCompletion(int i, HztException e) {
                closeProgressLayer();
                if (selectedEntries != null) {
                    imageAdapter.setSelectedPaths(new ArrayList<>(selectedEntries));
                }

                // The adapter gets a copy of loadedEntries, and the strip is left as it is.
                imageAdapter.setImages(new ArrayList<>(loadedEntries));
                imageAdapter.notifyDataSetChanged();
            }
        }));

        showProgressLayer(getString(R.string.processing_setting_info));
    }

    // 扫描本地图库
    private void scanImages() throws Exception {
        // Queries every column of external images and groups them per bucket; a failed query or
        // grouping is logged and leaves imageCaches null, so the method returns without touching
        // the table.
        LinkedList<ImageInfo> imageInfos = new LinkedList<>();
        Cursor cursor = null;

        HashMap<String, LinkedList<ImageEntry>> imageCaches = null;
        try {
            try {
                cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                imageCaches = ImageEntry.groupByBucket(cursor, loadTime);
            } catch (Exception e) {
                ktlog.debug("Get cursor failed");
            }
        } finally {
            // The cursor is closed in finally, whether grouping succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }

        if(imageCaches == null) {
            return;
        }

        Iterator<Map.Entry<String, LinkedList<ImageEntry>>> iterator = imageCaches.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, LinkedList<ImageEntry>> group = iterator.next();
            LinkedList<ImageEntry> images = group.getValue();
            // Empty buckets produce no album row.
            if(images == null || images.size() <= 0) {
                continue;
            }

            // Each album row takes its bucket name, its image count as text, and its first image's
            // id2 and path as the cover; tags holds each entry's JSON and tagString the same list
            // as a JSON array.
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.albumsName = group.getKey();
            imageInfo.picCount = String.valueOf(images.size());
            imageInfo.firstImageId = String.valueOf(images.get(0).id2);
            imageInfo.path = images.get(0).originalPath;
            if(imageInfo.firstImageId != null && imageInfo.firstImageId.length() > 0) {
                List<String> imagePaths = new ArrayList<>();
                for(ImageEntry entry : images) {
                    imagePaths.add(entry.toJson());
                }
                imageInfo.tagString = new JSONArray(imagePaths).toString();
                imageInfo.tags = imagePaths;
                imageInfos.add(imageInfo);
            }

        }

        try {
            // deleteAll and the inserts share one transaction so the table mirrors this scan; if
            // anything throws before setTransactionSuccessful, endTransaction runs without the
            // success mark.
            HztApp.database.beginTransaction();
            ImageInfoDao.deleteAll();
            ImageInfo defaultInfo = null;
            for(ImageInfo info : imageInfos) {
                ImageInfoDao.insert(info);

                // The first album whose cover path contains a camera folder fragment, e.g.
                // ".../DCIM/Camera/a.jpg", becomes the default; album order follows HashMap
                // iteration, which is unspecified.
                if(defaultInfo == null
                        && (info.path.contains("/DCIM/Camera")
                            || info.path.contains("/DCIM/100ANDR")
                            || info.path.contains("/DCIM/100MEDIA")
                            || info.path.contains("/Camera"))) {
                    defaultInfo = info;
                }
            }

            // Without a camera album the first inserted album is used; with no albums peekFirst
            // gives null and the grid shows only the placeholder.
            if(defaultInfo != null) {
                this.imageInfo = defaultInfo;
            } else {
                // 没有默认地址的选取第一个
                this.imageInfo = imageInfos.peekFirst();
            }

            HztApp.database.setTransactionSuccessful();
        } finally {
            HztApp.database.endTransaction();
        }
    }
    // 设置底部文字
    private void updateSureButton() {
        try{
            // Pending entries count too; the background is red when anything is chosen, otherwise
            // gray, and exceptions are only printed.
            int selectedCount = selectedEntries.size() + pendingEntries.size();
            sureButton.setText(getString(R.string.select_btn_count_num_x, selectedCount, maxSelectCount));
            sureButton.setBackgroundResource(selectedCount > 0 ? R.drawable.shape_cir_red : R.drawable.shape_cir_gray);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void onSingleSelect(ImageEntry selectedEntry) {
        // Any other choices are dropped, so the result holds pending entries plus this one.
        selectedEntries.clear();
        selectedEntries.add(selectedEntry);
        finishWithResult();
    }

    // 选择相册
    private void onSelectAlbums() {

    }

    // 添加图片
    private void onAddImage() {
        // true gives CameraActivity.FLAG_CAMERA_ONLY: photo only
        MMAlartHelper.openCamera(this, 21, true);
    }

    /**
     * Keeps the strip of chosen thumbnails, caching one view per entry under idText(); its views
     * are looked up when it is constructed, so it must be created after setContentView.
     */
    private class SelectedImageContainer {
        private Map<String, View> viewMap = new HashMap<>();
        private HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.hsv_parent);
        private LinearLayout container = (LinearLayout) findViewById(R.id.ll_container);

        public SelectedImageContainer() {

        }

        /**
         * A cached view is detached from its old parent before being re-added, since an Android
         * view can have only one parent; it is always appended at the end of the strip.
         */
        public void addEntry(ImageEntry entry, boolean clickable, boolean scroll) {
            View view = viewMap.get(entry.idText());
            if(view == null) {
                view = createItemView(entry, clickable);
                viewMap.put(entry.idText(), view);
            } else if(view.getParent() != null) {
                ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
                if(parent != null) {
                    parent.removeView(view);
                }
            }

            container.addView(view);
            if(scroll) {
                scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
            updateSureButton();
        }

        public void addEntry(ImageEntry entry, boolean scroll) {
            addEntry(entry, true, scroll);
        }

        /**
         * An unknown entry still refreshes the button text.
         */
        public void removeEntry(ImageEntry entry) {
            View view = viewMap.get(entry.idText());
            if (view != null) {
                container.removeView(view);
                viewMap.remove(entry.idText());
            }
            updateSureButton();
        }

        /**
         * Rebuilds the strip from scratch with pending entries before selected ones, scrolling to
         * the end once rather than per item.
         */
        private void refresh() {
            container.removeAllViews();
            addEntries(pendingEntries, true);
            addEntries(selectedEntries, true);
            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            updateSureButton();
        }

        /**
         * Each item is added without scrolling; refresh scrolls once afterwards.
         */
        private void addEntries(List<ImageEntry> entries, boolean clickable) {

            for(ImageEntry entry : entries) {
                addEntry(entry, clickable, false);
            }
        }

        private View createItemView(final ImageEntry entry, boolean clickable) {

            // Placeholder entries (negative id2) load through ImageLoad as thumbnails; real images
            // load through BitmapManager's thread pool from actualPath.
            View item = layoutInflater.inflate(R.layout.selected_image_item, null);
            ImageView imageView = (ImageView) item.findViewById(R.id.iv_item);
            if(entry.id2 < 0) { // 非真实图片
                ImageLoad.into(ImageSelectActivity.this, imageView).setUrl(entry.actualPath).setShrink(ImageShrink.THUMBNAIL).load();
            } else {
                BitmapManager.getInstance().loadImageByThreadPool(imageView, entry.actualPath);
            }
            item.setTag(entry);

            // 绑定移除回调
            if(clickable) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal tries pendingEntries first, then selectedEntries with a grid
                        // refresh; viewMap keeps the view, so selecting the entry again reuses it.
                        ImageEntry deleteEntry = (ImageEntry) v.getTag();
                        if(!pendingEntries.remove(deleteEntry)) {
                            selectedEntries.remove(deleteEntry);
                            imageAdapter.setSelectedPaths(selectedEntries);
                            imageAdapter.notifyDataSetChanged();
                        }

                        container.removeView(v);
                        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        updateSureButton();
                    }
                });
            }
            return item;
        }
    }

    /**
     * Runs off the UI thread and writes the activity's loadedEntries, imageInfo and dataLoaded
     * directly.
     */
    private class LoadDataTask extends AbstractTask {
        private boolean scanMedia = false;
        public LoadDataTask(boolean scanMedia) {
            this.scanMedia = scanMedia;
        }
        @Override
        public void execute() {
            // 图片扫描
            if(scanMedia) {
                // Scan errors are swallowed so the load goes on with whatever imageInfo already
                // holds.
                try {
                    scanImages();
                } catch (Exception e) {

                }
            }

            // Cleared before every rebuild, so reloads never accumulate entries.
            loadedEntries.clear();
            //相册中已有数据
            if(albumsName != null && albumsName.length() > 0){
                // A named album overrides the scan's default; an unknown name keeps the current
                // imageInfo.
                ImageInfo imageInfo = ImageInfoDao.findByAlbumName(albumsName);
                if(imageInfo != null) {
                    ImageSelectActivity.this.imageInfo = imageInfo;
                }
            }

            //展示当前相册中的图片
            if(imageInfo != null) {
                // Each stored JSON string in the album's tags is parsed back into an entry for the
                // grid.
                List<String> uploadImages = new ArrayList<>(imageInfo.tags);
                for(String imagejson : uploadImages) {
                    ImageEntry entry = ImageEntry.fromJson(imagejson);
                    loadedEntries.add(entry);
                }
            }

            // 第一个为添加图片
            ImageEntry addImageEntry = new ImageEntry();
            // id2 -1 is what the grid click and createItemView check for with id2 < 0.
            addImageEntry.id2 = -1;
            addImageEntry.originalPath = null;
            loadedEntries.add(0, addImageEntry);

            // Set last, so onResume only skips the full scan after a load has finished.
            dataLoaded = true;
        }
    }
}
