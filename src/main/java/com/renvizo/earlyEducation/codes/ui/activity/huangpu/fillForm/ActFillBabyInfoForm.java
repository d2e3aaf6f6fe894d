/*
 * Shows the baby information form as a list of rows and passes each edit into the shared
 * FamilyInfoFormMod singleton. Rows are built from its BabyInfoBean: the full set for a new entry,
 * or only the huji section when isModify is set. Option rows open pick lists drawn from
 * areaConfig, in the order area, then street, then committee. Typed text and picks both go to
 * formMod.updateBabyInfo, and changes come back through babyInfoItemListener to updateItemValue,
 * which redraws the matching row. The toolbar button checks the data, then either moves on to the
 * guardians form, saves and returns, or submits to the server.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.holder.FamilyFormItemFactory;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AlertItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaConfig;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.CommitteeBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyInfoFormMod;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.StreetBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol.FamilyInfoFormProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.config.clientstat.ClientStat;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallbackImpl;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.push.PushConfigUtil;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.exception.HztNetworkException;
import com.renvizo.earlyEducation.tool.util.RegexUtil;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.alert.MMAlert;
import kt.api.ui.toast.KTToast;

/**
 * Route target opened through ActFillBabyInfoFormHelper, whose isModify and isOffLine booleans
 * fill the two RouterField flags below under the same keys.
 */
@RouterClass
public class ActFillBabyInfoForm extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {

    /**
     * When true, only the huji rows are built and the toolbar button finishes the edit; when
     * false, the full form is built and prefilled from the stored bound name and ID.
     */
    @RouterField(value = "isModify")
    protected boolean isModify = false;
    /**
     * In modify mode this chooses between a direct server submit and a local save; in a new entry
     * it is only forwarded to the guardians form.
     */
    @RouterField(value = "isOffLine")
    protected boolean isOffLine = false;

    private SimpleRecyclerViewAdapter<List<ItemModBean>, ItemModBean> adapter;
    /**
     * Rows in display order; updateItemValue finds a row by itemId and uses its index here for
     * notifyItemChanged.
     */
    private List<ItemModBean> items = new ArrayList<>();
    /**
     * Read from FamilyFormInfoUtils in initData and read again when fetchAreaConfig succeeds;
     * every area, street and committee name and pick list comes from it.
     */
    private AreaConfig areaConfig;
    /**
     * Filled from R.array.gender_list at the end of initData and shown only for row 702.
     */
    List<AlertItemBean> genderList = new ArrayList<>();
    /**
     * Shared form state holding the BabyInfoBean under edit; it is reset in onDestroy, after a
     * successful submit and after the online modify save.
     */
    FamilyInfoFormMod formMod;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    @Override
    protected void initView() {
        // The right button reads done in modify mode and next otherwise, and the same flag picks
        // which check applies below.
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_s_title_baby_info)
                .setBackPressButton()
                .setTextButton(3, isModify ? R.string.common_done : R.string.common_next,
                        v -> {
                            // Modify mode needs only isHujiComplete, which fits the reduced
                            // huji-only row set. Offline, it submits at once. Online, it saves
                            // locally, resets the shared form and returns to the online apply host
                            // with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities stacked
                            // above that host if it is already in the task.
                            if (isModify) {
                                if (formMod.getBabyInfo().isHujiComplete()) {
                                    if (isOffLine) {
                                        submitForm();
                                    } else {
                                        FamilyFormInfoUtils.saveBabyInfo(formMod.getBabyInfo());
                                        FamilyInfoFormMod.reset();
                                        KtRouterUtil.createOnlineApplyHostHelper()
                                                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .go(v.getContext());
                                    }
                                } else {
                                    KTToast.show(v.getContext(), "请完善宝宝信息！");
                                }
                            } else {
                                // A new entry must pass the full check before the guardians form
                                // opens with request code 1. The offline flag is passed on to that
                                // form.
                                if (formMod.getBabyInfo().isValid()) {
                                    FamilyFormInfoUtils.saveBabyInfo(formMod.getBabyInfo());
                                    KtRouterUtil.createFillGuardiansInfoFormHelper()
                                            .setOffLine(isOffLine)
                                            .goForResult(ActFillBabyInfoForm.this, 1);
                                } else {
                                    // Only a non-empty ID that fails RegexUtil.isValidIdCard gets
                                    // the format toast; any other failed check gets the generic
                                    // completion toast.
                                    if (!CheckUtils.isEmpty(formMod.getBabyInfo().identificationId)
                                            && !RegexUtil.isValidIdCard(formMod.getBabyInfo().identificationId)) {
                                        KTToast.show(v.getContext(), "身份证格式不正确！");
                                    } else {
                                        KTToast.show(v.getContext(), "请完善宝宝信息！");
                                    }
                                }
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        // initView, initData and setupList must run in this order. initData fills items and
        // registers the form listener, and setupList then creates the adapter. updateItemValue calls
        // adapter.notifyItemChanged for non-input rows, so no such change may arrive before setupList
        // has run.
        setupList();
    }

    SpfUtil spfUtil;

    /**
     * fetchAreaConfig only starts the request, so loadAreaConfig below reads whatever is stored at
     * that moment. The listener is registered on the shared form before the rows are built from
     * its bean.
     */
    private void initData() {
        fetchAreaConfig();

        spfUtil = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);
        areaConfig = FamilyFormInfoUtils.loadAreaConfig();
        formMod = FamilyInfoFormMod.getInstance();
        formMod.setBabyListener(babyInfoItemListener);

        if (isModify) {
            buildViewItems(formMod.getBabyInfo());
        } else {
            // 获取宝宝个人信息实名制绑定姓名和身份证号
            String space = spfUtil.getString(SHARESPE_BIND_IDENTITY, "");
            String name = spfUtil.getString(SHARESPE_BIND_NAME, "");
            BabyInfoBean babyInfoBean = formMod.getBabyInfo();
            // Stored values fill only empty fields, so text already in the shared form wins; for
            // example, an existing babyName stays even when a bound name is stored.
            if (CheckUtils.isEmpty(babyInfoBean.identificationId) && !CheckUtils.isEmpty(space)) {
                babyInfoBean.identificationId = space;
            }
            if (CheckUtils.isEmpty(babyInfoBean.babyName) && !CheckUtils.isEmpty(name)) {
                babyInfoBean.babyName = name;
            }
            buildEditItems(babyInfoBean);
        }
        // Filled after the rows are built; the list is read only when row 702 is tapped.
        genderList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.gender_list));
    }


    /**
     * Both builders always add rows, so the list is made visible and the empty layer is hidden
     * without checking items.
     */
    protected void setupList() {
        adapter = new SimpleRecyclerViewAdapter<>();
        adapter.setHolderFactory(new FamilyFormItemFactory());
        binding.recyclerViewAndEmpty.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewAndEmpty.recyclerView.setAdapter(adapter);
        adapter.setData(items);

        binding.recyclerViewAndEmpty.recyclerView.setVisibility(View.VISIBLE);
        binding.recyclerViewAndEmpty.emptyLayer.setVisibility(View.GONE);
    }

    /**
     * Given to every row. onItemView routes taps on option rows by itemId to the matching pick
     * list, and onItemOp takes text typed into input rows.
     */
    ItemModBean.OnItemOpListener itemOpListener = new ItemModBean.OnItemOpListener() {

        @Override
        public void onItemView(View view, int itemId) {
            switch (itemId) {
                case 702:
                    showAlert(itemId, genderList);
                    break;

                case 703:
                case 707:
                    showAlert(itemId, getAreaItems());
                    break;

                // A street list needs the area code of its own section: 704 uses the huji area and
                // 708 the now area.
                case 704:
                    showStreetAlert(itemId, formMod.getBabyInfo().hujiAreaCode);
                    break;

                case 708:
                    showStreetAlert(itemId, formMod.getBabyInfo().nowAreaCode);
                    break;

                // A committee list needs both the area and the street of its own section;
                // showCommitteeAlert asks for whichever is missing first.
                case 705:
                    showCommitteeAlert(itemId, formMod.getBabyInfo().hujiAreaCode, formMod.getBabyInfo().hujiStreetId);
                    break;

                case 709:
                    showCommitteeAlert(itemId, formMod.getBabyInfo().nowAreaCode, formMod.getBabyInfo().nowStreetId);
                    break;
            }
        }

        @Override
        public void onItemOp(int itemId, String val) {
            // Typed text is wrapped with the same value as key and value, so it goes through the
            // same updateBabyInfo path as a pick.
            formMod.updateBabyInfo(itemId, new AlertItemBean(val, val));
        }
    };

    /**
     * Receives changes from the shared form and mirrors each one onto the displayed row with the
     * same itemId.
     */
    FamilyInfoFormMod.OnOperateBabyInfoItem babyInfoItemListener = new FamilyInfoFormMod.OnOperateBabyInfoItem() {
        @Override
        public void onBabyInfoChanged(int itemId, String val) {
            updateItemValue(itemId, val);
        }
    };

    /**
     * Builds name, ID and gender rows, then a huji section and a now section, each with area,
     * street, committee and address rows. Gender and both address rows are built hidden. Row text
     * comes from stored codes through the name lookups, which give "" for a code not found in
     * areaConfig. Both titles use id 0.
     */
    private void buildEditItems(BabyInfoBean babyInfo) {
        ItemModBean[] items = new ItemModBean[]{
                ItemModBean.createInput(700, R.drawable.icon_name,
                        R.string.kt_s_label_xingming, R.string.kt_s_hint_haizixingming, babyInfo.babyName, itemOpListener),
                ItemModBean.createInput(701, R.drawable.icon_identification_id,
                        R.string.kt_s_label_shenfenzhenghaoma, R.string.kt_s_hint_shenfenzhenghaoma, babyInfo.identificationId, itemOpListener),
                ItemModBean.createOption(702, R.drawable.icon_gender,
                        R.string.kt_s_label_xingbie, 0, FamilyFormInfoUtils.getGenderText(babyInfo.gender),
                        ItemModBean.E_ItemOpt.eShowAlert, itemOpListener)
                        .setVisible(false),
                ItemModBean.createTitle(0, R.string.kt_s_section_huji),
                ItemModBean.createOption(703, R.drawable.icon_area,
                        R.string.kt_s_label_quyu, 0, getAreaName(babyInfo.hujiAreaCode), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(704, R.drawable.icon_street,
                        R.string.kt_s_label_jiedao, 0, getStreetName(babyInfo.hujiAreaCode, babyInfo.hujiStreetId), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(705, R.drawable.icon_committee,
                        R.string.kt_s_label_juweihui, 0, getCommitteeName(babyInfo.hujiAreaCode, babyInfo.hujiStreetId, babyInfo.hujiCommitteeId),
                        ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createInput(706, R.drawable.icon_address,
                        R.string.kt_s_label_xiangxidizhi, R.string.kt_s_hint_dizhi, babyInfo.hujiAddress, itemOpListener)
                        .setVisible(false),
                ItemModBean.createTitle(0, R.string.kt_s_section_now_address),
                ItemModBean.createOption(707, R.drawable.icon_area,
                        R.string.kt_s_label_quyu, 0, getAreaName(babyInfo.nowAreaCode), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(708, R.drawable.icon_street,
                        R.string.kt_s_label_jiedao, 0, getStreetName(babyInfo.nowAreaCode, babyInfo.nowStreetId), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(709, R.drawable.icon_committee,
                        R.string.kt_s_label_juweihui, 0, getCommitteeName(babyInfo.nowAreaCode, babyInfo.nowStreetId, babyInfo.nowCommitteeId), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createInput(710, R.drawable.icon_address,
                        R.string.kt_s_label_xiangxidizhi, R.string.kt_s_hint_dizhi, babyInfo.nowAddress, itemOpListener)
                        .setVisible(false)
        };
        // Rows are appended rather than replacing the list; initData builds them once per
        // activity.
        for (ItemModBean item : items) {
            this.items.add(item);
        }
    }

    /**
     * Builds only the huji title, area, street, committee and hidden address rows, with the same
     * ids as in buildEditItems so updates match.
     */
    private void buildViewItems(BabyInfoBean babyInfo) {
        ItemModBean[] items = new ItemModBean[]{
                ItemModBean.createTitle(0, R.string.kt_s_section_huji),
                ItemModBean.createOption(703, R.drawable.icon_area,
                        R.string.kt_s_label_quyu, 0, getAreaName(babyInfo.hujiAreaCode), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(704, R.drawable.icon_street,
                        R.string.kt_s_label_jiedao, 0, getStreetName(babyInfo.hujiAreaCode, babyInfo.hujiStreetId), ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createOption(705, R.drawable.icon_committee,
                        R.string.kt_s_label_juweihui, 0, getCommitteeName(babyInfo.hujiAreaCode, babyInfo.hujiStreetId, babyInfo.hujiCommitteeId),
                        ItemModBean.E_ItemOpt.eShowAlert, itemOpListener),
                ItemModBean.createInput(706, R.drawable.icon_address,
                        R.string.kt_s_label_xiangxidizhi, R.string.kt_s_hint_dizhi, babyInfo.hujiAddress, itemOpListener)
                        .setVisible(false)
        };
        for (ItemModBean item : items) {
            this.items.add(item);
        }
    }

    /**
     * A street can't be listed before its area is chosen, so an empty area code shows a toast
     * instead of a list.
     */
    protected void showStreetAlert(int itemId, String areaId) {
        if (CheckUtils.isEmpty(areaId)) {
            KTToast.show(this, "请先选择区域");
        } else {
            showAlert(itemId, getStreetItems(areaId));
        }
    }

    protected void showCommitteeAlert(int itemId, String areaId, String streetId) {
        if (CheckUtils.isEmpty(areaId)) {
            KTToast.show(this, "请先选择区域");
        } else if (CheckUtils.isEmpty(streetId)) {
            KTToast.show(this, "请先选择所属街道");
        } else {
            showAlert(itemId, getCommitteeItems(areaId, streetId));
        }
    }

    /**
     * One entry per configured area, showing areaName paired with areaCode; gives an empty list
     * when areaConfig has no areas.
     */
    private List<AlertItemBean> getAreaItems() {
        List<AlertItemBean> items = new ArrayList<>();
        if (!CheckUtils.isCollectionEmpty(areaConfig.areas)) {
            for (AreaBean area : areaConfig.areas) {
                items.add(new AlertItemBean(area.areaName, area.areaCode));
            }
        }
        return items;
    }

    /**
     * Returns null for an empty area code; showStreetAlert checks the code first, so the usual tap
     * path never passes an empty one.
     */
    private List<AlertItemBean> getStreetItems(String areaId) {
        if (CheckUtils.isEmpty(areaId)) {
            return null;
        }
        List<AlertItemBean> items = new ArrayList<>();
        AreaBean area = areaConfig.getArea(areaId);
        if (!CheckUtils.isCollectionEmpty(area.streets)) {
            for (StreetBean street : area.streets) {
                items.add(new AlertItemBean(street.name, street.streetId));
            }
        }
        return items;
    }

    /**
     * Gives an empty list when the area has no streets or the street has no committees, and
     * showAlert then shows nothing.
     */
    private List<AlertItemBean> getCommitteeItems(String areaId, String streetId) {
        List<AlertItemBean> items = new ArrayList<>();
        AreaBean area = areaConfig.getArea(areaId);
        if (!CheckUtils.isCollectionEmpty(area.streets)) {
            StreetBean street = area.getStreet(streetId);
            if (!CheckUtils.isCollectionEmpty(street.committees)) {
                for (CommitteeBean comm : street.committees) {
                    items.add(new AlertItemBean(comm.committeeName, comm.committeeId));
                }
            }
        }
        return items;
    }

    /**
     * An empty list returns without a dialog or toast. Each label is the entry's key, so the
     * chosen index maps straight back to the same entry in items; an index beyond the list is
     * ignored.
     */
    protected void showAlert(final int id, final List<AlertItemBean> items) {
        if (CheckUtils.isCollectionEmpty(items)) {
            return;
        }

        String[] strs = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            strs[i] = items.get(i).key;
        }
        MMAlert.show(this, strs, new MMAlert.OnAlertSelectId() {
            @Override
            public void onClick(int which) {
                if (which < items.size()) {
                    saveSelection(id, items.get(which));
                }
            }
        });
    }

    /**
     * Only the first row with a matching itemId changes, and an id with no row does nothing. For
     * example, picking an area in row 703 calls updateBabyInfo(703, ...), the listener calls
     * updateItemValue(703, val), and that row's text is set and redrawn at its index.
     */
    protected void updateItemValue(int itemId, String val) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId == itemId) {
                items.get(i).text = val;
                // input items show the typed text themselves, others need a redraw
                if (items.get(i).opt != ItemModBean.E_ItemOpt.eInput) {
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Writes go only to the shared form; the row display follows through babyInfoItemListener.
     */
    protected void saveSelection(int itemId, AlertItemBean item) {
        formMod.updateBabyInfo(itemId, item);
    }

    /**
     * Gives "" when the code matches no area, for example before any area has been picked.
     */
    protected String getAreaName(String areaId) {
        if (areaConfig.getArea(areaId) != null) {
            return areaConfig.getArea(areaId).areaName;
        }
        return "";
    }

    /**
     * Gives "" unless both the area and the street inside it are found.
     */
    protected String getStreetName(String areaId, String streetId) {
        AreaBean area = areaConfig.getArea(areaId);
        if (area != null) {
            StreetBean street = area.getStreet(streetId);
            if (street != null) {
                return street.name;
            }
        }
        return "";
    }

    /**
     * Walks area, street and committee in turn and gives "" if any step finds nothing.
     */
    protected String getCommitteeName(String areaId, String streetId, String committeeId) {
        AreaBean area = areaConfig.getArea(areaId);
        if (area != null) {
            StreetBean street = area.getStreet(streetId);
            if (street != null) {
                CommitteeBean committee = street.getCommittee(committeeId);
                if (committee != null) {
                    return committee.committeeName;
                }
            }
        }
        return "";
    }

    /**
     * Saves the in-progress bean and detaches the listener before leaving, so no later form change
     * reaches these rows.
     */
    @Override
    public void onBackPressed() {
        FamilyFormInfoUtils.saveBabyInfo(formMod.getBabyInfo());
        formMod.removeBabyListener();
        super.onBackPressed();
    }

    /**
     * The shared form is reset on every destroy; the back and toolbar paths call saveBabyInfo
     * first so the entries are kept.
     */
    @Override
    protected void onDestroy() {
        FamilyInfoFormMod.reset();
        super.onDestroy();
    }

    /**
     * Sends only the baby info, with the other two arguments null. On success the shared form is
     * reset. Offline, it stores 7 under the current-account verify key, finishes and opens the
     * offline check-info screen; otherwise it signs in again and enters the main screen.
     */
    protected void submitForm() {
        TaskPoolManager.execute(
                FamilyInfoFormProtocol.modifyInfoProtocol(formMod.getBabyInfo(), null, null),
                this,
                this,
                new TaskPoolCallback<String>() {

                    @Override
                    public void onSucceed(String msg) {
                        handleSubmitSucceed(msg);
                    }

                    @Override
                    public boolean onFailed(int errorNo, HztException exception) {
                        return false;
                    }

                    public void handleSubmitSucceed(String msg) {
                        FamilyInfoFormMod.reset();
                        if ("huangpu".equals("huangpu") && isOffLine) {
                            spfUtil.putInt(DefineBaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 7);
                            finish();
                            KtRouterUtil.createOfflineCheckInfoHelper().go(ActFillBabyInfoForm.this);
                        } else {
                            reloginAndEnter();
                        }
                    }
                },
                true);
    }

    /**
     * The account name comes from preferences, and the encrypted password is stored under that
     * account name as its key; it is decrypted before signing in.
     */
    protected void reloginAndEnter() {
        final String account = spfUtil.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
        final String password = EncryptionUtil.decrypt(spfUtil.getString(account, ""));

        TaskPoolManager.execute(
                LoginProtocol.signIn(account, password, ClientStat.toJson(this, account)),
                this,
                this,
                new TaskPoolCallback<SignInBean>() {
                    @Override
                    public void onSucceed(SignInBean data) {
                        handleReloginSucceed(data);
                    }

                    @Override
                    public boolean onFailed(int errorNo, HztException exception) {
                        // Failures after the activity is destroyed are dropped. Code 50000 only
                        // clears the account cache, and any other code goes to onException with
                        // -1. Every path returns true.
                        if (HHActivityDestroyMg.isDestroyed(ActFillBabyInfoForm.this)) {
                            return true;
                        }
                        if (errorNo == 50000) {
                            AccountDao.clearCache();
                        } else {
                            ActFillBabyInfoForm.this.onException(errorNo, exception, -1);
                        }
                        return true;
                    }

                    // Does nothing once the activity is destroyed. Otherwise it restores the
                    // repeat-login dialog and network broadcast flags, starts push, opens the main
                    // screen with the sign-in's firstLoginText and finishes this screen.
                    public void handleReloginSucceed(SignInBean signInBean) {
                        if (HHActivityDestroyMg.isDestroyed(ActFillBabyInfoForm.this)) {
                            return;
                        }
                        //恢复“重复登录”弹框显示状态
                        TaskPoolCallbackImpl.isShowResign = false;
                        HztNetworkException.broadcastEnabled = true;
                        PushConfigUtil.startPush(true, selfActy);
                        KtRouterUtil.createMainActivityHelper()
                                .setFirstLoginText(signInBean.firstLoginText)
                                .go(ActFillBabyInfoForm.this);
                        finish();
                    }
                },
                true);
    }

    /**
     * The returned data is ignored and the config is read again from FamilyFormInfoUtils; rows
     * already built keep the names they resolved earlier.
     */
    protected void fetchAreaConfig() {
        TaskPoolManager.execute(
                FamilyInfoFormProtocol.getStreetListProtocol(),
                this,
                this,
                new TaskPoolCallback() {
                    @Override
                    public void onSucceed(Object data) {
                        areaConfig = FamilyFormInfoUtils.loadAreaConfig();
                    }

                    @Override
                    public boolean onFailed(int errorNo, HztException exception) {
                        return false;
                    }
                },
                true);
    }
}
