/*
 * Shows the user's participation history as a list with activity and video tabs. On create it
 * fetches both lists in one task, refills the two backing lists and shows the activities.
 * Switching tabs only changes which list the shared helper shows. After camera and storage
 * permission are granted, a toolbar scan button opens a scanner for a result. The returned machine
 * id is held until onResume, which sends the sign-in request; on success the screen switches to
 * the activity tab, reloads the lists and posts a sign-in notification. Each row picks its status
 * text and colour from its item type and status.
 */
package com.renvizo.earlyEducation.codes.ui.activity.educationHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.BaseTabAndContentActivity;
import com.renvizo.earlyEducation.codes.ui.activity.activity.mode.ActivityRecordBean;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerHelper;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode.BaseParticipateItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode.MeParticipateListBean;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode.ParticipateActivityBean;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.mode.ParticipateVideoBean;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.protocol.EducationHistoryProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActTabAndCententBinding;
import com.renvizo.earlyEducation.databinding.KtCellActivityRecordItemBinding;
import com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.date.DateUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActEducationHistory extends BaseTabAndContentActivity {

    private RecyclerViewAndEmptyViewBinding listBinding;
    private RecyclerAndEmptyViewHelper emptyViewHelper;
    private SimpleRecyclerViewAdapter adapter;
    /**
     * Index 0 is the complete text and index 1 the absence text; rows of item type 1 use these.
     */
    private String[] completeStateTexts;
    /**
     * Index 0 is the studied text and index 1 the studying text; every item type other than 1 uses
     * these.
     */
    private String[] studyStateTexts;
    /**
     * Resolved colour values in the order of the ids in loadConfig, indexed 0 to 2 by
     * bindStatusText.
     */
    private int[] stateColors;
    private CenterConfig centerConfig;

    /**
     * Both lists are owned here and refilled in place by loadParticipateList, so the helper always
     * receives the same list objects.
     */
    private List<ParticipateActivityBean> activityList = new ArrayList<>();
    private List<ParticipateVideoBean> videoList = new ArrayList<>();

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The scan button is placed at image-button index 0 of the toolbar.
        toolbarHelper.setImageButton(0, R.drawable.title_icon_scan_qrcode, ActEducationHistory.this::onScanClick);
    }

    private void onScanClick(View view) {
        PermissionUtil.
                requestCameraAndStorage(this, new RequestPermissionSimple() {
                    @Override
                    public void onGranted() {
                        // Request code 7000 must match the case handled in onActivityResult, or
                        // the scanned id is never read.
                        KtRouterUtil.createBarScannerActivityHelper()
                                .setContentType(BarScannerHelper.TYPE_SIGN_IN)
                                .goForResult(ActEducationHistory.this, 7000);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The success callback calls emptyViewHelper, so initContent must have run before the
        // result arrives.
        loadParticipateList();
    }

    private void loadConfig() {
        // This order fixes the colour indices that bindStatusText uses: 0, 1 and 2.
        int[] ids = {R.color.c_ff29ab91, R.color.c_ff2a81d4, R.color.c_ff999999};
        completeStateTexts = resolveStrings(new int[]{R.string.state_complete,
                R.string.state_absence});

        studyStateTexts = resolveStrings(new int[]{R.string.state_studied, R.string.state_studying});

        stateColors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            stateColors[i] = getResources().getColor(ids[i]);
        }

        // isVideo in this config decides, in initContent, whether the tabs are shown at all.
        centerConfig = SpfUtil.getObject(this,
                "spf_table_center_config", AccountDao.getUserId(), new CenterConfig());
    }

    /**
     * Looks up each id in order, so the result has the same length and indices as the input array.
     */
    private String[] resolveStrings(int[] ids) {
        String[] sstr = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            sstr[i] = getResources().getString(ids[i]);
        }
        return sstr;
    }

    @Override
    protected void initContent() {
        // Must run first, because centerConfig is read on the next line and the text and colour
        // arrays are needed when rows bind.
        loadConfig();
        if (!centerConfig.isVideo) {
            hideTabs();
        }

        // Inflated without attaching to the parent, then added by hand to contentContainer.
        listBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.recycler_view_and_empty_view, binding.contentContainer, false);
        binding.contentContainer.addView(listBinding.getRoot());

        adapter = new SimpleRecyclerViewAdapter();
        adapter.setHolderFactory(new ItemFactory());
        // The adapter starts on the activity list, which stays empty until the load returns.
        adapter.setData(activityList);
        emptyViewHelper = new RecyclerAndEmptyViewHelper(listBinding,
                adapter, new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false))
                .setEmptyText(R.string.common_no_thing).disableLoadMore();

    }

    @Override
    protected void showActivityTab() {
        // Both tab methods give the same helper a different backing list; nothing is fetched
        // again.
        emptyViewHelper.setItems(activityList);
    }

    @Override
    protected void showVideoTab() {
        emptyViewHelper.setItems(videoList);
    }

    private void loadParticipateList() {
        TaskPoolManager.execute(EducationHistoryProtocol.createParticipateListProtocol(),
                this, this, new SimpleTaskPoolCallback() {
                    @Override
                    public void onSucceed(Object res) {
                        // The cast relies on the participate-list protocol returning a
                        // MeParticipateListBean. A null result is ignored, and the previous lists
                        // stay.
                        handleParticipateList((MeParticipateListBean) res);
                    }

                    public void handleParticipateList(MeParticipateListBean res) {
                        if (res != null) {
                            // Both lists are cleared before refilling, so a reload after sign-in
                            // replaces the rows instead of adding to them. A null or empty server
                            // list leaves the matching tab empty.
                            activityList.clear();
                            videoList.clear();
                            if (!CheckUtils.isCollectionEmpty(res.activities)) {
                                activityList.addAll(res.activities);
                            }
                            if (!CheckUtils.isCollectionEmpty(res.videos)) {
                                videoList.addAll(res.videos);
                            }
                            // After each successful load, the activity list is what the helper
                            // shows.
                            emptyViewHelper.setItems(activityList);
                        }
                    }
                }, true);
    }

    /**
     * Sends the scanned machine id. On success it clears the pending id, moves to the activity
     * tab, shows a toast, reloads and broadcasts NK_ACTIVITY_SIGN_IN_SUCCESS with no payload.
     */
    protected void signIn(String machineId) {
        TaskPoolManager.execute(EducationHistoryProtocol.createScanProtocol(machineId),
                this, this, new TaskPoolCallback() {
                    @Override
                    public void onSucceed(Object res) {
                        // Cleared so that a later onResume cannot send the same sign-in again.
                        pendingMachineId = null;
                        switchTab(ActEducationHistory.TAB_ACTIVITY);
                        KTToast.showResource(ActEducationHistory.this, R.string.sign_up_success);
                        //报名成功后,需要重新刷新列表
                        loadParticipateList();
                        NotificationManager.getInstance().post(NKey.NK_ACTIVITY_SIGN_IN_SUCCESS, null);
                    }

                    @Override
                    public boolean onFailed(int pid, HztException e) {
                        return false;
                    }
                }, true);
    }

    /**
     * Set in onActivityResult and consumed in onResume, so the sign-in request only starts once
     * the activity is resumed.
     */
    boolean hasPendingScan = false;
    String pendingMachineId = null;

    @Override
    protected void onResume() {
        super.onResume();
        // hasPendingScan is cleared as soon as the request starts, while pendingMachineId is
        // cleared only on success. A failed sign-in is therefore not retried on the next resume
        // unless a new scan arrives.
        if (hasPendingScan && !CheckUtils.isEmpty(pendingMachineId)) {
            signIn(pendingMachineId);
            hasPendingScan = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns early and leaves any pending state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 扫码返回
            case 7000:
                // An empty or missing "machineId" extra leaves hasPendingScan false, so onResume
                // does nothing.
                String machineId = data.getStringExtra("machineId");
                hasPendingScan = !CheckUtils.isEmpty(machineId);
                pendingMachineId = machineId;
                break;
        }
    }

    /**
     * Builds the same holder type for every row; the view-type argument p is not used.
     */
    private class ItemFactory extends SimpleRecyclerViewFactory<ActivityRecordBean> {

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int p) {
            KtCellActivityRecordItemBinding cellBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.kt_cell_activity_record_item, parent, false);
            return new RecordItemHolder(cellBinding);
        }
    }

    private class RecordItemHolder
            extends SimpleRecyclerViewHolder<KtCellActivityRecordItemBinding, BaseParticipateItemBean> {

        public RecordItemHolder(KtCellActivityRecordItemBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Context context) {
            // The item time is treated as epoch milliseconds and shown in yyyy-MM-dd format inside
            // the participate-time text.
            mItemBinding.tvTitle.setText(mItemData.title);
            mItemBinding.tvTime.setText(context.getResources()
                    .getString(R.string.participate_time, DateUtil.
                            DataUtilFormatEnum.yyyy_MM_dd.createFormat().format(new Date(mItemData.time))));
            // Item type 1 uses the completion texts, and every other type uses the study texts.
            if (mItemData.getItemType() == 1) {
                bindStatusText(completeStateTexts);
            } else {
                bindStatusText(studyStateTexts);
            }
        }

        /**
         * Status 1 gives text index 0 and colour index 0. Any other status gives text index 1,
         * with colour 2 for item type 1 and colour 1 otherwise. For example, type 1 with status 3
         * shows the absence text in stateColors[2], and type 2 with status 2 shows the studying
         * text in stateColors[1].
         */
        private void bindStatusText(String[] strings) {
            int tips = 0;
            int color = 0;
            switch (mItemData.status) {
                case 1:
                    tips = 0;
                    color = 0;
                    break;
                case 2:
                    if (mItemData.getItemType() == 1) {
                        tips = 1;
                        color = 2;
                    } else {
                        tips = 1;
                        color = 1;
                    }
                    break;
                default:
                    if (mItemData.getItemType() == 1) {
                        tips = 1;
                        color = 2;
                    } else {
                        tips = 1;
                        color = 1;
                    }
                    break;
            }
            mItemBinding.tvStatus.setText(strings[tips]);
            mItemBinding.tvStatus.setTextColor(stateColors[color]);
        }
    }

    /**
     * Title resources that the base tab activity reads for its tabs.
     */
    @Override
    protected int getRecordTabTitle() {
        return R.string.kt_item_label_zaojiaojilu;
    }

    @Override
    protected int getActivityTabTitle() {
        return R.string.common_activity;
    }

    @Override
    protected int getVideoTabTitle() {
        return R.string.common_video;
    }
}
