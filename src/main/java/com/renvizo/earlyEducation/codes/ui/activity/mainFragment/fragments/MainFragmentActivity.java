/*
 * Activity tab of the main screen, built on the paged list base with resource type 1. It reads the
 * stored profile and class info first, because listing is allowed only when that info has classes;
 * otherwise it shows rootLayout with two status items. A toolbar scan button opens the bar
 * scanner, and a returned machineId triggers a scan sign-up. Registered notifications keep the
 * list in sync: a sign-up change updates one row, a pushed activity is inserted by creation time,
 * scanned school info leads to a confirmed school sign-up, and a sign-in success reloads the
 * shared sign-up records.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.clickEventReport.AKClickEReportManager;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerHelper;
import com.renvizo.earlyEducation.codes.ui.activity.educationHistory.protocol.EducationHistoryProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.ProfileClassesInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.ActivitySignUpTimeViewHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.BaseSignUpTimeViewHelper;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper.SignUpTimeDataCenter;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.ActivityItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.protocol.MainFragmentProtocol;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.toast.KTToast;

/**
 * 活动Fragment
 */
public class MainFragmentActivity extends BasicMainResourceFragment<ActivityItemBean> {

    /**
     * Attaches an empty arguments Bundle; every value goes into a field through the setters, and
     * the sign-up time data center is shared with the caller.
     */
    public static MainFragmentActivity newInstance(String title, int typeId, boolean hasMore,
                                                   int tabIndex, String filter, SignUpTimeDataCenter signUpTimeDataCenter) {
        MainFragmentActivity fragment = new MainFragmentActivity();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setTitleAndType(title, typeId);
        fragment.setHasMore(hasMore);
        fragment.setTabIndex(tabIndex);
        fragment.setFilter(filter);
        fragment.setSignUpTimeDataCenter(signUpTimeDataCenter);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Adds the scanner button at index 0 of the toolbar that the base initViews has just
        // built, so the super call must come first.
        toolbarHelper.setImageButton(0, R.drawable.kt_icon_scanner, this::onScanClick);
    }

    /**
     * Once the permission request is granted, opens the bar scanner with an undefined content
     * type; request code 700 is matched in onActivityResult to read the scanned machineId.
     */
    private void onScanClick(View v) {
        PermissionUtil.requestPermissionsForFragment(this, new RequestPermissionSimple() {
            @Override
            public void onGranted() {
                Intent intent = KtRouterUtil.createBarScannerActivityHelper()
                        .setContentType(BarScannerHelper.TYPE_UNDEFINED).buildIntent(getContext());
                startActivityForResult(intent, 700);
            }
        });
    }

    @Override
    protected void handleItemClick(View view, int position) {
        // Reports the click event code, then opens the detail screen for the clicked bean, passing
        // its id and its begin and end times; the position indexes items directly.
        AKClickEReportManager.reportClickEvent("1002000");
        ActivityItemBean bean = items.get(position);
        KtRouterUtil.createActivityDetailHelper().withActivityId(bean.dataId)
                .withBeginTime(bean.beginTime)
                .withEndTime(bean.endTime).go(getContext());
    }

    /**
     * Class info read from shared preferences in initData; canLoad depends on its classes
     * collection.
     */
    ProfileClassesInfoBean classesInfo;
    Profile profile;
    /**
     * Starts true and is recomputed by updateActionButtons before initData checks it.
     */
    boolean pendingClassAssign = true;

    /**
     * Replaces the base order: the profile and class info are read first because canLoad and
     * updateActionButtons need them, then the views and list are built, and only then does the
     * code choose between loading and showing rootLayout.
     */
    @Override
    protected void initData() {
        profile = ProfileDao.getProfile();
        classesInfo = SpfUtil.getObject(getContext(), "spf_table_profile_classes_info",
                profile.userId, new ProfileClassesInfoBean());

        initViews();
        initRecyclerView();
        updateActionButtons();
        // While pendingClassAssign is true, no request is sent and only rootLayout is made
        // visible.
        if (!pendingClassAssign)
            loadData(true);
        else binding.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean canLoad() {
        // Requests run only when the stored class info has at least one class; this also blocks
        // refresh and load-more.
        return !CheckUtils.isCollectionEmpty(classesInfo.classes);
    }

    @Override
    protected BaseSignUpTimeViewHelper createSignUpTimeHelper() {
        return new ActivitySignUpTimeViewHelper(binding.signUpTimesView, hasMore, signUpTimeDataCenter);
    }

    /**
     * Blocks a second signUpByMachine request until onComplete of the running one clears it.
     */
    boolean signUpInProgress = false;

    /**
     * Rereads the class info from shared preferences instead of using classesInfo, sets
     * pendingClassAssign from whether its classes are empty, and styles the two status items. The
     * second item's label and colour depend on that flag; the first icon is activated only once
     * classes exist, and its label colour changes with it.
     */
    protected void updateActionButtons() {
        binding.waitItemSecond.icon.setBackgroundResource(R.drawable.icon_fenban);
        binding.waitItemFirst.icon.setBackgroundResource(R.drawable.icon_paike_selector);
        pendingClassAssign = CheckUtils.isCollectionEmpty(SpfUtil.getObject(getContext(),
                "spf_table_profile_classes_info", profile.userId, new ProfileClassesInfoBean()).classes);
        binding.waitItemSecond.label.setText(pendingClassAssign ? R.string.kt_s_dengdaifenban
                : R.string.kt_s_yiwanchengfenban);
        binding.waitItemSecond.label.setTextColor(getResources().getColor(
                pendingClassAssign ? R.color.c_fff53641 : R.color.text333));
        binding.waitItemFirst.icon.setActivated(!pendingClassAssign);
        binding.waitItemFirst.label.setText(R.string.kt_s_dengdaipaike);
        binding.waitItemFirst.label.setTextColor(getResources().getColor(
                pendingClassAssign ? R.color.c_ffcccccc : R.color.c_fff53641));

    }

    @Override
    protected void onDataLoaded(boolean refresh, List<ActivityItemBean> rst) {
        // Runs after the base has refilled items. A refresh that leaves items empty shows
        // rootLayout and makes contentLayer INVISIBLE, so it keeps its space; a non-empty result
        // does the reverse. Load-more leaves both unchanged.
        super.onDataLoaded(refresh, rst);
        if (refresh) {
            binding.rootLayout.setVisibility(CheckUtils.isCollectionEmpty(items) ? View.VISIBLE : View.GONE);
            binding.contentLayer.setVisibility(CheckUtils.isCollectionEmpty(items) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Counts positions in i until an item's dataId equals activityId, stores signUpItemId as that
     * item's meItemId and redraws only that row. A matching item with no sub-items ends the search
     * unchanged; a null id or empty list does nothing.
     */
    private void updateSignUpState(String activityId, String signUpItemId) {
        if (CheckUtils.isCollectionEmpty(items) || activityId == null)
            return;
        else {
            int i = 0;
            for (ActivityItemBean item : items) {
                if (!activityId.equals(item.dataId)) {
                    i++;
                    continue;
                } else {
                    if (CheckUtils.isCollectionEmpty(item.items))
                        return;
                    item.meItemId = signUpItemId;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Inserts a pushed activity unless its activityId is already in loadedIds, keeping items
     * ordered newest first by createAt. The bean goes before the first item with an older
     * createAt, or at the end. Example: createAt values [30, 20, 10] and a new 25 give pos 1 and
     * [30, 25, 20, 10]; an equal createAt lands after the existing items.
     */
    private void addActivity(ActivityDetailBean bean) {
        if (items == null || bean == null)
            return;
        else {
            if (loadedIds.contains(bean.activityId))
                return;
            ActivityItemBean itemBean = ActivityItemBean.fromDetail(bean);
            int size = items.size();
            int pos = -1;
            for (int i = 0; i < size; i++) {
                ActivityItemBean item = items.get(i);
                if (item.createAt >= itemBean.createAt)
                    continue;
                pos = i;
                break;
            }

            if (pos == -1)
                items.add(itemBean);
            else items.add(pos, itemBean);


            // The whole list is redrawn, and the id is recorded so that a later page or push with
            // the same id is skipped.
            adapter.notifyDataSetChanged();
            loadedIds.add(itemBean.activityId);
        }
    }

    /**
     * 注册本页关注的通知
     */
    @Override
    protected List<NotificationObj> createNotificationList() {
        // The base returns null, so a fresh list is created; each observer below is registered
        // with this fragment as its owner.
        List<NotificationObj> list = super.createNotificationList();
        if (CheckUtils.isCollectionEmpty(list))
            list = new ArrayList<>();

        list.add(NotificationManager.getInstance().observe(NKey.NK_ACTIVITY_SIGN_UP_STATE_CHANGED,
                this, new NotificationCallbackImpl<String>() {

                    @Override
                    public void onResult(String rst) {
                        if (CheckUtils.isEmpty(rst))
                            return;
                        // The payload has the form activityId:signUpItemId, and the text "null" in
                        // the second part clears meItemId. Example: "a1:s9" sets s9 on activity
                        // a1, and "a1:null" sets null.
                        String[] ss = rst.split(":");
                        if (ss == null || ss.length < 2)
                            return;
                        updateSignUpState(ss[0], "null".equals(ss[1]) ? null : ss[1]);
                    }
                }));

        list.add(NotificationManager.getInstance().observe(NKey.NK_ACTIVITY_PUSH_ITEM, this, new
                NotificationCallbackImpl<ActivityDetailBean>() {
                    @Override
                    public void onResult(ActivityDetailBean rst) {
                        addActivity(rst);
                    }
                }));

        list.add(NotificationManager.getInstance().observe(NKey.NK_SCAN_SCHOOL_INFO, this, new NotificationCallbackImpl<JSONObject>() {
            @Override
            public void onResult(JSONObject object) {
                if (object != null) {
                    // A null payload shows the not-found toast, and a payload without schoolId is
                    // ignored. A dayType of 0 with isOffLine false only shows a toast; any other
                    // combination asks for confirmation, and only the positive button submits.
                    String schoolIndexCode = object.getString("schoolId");
                    int dayType = object.getIntValue("dayType");
                    if (CheckUtils.isEmpty(schoolIndexCode))
                        return;
                    if (dayType == 0 && !object.getBoolean("isOffLine"))
                        KTToast.showResource(getContext(), R.string.kt_s_useless_card);
                    else {
                        AppDialogHelper.createDialog(getContext()).setTitle(Integer.valueOf(R.string.kt_s_set_center))
                                .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
                                .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                                .setDialogClickListener((i) -> onConfirm(schoolIndexCode, dayType, i)).show();
                    }
                } else
                    KTToast.showResource(getContext(), R.string.kt_s_not_found_school);

            }

            private void onConfirm(String schoolIndexCode, int dayType, int i) {
                switch (i) {
                    case DialogInterface.BUTTON_POSITIVE:
                        submitSchoolSignUp(schoolIndexCode, dayType);
                        break;
                }
            }
        }));

        list.add(NotificationManager.getInstance().observe(NKey.NK_ACTIVITY_SIGN_IN_SUCCESS, this, new NotificationCallbackImpl<Object>() {

            @Override
            public void onResult(Object rst) {
                // Reloads the records on the shared data center; signUpByMachine posts this same
                // notification after a successful scan.
                signUpTimeDataCenter.loadRecords();
            }
        }));
        return list;
    }

    /**
     * Sends the school id and day type through the account-centre protocol and shows a toast on
     * success; onFailed returns false.
     */
    protected void submitSchoolSignUp(String schoolIndexCode, int dayType) {
        TaskPoolManager.execute(MainFragmentProtocol.accountCenterProtocol(schoolIndexCode, dayType), this, getActivity(), new TaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                KTToast.show(getContext(), "设置中心报名成功");
            }

            @Override
            public boolean onFailed(int id, HztException e) {
                return false;
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with the scanner's request code 700 is handled, and a non-empty machineId
        // extra starts signUpByMachine.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 700:
                        String machineIndexCode = data.getStringExtra("machineId");
                        if (!CheckUtils.isEmpty(machineIndexCode))
                            signUpByMachine(machineIndexCode);
                        break;
                }
        }
    }

    /**
     * Returns at once while an earlier scan sign-up is still running. On success it shows a toast,
     * reloads the records and posts NK_ACTIVITY_SIGN_IN_SUCCESS so other observers update too; the
     * flag is reset in onComplete after the base callback runs.
     */
    protected void signUpByMachine(String machineIndexCode) {
        if (signUpInProgress)
            return;
        signUpInProgress = true;
        TaskPoolManager.execute(EducationHistoryProtocol.createScanProtocol(machineIndexCode), this, getActivity(), new TaskPoolCallback() {
            @Override
            public void onSucceed(Object result) {
                KTToast.showResource(getContext(), R.string.sign_up_success);
                signUpTimeDataCenter.loadRecords();
                NotificationManager.getInstance().post(NKey.NK_ACTIVITY_SIGN_IN_SUCCESS, null);
            }

            @Override
            public void onComplete(TaskPoolManager.TaskRunable runable, int code, HztException e) {
                super.onComplete(runable, code, e);
                signUpInProgress = false;
            }

            @Override
            public boolean onFailed(int id, HztException e) {
                return false;
            }
        }, true);
    }


    @Override
    public int getResourceType() {
        // Type 1 selects ActivityItemHolder in the item factory and resets the activities badge on
        // refresh.
        return 1;
    }

    @Override
    protected boolean showHeader() {
        // Keeps the app bar at its layout height instead of collapsing it.
        return true;
    }
}
