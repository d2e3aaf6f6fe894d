/*
 * Lists class growth-archive records ten at a time, with pull-to-refresh, load more, create and
 * delete. onCreate reads the profile, sets up the toolbar and the recycler, then loads the first
 * page. Refresh and load more both go through loadPage, which picks the offset from a tag and
 * either replaces archives or hands the new page to the helper. A tap opens the record's detail
 * page and a long press asks whether to delete it. The toolbar plus button opens a naming dialog;
 * the confirmed name is created on the server and the list then reloads from the start.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.common.GAListItemFactory;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.ArchiveBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.archiveList.mode.BaseListItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.StateDialog;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.protocol.GrowthArchive2Protocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActFindChildCollectViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.DividerItemDecoration;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

/**
 * 班级成长档案库列表
 */
@RouterClass
public class ActClassGrowthArchiveList extends BaseDataBindingActivity<ActFindChildCollectViewBinding> {
    /**
     * Used both as the request count in loadPage and as the helper's page size for load more.
     */
    public static final int LOADING_ITEM_COUNT = 10;

    RecyclerAndEmptyViewHelper helper;
    /**
     * The rows the helper shows. Click, long-press and delete look up rows here by position, and
     * the load-more offset is its size.
     */
    List<ArchiveBean> archives = new ArrayList<>();
    SimpleRecyclerViewAdapter adapter;
    Profile profile;

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_child_collect_view;
    }

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton().setCenterTextRes(R.string.timeline_diary);
        toolbarHelper.setImageButton(3, R.drawable.add_pic_plus, v -> showCreateDialog(v));
    }

    private void showCreateDialog(View v) {
        StateDialog dialog = StateDialog.create(this);
        dialog.setContentLayoutId(R.layout.ctm_cell_edit)
                .setIconType(2)
                .setClickListener(new StateDialog.SimpleOnClickListener() {
                    @Override
                    public boolean onPositiveClick(View v) {
                        // The name is read from the dialog's own content view and trimmed, so
                        // input made only of spaces counts as empty.
                        EditText c = (EditText) dialog.getContentView().findViewById(R.id.item_name);
                        String s = c.getText().toString().trim();
                        // A blank name shows a toast and returns true, while a valid name starts
                        // createRecord and returns false; StateDialog receives this return value.
                        if (TextUtils.isEmpty(s)) {
                            KTToast.showResource(ActClassGrowthArchiveList.this, R.string.kt_ga_archive_name_is_empty);
                            return true;
                        }
                        createRecord(s);
                        return false;
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = ProfileDao.getProfile();
        initView();
        setupRecycler();

        // The first load uses tag 0, so it takes the refresh branch of loadPage.
        loadPage(0);
    }

    protected void setupRecycler() {
        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new GAListItemFactory());
        // Click and long-press positions index straight into archives, so archives must match the
        // shown rows.
        adapter.setOnItemClickListener((v, p) -> onItemClick(v, p));
        adapter.setOnItemLongClickListener((v, p) -> onItemLongClick(v, p));
        // The refresh and load-more listeners both end in loadPage, with tag 0 and tag 1.
        helper = new RecyclerAndEmptyViewHelper(binding.recyclerAndEmptyView, adapter, new LinearLayoutManager(this))
                .setEmptyText(R.string.s_nothing_here)
                .setPageSize(LOADING_ITEM_COUNT)
                .setRefreshListener(() -> refreshList())
                .setLoadMoreListener(() -> loadMore())
                .resetFooterBackground();
        // The list gets 15dp of padding on the left, top and right and none at the bottom, plus a
        // 10dp divider between rows.
        int p = ViewUtils.dipToPx(this, 15.0F);
        binding.recyclerAndEmptyView.recyclerView.setPadding(p, p, p, 0);
        binding.recyclerAndEmptyView.recyclerView.addItemDecoration(new DividerItemDecoration(this, 0)
                .setDividerHeight(ViewUtils.dipToPx(this, 10.0F)).build());

        helper.setItems(archives); //给helper设置列表的数据源
        binding.helpLayout.getRoot().setOnClickListener((v) -> openHelp(v));
    }

    private void onItemClick(View v, int pos) {
        // The click is reported with a fixed event code before navigating.
        AKClickEReportManager.reportClickEvent("2003001");
        ArchiveBean item = archives.get(pos);
        // Opens the detail page of the tapped record, identified by its timeDiaryId.
        KtRouterUtil.createGARecordDetailHostWebHelper().setTimeDiaryId(item.timeDiaryId).setFlag(true).go(v.getContext());
    }

    private void onItemLongClick(View v, int pos) {
        confirmDelete(pos);
    }

    private void refreshList() {
        loadPage(0);
    }

    private void loadMore() {
        loadPage(1);
    }

    private void openHelp(View v) {
        // Opens the help page under the app's system host in the hybrid web view, with auth
        // required.
        KtRouterUtil.createHybridWebActivityHelper()
                .setNeedAuth(true)
                .setUrl(HztApp.SYSTEM_HOST + "share/app/time-diary-help.html")
                .setTitle(v.getContext().getString(R.string.help))
                .go(this);
    }

    private void confirmDelete(int pos) {
        AppDialogHelper.createDialog(this)
                .setMessage(R.string.kt_ga_delete_tips_1)
                .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel, null)
                .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure, new AppDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(int which) {
                        // Only the sure button deletes; the cancel button has no listener.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteRecord(pos);
                        }
                    }
                }).show();
    }

    //==================================================================
    //列表逻辑的方法实现
    //==================================================================

    /**
     * 加载一页数据列表
     * 第0页时tag==0
     * 第非0页时表示加载更多,tag==1
     *
     * @param tag 标志位
     */
    protected void loadPage(int tag) {
        // The offset is 0 for a refresh and archives.size() for load more; with 20 rows shown,
        // load more requests listRecords(20, 10).
        TaskPoolManager.execute(GrowthArchive2Protocol.listRecords(tag == 0 ? 0 : archives.size(),
                LOADING_ITEM_COUNT), this, this, new TaskPoolCallback<List<ArchiveBean>>() {

            @Override
            public void onSucceed(List<ArchiveBean> result) {
                // Each bean of a non-empty page gets the same item type, 10001, before it reaches
                // the helper.
                if (!CheckUtils.isCollectionEmpty(result)) {
                    setItemType(result, 10001);
                }
                // For load more, an empty page tells the helper there is no more data; otherwise
                // the page goes to loadItems.
                if (tag == 1) {
                    if (CheckUtils.isCollectionEmpty(result)) {
                        helper.setLoadMoreEnd();
                    } else {
                        helper.loadItems(result);
                    }
                } else {
                    // For a refresh, a null result keeps the current rows while an empty list
                    // clears them; in both cases finishRefresh stops the refresh.
                    if (result != null) {
                        archives.clear();
                        archives.addAll(result);
                        helper.setItems(archives);
                    }
                    helper.finishRefresh();
                }
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                // Only load more reports an error to the helper; a failed refresh ends the refresh
                // and leaves the list as it was.
                if (tag == 1) {
                    helper.setLoadMoreError();
                } else {
                    helper.finishRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Writes type into itemType of each bean in place; loadPage skips the call when a page is
     * empty.
     */
    protected void setItemType(List<? extends BaseListItemBean> beans, int type) {
        for (BaseListItemBean bean : beans) {
            bean.itemType = type;
        }
    }

    protected void deleteRecord(final int position) {
        // Positions outside 0 to size-1 return without a request; with 5 rows, both 5 and -1 are
        // ignored.
        if (position < 0 || position > archives.size() - 1) {
            return;
        }
        // The bean itself is kept rather than its index, so the success callback can find it again
        // with indexOf.
        ArchiveBean list = archives.get(position);
        TaskPoolManager.execute(GrowthArchive2Protocol.deleteRecord(list.timeDiaryId), this, this,
                new TaskPoolCallback<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        // The row is removed only after the server confirms the delete, at its
                        // index then, as the list may have changed meanwhile.
                        int index = archives.indexOf(list);
                        if (index >= 0) helper.removeItem(index);
                    }

                    @Override
                    public boolean onFailed(int code, HztException e) {
                        return false;
                    }

                }, true);
    }

    /**
     * Creates the record from its title and on success reloads from offset 0, so the whole list is
     * replaced instead of one row being inserted.
     */
    protected void createRecord(String title) {
        TaskPoolManager.execute(GrowthArchive2Protocol.createRecord(title), this, this,
                new SimpleTaskPoolCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        loadPage(0);
                    }
                }, true);
    }
}
