/*
 * Shows a read-only family registration form as a scrolling list of hint rows. onCreate sets up
 * the toolbar, loads the area config, binds an adapter to the shared items list, then starts an
 * async request. On success the response's appStatus decides the rows: status 1 appends baby,
 * parent, guardian and remark rows, and status 2 appends only the household-registration address
 * rows. Area, street and committee codes become names through the loaded area config, so that
 * config must be loaded before the request is sent. Any other status, or a null result, leaves the
 * list empty.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder.FamilyFormItemFactory;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaConfig;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyFormBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardianBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;

@RouterClass
public class ActFamilyInfo extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {

    private SimpleRecyclerViewAdapter<List<ItemModBean>, ItemModBean> adapter;
    /**
     * This list is handed to the adapter once in setupRecyclerView. The fill methods append to
     * this same list and then call notifyDataSetChanged, so it must not be replaced with a new
     * list.
     */
    private List<ItemModBean> items = new ArrayList<>();
    /**
     * Set in onCreate before the request starts; every area, street and committee name lookup in
     * the fill methods reads it.
     */
    private AreaConfig areaConfig;

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar).setCenterTextRes(R.string.kt_s_family_info_form).setBackButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Must run before loadFamilyInfo, because the success callback resolves codes through
        // areaConfig.
        initAreaConfig();

        // The adapter has to exist before loadFamilyInfo, since the fill methods called from the
        // callback finish with adapter.notifyDataSetChanged().
        setupRecyclerView();
        loadFamilyInfo();
    }

    protected void initAreaConfig() {
        areaConfig = FamilyFormInfoUtils.loadAreaConfig();
    }

    protected void setupRecyclerView() {
        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new FamilyFormItemFactory());

        binding.recyclerViewAndEmpty.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewAndEmpty.recyclerView.setAdapter(adapter);

        adapter.setData(items);

        // The empty layer is hidden here and this class never shows it again, even when the
        // response adds no rows.
        binding.recyclerViewAndEmpty.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerViewAndEmpty.emptyLayer.setVisibility(View.GONE);
    }

    protected void loadFamilyInfo() {
        // On success the response object is cast to FamilyFormBean and passed to dispatchForm; on
        // failure nothing is added to the list.
        TaskPoolManager.execute(FamilyInfoFormProtocol.getRegisterInfoProtocol(), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                dispatchForm((FamilyFormBean)data);
            }

            @Override
            public boolean onFailed(int code, HztException exception) {
                return false;
            }

            // Chooses the rows by appStatus: 1 fills the full form, 2 fills only the four
            // household address rows, and any other value or a null bean is ignored.
            public void dispatchForm(FamilyFormBean familyFormBean) {
                if (familyFormBean != null) {
                    if (familyFormBean.appStatus == 1) {
                        fillFormItems(familyFormBean);
                    } else if (familyFormBean.appStatus == 2) {
                        fillAddressItems(familyFormBean);
                    }
                }
            }
        }, true);

    }

    /**
     * 状态为1, 填充全部数据
     * @param familyFormBean
     */
    private void fillFormItems(FamilyFormBean familyFormBean) {
        // Baby section of eleven hint rows closed by a separator. Name lookups are nested: the
        // street needs the area code, and the committee needs both the area and street codes.
        ItemModBean[] babyInfoItem = {
                ItemModBean.createHint(getString(R.string.kt_s_baby_name, familyFormBean.babyName)),
                ItemModBean.createHint(getString(R.string.kt_s_baby_id, familyFormBean.identificationId)),
                ItemModBean.createHint(getString(R.string.kt_s_gender, FamilyFormInfoUtils.getGenderText(familyFormBean.gender))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujiquyu, FamilyFormInfoUtils.getAreaName(areaConfig, familyFormBean.hujiAreaCode))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujijiedao, FamilyFormInfoUtils.getStreetName(areaConfig, familyFormBean.hujiAreaCode, familyFormBean.hujiStreetId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujijuwei, FamilyFormInfoUtils.getCommitteeName(areaConfig, familyFormBean.hujiAreaCode, familyFormBean.hujiStreetId, familyFormBean.hujiCommitteeId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujidizhi, familyFormBean.hujiAddress)),
                ItemModBean.createHint(getString(R.string.kt_s_baby_nowquyu, FamilyFormInfoUtils.getAreaName(areaConfig, familyFormBean.nowAreaCode))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_nowjiedao, FamilyFormInfoUtils.getStreetName(areaConfig, familyFormBean.nowAreaCode, familyFormBean.nowStreetId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_nowjuwei, FamilyFormInfoUtils.getCommitteeName(areaConfig, familyFormBean.nowAreaCode, familyFormBean.nowStreetId, familyFormBean.nowCommitteeId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_nowdizhi, familyFormBean.nowAddress)),
                ItemModBean.createSeparator(),
        };
        // Rows are appended to the existing list, so a second call would add a duplicate set of
        // rows.
        for (ItemModBean item : babyInfoItem) {
            items.add(item);
        }

        // Father's six rows come first, then the mother's six, with both using the same labels for
        // phone, employer, duty, education and rest days.
        ItemModBean[] momDad = {
                ItemModBean.createHint(getString(R.string.kt_s_fuqinxingming_s, familyFormBean.dadName)),
                ItemModBean.createHint(getString(R.string.kt_s_lianxidianhua_s, familyFormBean.dadMobile)),
                ItemModBean.createHint(getString(R.string.kt_s_gongzuodanweimingcheng_s, familyFormBean.dadCompany)),
                ItemModBean.createHint(getString(R.string.kt_s_zhiwu_s, familyFormBean.dadDuty)),
                ItemModBean.createHint(getString(R.string.kt_s_xueli_s, familyFormBean.dadEducation)),
                ItemModBean.createHint(getString(R.string.kt_s_xiuxiri_s, formatWeekdays(familyFormBean.dadRestDay))),

                ItemModBean.createHint(getString(R.string.kt_s_muqinxingming_s, familyFormBean.momName)),
                ItemModBean.createHint(getString(R.string.kt_s_lianxidianhua_s, familyFormBean.momMobile)),
                ItemModBean.createHint(getString(R.string.kt_s_gongzuodanweimingcheng_s, familyFormBean.momCompany)),
                ItemModBean.createHint(getString(R.string.kt_s_zhiwu_s, familyFormBean.momDuty)),
                ItemModBean.createHint(getString(R.string.kt_s_xueli_s, familyFormBean.momEducation)),
                ItemModBean.createHint(getString(R.string.kt_s_xiuxiri_s, formatWeekdays(familyFormBean.momRestDay))),
        };

        for (ItemModBean item : momDad) {
            items.add(item);
        }

        // guardians is read without a null check, so it must be non-null, though it may be empty.
        // Each guardian adds four rows, so two guardians add eight.
        for (int i = 0; i < familyFormBean.guardians.size(); i++) {
            GuardianBean guardianBean = familyFormBean.guardians.get(i);

            ItemModBean[] guardianItems = {
                    ItemModBean.createHint(getString(R.string.kt_s_baby_qinshu_name, guardianBean.guardianName)),
                    ItemModBean.createHint(getString(R.string.kt_s_baby_lianxidianhua, guardianBean.mobile)),
                    ItemModBean.createHint(getString(R.string.kt_s_gender, FamilyFormInfoUtils.getGenderText(guardianBean.gender))),
                    ItemModBean.createHint(getString(R.string.kt_s_baby_yuhaiziguanxi, FamilyFormInfoUtils.getRelationText(guardianBean.relation))),
            };

            for (ItemModBean item : guardianItems) {
                items.add(item);
            }
        }

        // Remark rows appear only when hasRemarkData() is true. Inside, any numeric field equal to
        // 0 is skipped, so 0 counts as unset. Weight and height are concatenated into strings,
        // while birthScore is passed as the raw format argument.
        if (familyFormBean.hasRemarkData()) {
            // 备注信息
            items.add(ItemModBean.createSeparator());

            if (familyFormBean.birthWeight != 0)
                items.add(ItemModBean.createHint(getString(R.string.kt_s_baby_chushengtizhong, ""+familyFormBean.birthWeight)));

            if (familyFormBean.birthHeight != 0)
                items.add(ItemModBean.createHint(getString(R.string.kt_s_baby_chushengshengao, ""+familyFormBean.birthHeight)));

            if (familyFormBean.birthScore != 0)
                items.add(ItemModBean.createHint(getString(R.string.kt_s_baby_pingfen, familyFormBean.birthScore)));

            // Each coded field's stored value is passed as the position into its string array
            // through getStringArrayItem.
            if (familyFormBean.birthWay != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_shengchanfangshi, FamilyFormInfoUtils.getStringArrayItem(R.array.birthway_list, familyFormBean.birthWay))
                ));

            if (familyFormBean.feedWay != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_weiyangfangshi, FamilyFormInfoUtils.getStringArrayItem(R.array.feedway_list, familyFormBean.feedWay))
                ));

            if (familyFormBean.supporter != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_fuyangzhe, FamilyFormInfoUtils.getStringArrayItem(R.array.supporter_list, familyFormBean.supporter))
                ));

            if (familyFormBean.onlyChild != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_dushengzinv, FamilyFormInfoUtils.getStringArrayItem(R.array.onlychild_list, familyFormBean.onlyChild))
                ));

            if (familyFormBean.parity != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_taici, FamilyFormInfoUtils.getStringArrayItem(R.array.parity_list, familyFormBean.parity))
                ));

            if (familyFormBean.household != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_household, FamilyFormInfoUtils.getStringArrayItem(R.array.household_list, familyFormBean.household))
                ));

            if (familyFormBean.activeDay != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_huodongri, FamilyFormInfoUtils.getStringArrayItem(R.array.activeday_list, familyFormBean.activeDay))
                ));

            if (familyFormBean.health != 0)
                items.add(ItemModBean.createHint(
                        getString(R.string.kt_s_baby_youerjiankang, FamilyFormInfoUtils.getStringArrayItem(R.array.health_list, familyFormBean.health))
                ));

            // demand is added only when CheckUtils reports it as non-empty.
            if (!CheckUtils.isEmpty(familyFormBean.demand)) {
                items.add(ItemModBean.createHint(getString(R.string.kt_s_baby_youhejibing, familyFormBean.demand)));
            }
        }

        // A single refresh after every section has been appended.
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns a comma-separated list of 1-based day numbers into week_list names joined by commas.
     * For example, "1,3" becomes week_list[0] + "," + week_list[2]. A non-numeric part throws
     * NumberFormatException, and 0 or a number past the array's length throws an index exception.
     */
    private String formatWeekdays(String weekdays) {
        if (CheckUtils.isEmpty(weekdays)) {
            return "";
        }

        String[] weeks = weekdays.split(",");

        // split drops trailing empty strings, so an input such as "," yields a zero-length array
        // and returns "".
        if (weeks.length == 0)
            return "";

        String[] weekListItems = getResources().getStringArray(R.array.week_list);


        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < weeks.length; i++) {
            int weekIndex = Integer.parseInt(weeks[i]);
            // Day numbers are 1-based, so day 1 maps to index 0.
            String weekText = weekListItems[weekIndex - 1];

            sb.append(weekText);

            // Adds a comma only between entries, never after the last one.
            if (i < weeks.length - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    /**
     * Status-2 view: appends only the four household-registration address rows, with no separator,
     * to the same shared list.
     */
    private void fillAddressItems(FamilyFormBean familyFormBean) {
        ItemModBean[] babyInfoItem = {
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujiquyu, FamilyFormInfoUtils.getAreaName(areaConfig, familyFormBean.hujiAreaCode))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujijiedao, FamilyFormInfoUtils.getStreetName(areaConfig, familyFormBean.hujiAreaCode, familyFormBean.hujiStreetId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujijuwei, FamilyFormInfoUtils.getCommitteeName(areaConfig, familyFormBean.hujiAreaCode, familyFormBean.hujiStreetId, familyFormBean.hujiCommitteeId))),
                ItemModBean.createHint(getString(R.string.kt_s_baby_hujidizhi, familyFormBean.hujiAddress)),
        };

        for (ItemModBean item : babyInfoItem) {
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
