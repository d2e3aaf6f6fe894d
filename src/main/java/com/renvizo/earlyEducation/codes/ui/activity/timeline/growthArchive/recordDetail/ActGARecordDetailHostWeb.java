/*
 * Hosts a hybrid web page showing a student's growth-archive record, and keeps pageItems as a
 * native list that mirrors the record's stories. checkUrl binds the views and builds the page URL
 * from studentRecordId. After super.onCreate returns, loadRecordDetail fetches the record and
 * rebuilds pageItems. The page reports taps through the "viewGAItem" native interface with a
 * position into pageItems, and native editors open for a result. onActivityResult then either
 * reloads everything or pushes one changed item back to the page through modifyGAItem.
 * selectedPosition links the story editor that was opened to the result that is applied.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicList;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.protocol.GrowthArchive2Protocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAPageItemData;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GARecordDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.recordDetail.mode.GAStoriesBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.template.mode.GATemplateBean;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseHybridWebActivity;
import com.renvizo.earlyEducation.databinding.ActGaRecordDetailHostWebBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.ui.Logger.ktlog;

import org.json.JSONException;

@RouterClass
public class ActGARecordDetailHostWeb extends BaseHybridWebActivity {
    /**
     * onActivityResult acts only on the add-story, sort-story, modify-story and modify-music
     * codes. Results with the other codes fall through its switch.
     */
    public static final int REQUEST_CODE_ADD_CHENGZHANGGUSHI = 100;
    public static final int REQUEST_CODE_MODIFY_CHENGZHANGGUSHI = 101;
    public static final int REQUEST_CODE_ADD_QIMOJIYU = 102;
    public static final int REQUEST_CODE_MODIFY_QIMOJIYU = 103;
    public static final int REQUEST_CODE_MODIFY_BABYINFO = 104;
    public static final int REQUEST_CODE_IMPORT_RECORD_STORY = 105;
    public static final int REQUEST_CODE_RELATE_STUDENT = 106;
    public static final int REQUEST_CODE_SORT_STORY = 107;
    public static final int REQUEST_CODE_MODIFY_MUSIC = 108;
    private ActGaRecordDetailHostWebBinding binding;
    @RouterField("studentRecordId")
    protected String studentRecordId;
    @RouterField("studentName")
    protected String studentName;
    protected GARecordDetailBean recordDetail;
    /**
     * Indexed by the positions the web page reports. Its order must therefore match the page: one
     * entry per story in recordDetail.stories order, then the add item.
     */
    List<GAPageItemData> pageItems = new ArrayList<>();
    /**
     * Stays -1 until openPageItem accepts a position. applyModifiedTemplate and toItemJson read
     * it, so a modify result must come after a story was opened.
     */
    protected int selectedPosition = -1;
    /**
     * One listener is shared by all the menu views. onMenuClick tells them apart by view id.
     */
    View.OnClickListener clickListener = this::onMenuClick;
    @Override
    protected int getLayoutId() {
        return R.layout.act_ga_record_detail_host_web;
    }

    @Override
    protected void registerNativeInterfaces() {
        super.registerNativeInterfaces();
        // JS calls named "viewGAItem" reach jsNativeInterface.invoke.
        nativeInterfaces.put("viewGAItem", jsNativeInterface);
    }

    @Override
    protected boolean checkUrl() {
        // binding is assigned only here. This must run before initView or setupViews,
        // because both dereference binding.
        binding = DataBindingUtil.bind(findViewById(R.id.cl_root));
        // With studentRecordId "abc", the URL is SYSTEM_HOST followed by
        // "share/app/hpzj-archives-host.html?studentRecordId=abc".
        url = HztApp.SYSTEM_HOST + "share/app/hpzj-archives-host.html?studentRecordId=" + studentRecordId;
        return super.checkUrl();
    }

    @Override
    protected void initView() {
        toolbarView = binding.toolbar;
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setBackPressButton().setCenterText(getString(R.string.ga_personal_info_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadRecordDetail();
    }


    @Override
    protected void setupViews() {
        initView();
        // Hands the bound views to the base activity's fields, which the base loading and error
        // handling use.
        progressBar = binding.webLoadProgress;
        webView = binding.webView;
        errorLayout = binding.rlErrorLayout;
        errorLayout.setOnClickListener(this::onErrorLayoutClick);
        webView.setBackgroundColor(getResources().getColor(R.color.primary));
        binding.errorTips.setTextColor(Color.WHITE);
        // Returning true consumes every long press on the web view, so the default long-press
        // handling never runs.
        webView.setOnLongClickListener(ActGARecordDetailHostWeb::consumeLongClick);
        setMenuListeners();
    }

    private void onErrorLayoutClick(View view) {
        reload();
    }

    @Override
    protected void resetLoadError() {
        super.resetLoadError();

        // Pass the theme color to the page as an ARGB hex string
        int color = getResources().getColor(R.color.primary);
        // The int is printed as 8 uppercase hex digits, alpha first; an opaque red 0xFFFF0000
        // becomes "#FFFF0000".
        String hexColor = String.format("#%08X", (0xFFFFFFFF & color));
        // Math.random makes the script text differ on every call.
        jsExecutor.execute("window.themeColor=\"" + hexColor + "\";"
                + "var nouse123=" + Math.random() + ";"
        );
    }

    protected void setMenuListeners() {
        binding.tvMenu1.setOnClickListener(clickListener);
        binding.tvMenu4.setOnClickListener(clickListener);
        binding.tvMenu5.setOnClickListener(clickListener);
    }

    /**
     * Views with other ids do nothing.
     */
    private void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu_1:
                openSortStory();
                break;
            case R.id.tv_menu_4:
                openModifyMusic();
                break;
            case R.id.tv_menu_5:
                openModifyBabyInfo();
                break;
        }
    }

    protected void loadRecordDetail() {
        TaskPoolManager.execute(GrowthArchive2Protocol.getRecordDetail(studentRecordId),
                this, this, new TaskPoolCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        // The cast matches the GARecordDetailBean that getRecordDetail's
                        // handleJson stores as the result.
                        onRecordLoaded((GARecordDetailBean) result);
                    }

                    public void onRecordLoaded(GARecordDetailBean result) {
                        // A null result keeps the previous recordDetail and pageItems as they
                        // were.
                        if (result == null) {
                            return;
                        }
                        try {
                            // recordDetail is replaced before parsing. If parseStories or buildPageItems
                            // throws, recordDetail holds the new record while pageItems stays
                            // empty, so taps are ignored rather than resolved against old items.
                            recordDetail = result;
                            pageItems.clear();
                            recordDetail.parseStories();
                            buildPageItems();
                        } catch (JSONException e) {
                            ktlog.logException(e);
                        } catch (Exception e) {
                            ktlog.logException(e);
                        }
                    }

                    @Override
                    public boolean onFailed(int errorCode, HztException e) {
                        return false;
                    }
                }, true
        );
    }


    /**
     * Builds into a local list and swaps it in at the end. For example, two stories give three
     * items: positions 0 and 1 are stories and position 2 is the add item.
     */
    protected void buildPageItems() {
        List<GAPageItemData> data = new ArrayList<>();
        for (GAStoriesBean storiesBean : recordDetail.stories) {
            GAPageItemData tmp = new GAPageItemData();
            tmp.itemType = E_TemplateType.eChengZhangGuShi;
            tmp.story = storiesBean;
            fillItemData(tmp);
            data.add(tmp);
        }
        GAPageItemData tmp;
        tmp = recordDetail.createAddItem();
        fillItemData(tmp);
        data.add(tmp);

        if (data.size() - 3 >= 0) {
            data.size();
        }

        pageItems.clear();
        pageItems.addAll(data);
    }

    /**
     * Every item carries the activity's studentName and studentRecordId. The type-4 branch in
     * invoke reads studentRecordId from the item.
     */
    protected void fillItemData(GAPageItemData item) {
        item.studentName = studentName;
        item.studentRecordId = studentRecordId;
    }

    protected void openSortStory() {
        // Works on a copy, so removing the add-type entries leaves pageItems untouched.
        List<GAPageItemData> items = new ArrayList<>(pageItems);
        for (int i = items.size() - 1; i >= 0; i--) {
            GAPageItemData item = items.get(i);
            if (item.itemType == E_TemplateType.eAddChengZhangGuShi ||
                    item.itemType == E_TemplateType.eAddQiMoJiYu) {
                items.remove(i);
            }
        }

        // The sort screen receives only timeDiaryId. On RESULT_OK, onActivityResult reloads the
        // record and refreshes the page.
        KtRouterUtil.createGASortStoryWebHelper()
                .setTimeDiaryId(recordDetail.timeDiaryId)
                .setNeedAuth(true)
                .goForResult(this, REQUEST_CODE_SORT_STORY);
    }

    protected void openModifyMusic() {
        // The music list returns the chosen music id and URL. onActivityResult stores them in
        // recordDetail.
        KtRouterUtil.createGAMusicListHelper()
                .setMusicId(recordDetail.musicId)
                .setTimeDiaryId(recordDetail.timeDiaryId)
                .goForResult(this, REQUEST_CODE_MODIFY_MUSIC);
    }

    protected void openModifyBabyInfo() {
        AKClickEReportManager.reportClickEvent("2003002");
        // Opens the record's link in a separate hybrid page. go is used, not goForResult, so
        // nothing comes back here.
        KtRouterUtil.createHybridWebActivityHelper()
                .setNeedAuth(true)
                .setUrl(recordDetail.link)
                .setTitle(getResources().getString(R.string.ga_personal_info_title))
                .go(this);
    }

    /**
     * Sets selectedPosition before dispatching, so applyModifiedTemplate knows which item the
     * editor changed. Story items open the story editor, the add item opens template selection,
     * and other types do nothing.
     */
    private void openPageItem(int position) {
        if (!isValidPosition(position)) {
            return;
        }
        selectedPosition = position;
        GAPageItemData item = pageItems.get(position);
        switch (item.itemType) {
            case eChengZhangGuShi:
                selectedPosition = position;
                openModifyStory(item);
                break;
            case eAddChengZhangGuShi:
                openAddStory();
                break;
            default:
                break;
        }
    }

    protected void openAddStory() {
        KtRouterUtil.createGASelectTemplateHelper()
                .setTimeDiaryId(recordDetail.timeDiaryId)
                .setMode(1)
                .goForResult(this, REQUEST_CODE_ADD_CHENGZHANGGUSHI);
    }

    protected void openModifyStory(GAPageItemData item) {
        // Uses action type 2 and goForResult, so the edited template comes back under
        // REQUEST_CODE_MODIFY_CHENGZHANGGUSHI. The type-4 path in invoke uses action type 3 with
        // go instead.
        KtRouterUtil.createGATemplateStoryHelper()
                .setTemplateId(item.story.template.tid)
                .setData(item.story.template)
                .setStudentRecordId(recordDetail.timeDiaryId)
                .setStoryId(item.story.storyId)
                .setActionType(2)
                .goForResult(this, REQUEST_CODE_MODIFY_CHENGZHANGGUSHI);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, including a cancel.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_ADD_CHENGZHANGGUSHI:
            case REQUEST_CODE_SORT_STORY:
                // Both steps are started: the native record and pageItems are refetched, and the
                // page is asked to reload all of its items.
                loadRecordDetail();
                refreshWeb();
                break;
            case REQUEST_CODE_MODIFY_CHENGZHANGGUSHI:
                applyModifiedTemplate(data);
                break;
            case REQUEST_CODE_MODIFY_MUSIC:
                // Updates only the in-memory recordDetail. The page is not told about the new
                // music.
                recordDetail.musicId = data.getStringExtra(ActGAMusicList.EXTRA_MUSIC_ID);
                recordDetail.musicUrl = data.getStringExtra(ActGAMusicList.EXTRA_MUSIC_URL);
                break;
        }
    }

    protected void applyModifiedTemplate(Intent data) {
        // The story gets the returned template, and detail gets that template serialized by
        // fastjson, so the two stay consistent before the item is sent to the page.
        GATemplateBean template = (GATemplateBean) data.getSerializableExtra(EXTRA_OBJECT);
        pageItems.get(selectedPosition).story.template = template;
        pageItems.get(selectedPosition).story.detail = JSON.toJSONString(template);
        sendItemToWeb(2, toItemJson(pageItems.get(selectedPosition).story));
    }

    private boolean isValidPosition(int position) {
        // With 3 items, positions 0 to 2 pass and -1 or 3 fail. An empty list rejects every
        // position.
        return !CheckUtils.isCollectionEmpty(pageItems) && position >= 0 && position < pageItems.size();
    }

    private String toItemJson(GAStoriesBean data) {
        JSONObject obj = new JSONObject();
        // The message looks like {"position": selectedPosition, "data": story}. sendItemToWeb
        // wraps it as modifyGAItem({"type": 2, "data": {...}}).
        obj.put("position", selectedPosition);
        obj.put("data", data);
        return obj.toJSONString();
    }

    private void sendItemToWeb(int type, String data) {
        String s = "{\"type\": " + type + ",\"data\":" + data + "}";
        executeJs("modifyGAItem(" + s + ")");
    }

    private void refreshWeb() {
        executeJs("refreshAll()");
    }

    // Handles item clicks reported by the page
    private BaseHybridWebActivity.NativeVoidInterface jsNativeInterface = new NativeVoidInterface() {
        @Override
        public void invoke(int seq, String params, String object) {
            // Both values default to -1. A missing key makes the Integer unboxing throw, which is
            // caught below, and the -1 then falls through to openPageItem, which ignores
            // it.
            int position = -1;
            int type = -1;
            try {
                JSONObject obj = JSON.parseObject(params);
                type = obj.getInteger("type");
                position = obj.getInteger("position");
            } catch (Exception e) {
                ktlog.logException(e);
            }
            // Type 4 opens the story editor with action type 3 through go, so nothing comes back
            // to onActivityResult. It reads item.story, so the position is expected to be a story
            // item. Every other type, or a type-4 tap with an invalid position, goes to
            // openPageItem, which uses the position alone.
            if (type == 4 && isValidPosition(position)) {
                GAPageItemData item = pageItems.get(position);
                KtRouterUtil.createGATemplateStoryHelper()
                        .setActionType(3)
                        .setStudentRecordId(item.studentRecordId)
                        .setStoryId(item.story.storyId)
                        .setTemplateId(item.story.template.tid)
                        .setData(item.story.template)
                        .go(ActGARecordDetailHostWeb.this);
            } else {
                openPageItem(position);
            }
        }
    };

    private static boolean consumeLongClick(View view) {
        return true;
    }
}
