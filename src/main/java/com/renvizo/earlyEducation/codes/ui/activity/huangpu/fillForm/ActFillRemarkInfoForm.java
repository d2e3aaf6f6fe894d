/*
 * Shows the remark section of a family-info form as a RecyclerView list of twelve rows: four
 * free-text inputs and eight option pickers, filled from the remark held by the shared
 * FamilyInfoFormMod instance. Typed values and picked options go to that model through
 * updateBabyRemark. Remark changes reported through the registered listener rewrite the matching
 * row in items. Done either submits the whole form to the server (offline mode) or saves every
 * section locally, resets the model and goes back to the online-apply host.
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
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyRemarkBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyInfoFormMod;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardianBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ItemModBean;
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

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;
import kt.api.ui.alert.MMAlert;

@RouterClass
public class ActFillRemarkInfoForm extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {

    /**
     * Filled from the "isOffLine" extra that ActFillRemarkInfoFormHelper.setOffLine puts. When
     * true, Done submits to the server instead of saving locally.
     */
    @RouterField(value = "isOffLine") protected boolean isOffLine = false;

    /**
     * Rows shown by the adapter, in fillBabyItems order. updateItemText looks up rows here by
     * itemId and uses the list index as the adapter position.
     */
    private List<ItemModBean> items = new ArrayList<>();
    private SimpleRecyclerViewAdapter<List<ItemModBean>, ItemModBean> adapter;

    /**
     * Opened in initData on the SHARESPF_SINGLN file. It stores the verify state after an offline
     * submit and supplies the saved account and password to loginAndEnter.
     */
    SpfUtil sharedPrefs;
    /**
     * The shared model from getInstance. It is null until initData runs, and onDestroy and every
     * listener read it.
     */
    FamilyInfoFormMod familyInfoMod;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }



    @Override
    protected void initView() {
        // Tapping the text button "common_done" runs onDoneClick.
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setCenterTextRes(R.string.kt_s_title_remark)
                .setBackButton()
                .setTextButton(3, R.string.common_done, this::onDoneClick)
        ;
    }

    private void onDoneClick(View view) {
        if (isOffLine) {
            submitForm();
        } else {
            // The four sections are saved from the model before FamilyInfoFormMod.reset() is
            // called, so each read still sees the entered data.
            FamilyFormInfoUtils.saveBabyInfo(familyInfoMod.getBabyInfo());
            FamilyFormInfoUtils.saveParentInfo(familyInfoMod.getParentsInfo());
            FamilyFormInfoUtils.saveGuardiansInfo(familyInfoMod.getGuardiansInfo());
            FamilyFormInfoUtils.saveRemarkInfo(familyInfoMod.getBabyRemark());
            FamilyInfoFormMod.reset();
            // With FLAG_ACTIVITY_CLEAR_TOP, if the host is already on the back stack, the
            // activities above it, this one included, are finished and it comes to the front.
            KtRouterUtil
                .createOnlineApplyHostHelper()
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(view.getContext());
        }
    }

    /**
     * Order matters here. initData fills items and registers the remark listener, then setupList
     * hands the full list to a new adapter. updateItemText uses adapter, so no remark change may
     * arrive before setupList runs.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        setupList();
    }

    @Override protected void onDestroy() {
        // Unregisters before teardown so later remark changes are not sent to this destroyed
        // screen. It needs familyInfoMod to be set, which initData does in onCreate.
        familyInfoMod.removeRemarkListener();
        super.onDestroy();
    }

    /**
     * Always shows the list and hides the empty layer, because items holds twelve rows once
     * initData has run.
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

    private void initData() {
        sharedPrefs = new SpfUtil(this, DefineBaseActivity.SHARESPF_SINGLN);

        // Each picker's options come from the same array resource that fillBabyItems uses to turn
        // the stored value into a label, so the dialog choices and the shown text come from one
        // source.
        birthWayList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.birthway_list));
        feedWayList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.feedway_list));
        supporterList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.supporter_list));
        onlyChildList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.onlychild_list));
        parityList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.parity_list));
        householdList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.household_list));
        activeDayList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.activeday_list));
        healthList.addAll(FamilyFormInfoUtils.getAlertItems(R.array.health_list));
        familyInfoMod = FamilyInfoFormMod.getInstance();
        // The listener is set before the rows are built. A change that arrives before setupList
        // would reach updateItemText while adapter is still null.
        familyInfoMod.setRemarkListener(operateRemarkListener);

        BabyRemarkBean babyRemarkInfo = familyInfoMod.getBabyRemark();
        fillBabyItems(babyRemarkInfo);
    }

    /**
     * Row ids 715–726 also serve as opcodes for itemOpListener and updateItemText. remarkB must
     * not be null, since every field is read. Numeric fields are turned into text by appending "".
     */
    private void fillBabyItems(BabyRemarkBean remarkB) {
        ItemModBean[] infos = {
                ItemModBean.createInput(715, R.drawable.icon_birth_weight, R.string.kt_s_label_chushengtizhong, R.string.kt_s_hint_tizhong, remarkB.birthWeight + "", itemOpListener),
                ItemModBean.createInput(716, R.drawable.icon_birth_height, R.string.kt_s_label_chushengshengao, R.string.kt_s_hint_shengao, remarkB.birthHeight + "", itemOpListener),
                ItemModBean.createInput(717, R.drawable.icon_pingfen, R.string.kt_s_label_pingfen, R.string.kt_s_hint_pingfen, remarkB.birthScore + "", itemOpListener),
                ItemModBean.createAlert(718, R.drawable.icon_birthway, R.string.kt_s_label_shengchanfangshi, FamilyFormInfoUtils.getStringArrayItem(R.array.birthway_list, remarkB.birthWay), itemOpListener),
                ItemModBean.createAlert(719, R.drawable.icon_feedway, R.string.kt_s_label_weiyangfangshi, FamilyFormInfoUtils.getStringArrayItem(R.array.feedway_list, remarkB.feedWay), itemOpListener),
                ItemModBean.createAlert(720, R.drawable.icon_fuyangzhe, R.string.kt_s_label_fuyangzhe, FamilyFormInfoUtils.getStringArrayItem(R.array.supporter_list, remarkB.supporter), itemOpListener),
                ItemModBean.createAlert(721, R.drawable.icon_dushengzinv, R.string.kt_s_label_dushengzinv, FamilyFormInfoUtils.getStringArrayItem(R.array.onlychild_list, remarkB.onlyChild), itemOpListener),
                ItemModBean.createAlert(722, R.drawable.icon_taici, R.string.kt_s_label_taici, FamilyFormInfoUtils.getStringArrayItem(R.array.parity_list, remarkB.parity), itemOpListener),
                ItemModBean.createAlert(723, R.drawable.icon_huji, R.string.kt_s_label_huji, FamilyFormInfoUtils.getStringArrayItem(R.array.household_list, remarkB.household), itemOpListener),
                ItemModBean.createAlert(724, R.drawable.icon_huodongri, R.string.kt_s_label_huodongri, FamilyFormInfoUtils.getStringArrayItem(R.array.activeday_list, remarkB.activeDay), itemOpListener),
                ItemModBean.createAlert(725, R.drawable.icon_health, R.string.kt_s_label_youerjiankang, FamilyFormInfoUtils.getStringArrayItem(R.array.health_list, remarkB.health), itemOpListener),
                ItemModBean.createInput(726, R.drawable.icon_youhejibing, R.string.kt_s_label_youhejibing, R.string.common_xuantianxiang, remarkB.demand, itemOpListener),
        };
        // Appends rather than replaces, so a second call would duplicate all twelve rows. It is
        // called only once, from initData.
        for (ItemModBean item : infos) {
            items.add(item);
        }
    }

    /**
     * One option list per picker row, filled in initData and chosen by opcode in
     * itemOpListener.onItemView.
     */
    List<AlertItemBean> birthWayList = new ArrayList<>();
    List<AlertItemBean> feedWayList = new ArrayList<>();
    List<AlertItemBean> supporterList = new ArrayList<>();
    List<AlertItemBean> onlyChildList = new ArrayList<>();
    List<AlertItemBean> parityList = new ArrayList<>();
    List<AlertItemBean> householdList = new ArrayList<>();
    List<AlertItemBean> activeDayList = new ArrayList<>();
    List<AlertItemBean> healthList = new ArrayList<>();

    /**
     * The dialog shows each option's key in list order, and the tapped index is passed back to
     * onOptionPicked. An empty list shows no dialog.
     */
    protected void showOptionDialog(final int opcode, final List<AlertItemBean> operations) {
        if (!CheckUtils.isCollectionEmpty(operations)) {
            String[] ary = new String[operations.size()];
            for (int i = 0; i < operations.size(); i++) {
                ary[i] = operations.get(i).key;
            }
            MMAlert.show(this, ary, which -> onOptionPicked(operations, opcode, which));
        }
    }

    private void onOptionPicked(List operations, int opcode, int which) {
        // Indices at or past the end are ignored. For example, with three options, which=3 submits
        // nothing.
        if (which < operations.size()) {
            submitOption(opcode, (AlertItemBean) operations.get(which));
        }
    }

    FamilyInfoFormMod.OnOperateRemarkInfoItem operateRemarkListener = new FamilyInfoFormMod.OnOperateRemarkInfoItem() {
        @Override public void onRemarkChanged(int opcode, String lableText) {
            updateItemText(opcode, lableText);
        }
    };

    /**
     * Finds the first row whose itemId equals opcode and sets its text. For example, opcode 719 is
     * at index 4. Only picker rows are redrawn with notifyItemChanged. Input rows get their text
     * updated with no redraw. An opcode with no row changes nothing.
     */
    protected void updateItemText(int opcode, String lableText) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId != opcode) continue;
            items.get(i).text = lableText;
            if (items.get(i).opt != ItemModBean.E_ItemOpt.eInput) {
                adapter.notifyItemChanged(i);
            }
            break;
        }
    }

    protected void submitOption(int opcode, AlertItemBean option) {
        familyInfoMod.updateBabyRemark(opcode, option);
    }

    ItemModBean.OnItemOpListener itemOpListener = new ItemModBean.OnItemOpListener() {
        // Only picker rows 718–725 open a dialog, each with its own list. Taps on input rows
        // 715–717 and 726 fall through the switch and do nothing.
        @Override public void onItemView(View itemView, int opcode) {
            switch (opcode) {
                case 718:
                    showOptionDialog(opcode, birthWayList);
                    break;
                case 719:
                    showOptionDialog(opcode, feedWayList);
                    break;
                case 720:
                    showOptionDialog(opcode, supporterList);
                    break;
                case 721:
                    showOptionDialog(opcode, onlyChildList);
                    break;
                case 722:
                    showOptionDialog(opcode, parityList);
                    break;
                case 723:
                    showOptionDialog(opcode, householdList);
                    break;
                case 724:
                    showOptionDialog(opcode, activeDayList);
                    break;
                case 725:
                    showOptionDialog(opcode, healthList);
                    break;
            }
        }

        @Override public void onItemOp(int opcode, String value) {
            // A typed value is wrapped in an AlertItemBean with the same string passed for both
            // fields, so text rows and picker rows reach the model through the same call.
            familyInfoMod.updateBabyRemark(opcode, new AlertItemBean(value, value));
        }
    };

    @Override public void onBackPressed() {
        // Back saves only the remark section, unlike Done's online branch, which saves all four.
        // The listener is removed here and again in onDestroy.
        FamilyFormInfoUtils.saveRemarkInfo(familyInfoMod.getBabyRemark());
        familyInfoMod.removeRemarkListener();
        super.onBackPressed();
    }

    /**
     * Sends the baby, parents, a new list copied from the guardians and the remark in one request.
     * In the only caller, onDoneClick, isOffLine is true.
     */
    protected void submitForm() {
        TaskPoolManager.execute(FamilyInfoFormProtocol.sceneRegisterProtocol(
            familyInfoMod.getBabyInfo(),
            familyInfoMod.getParentsInfo(),
            new ArrayList<GuardianBean>(familyInfoMod.getGuardiansInfo().guardians),
            familyInfoMod.getBabyRemark()
        ), this, this, new TaskPoolCallback() {
            @Override public void onSucceed(Object result) {
                // After a successful submit, the model is reset. With isOffLine set, the verify
                // state 7 is stored, closePageIncludeSelfByLevel(3) closes earlier pages, and the
                // offline check-info screen opens. Otherwise loginAndEnter signs in.
                FamilyInfoFormMod.reset();
                if ("huangpu".equals("huangpu") && isOffLine) {
                    sharedPrefs.putInt(DefineBaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, 7);
                    closePageIncludeSelfByLevel(3);
                    KtRouterUtil.createOfflineCheckInfoHelper().go(ActFillRemarkInfoForm.this);
                } else loginAndEnter();
            }

            @Override public boolean onFailed(int code, HztException e) {
                // Returns false and does no handling of its own. The callback in loginAndEnter
                // handles its failures and returns true.
                return false;
            }
        }, true);
    }

    /**
     * Signs in with the saved account name. The password is stored under the account name as key
     * and decrypted before use. A missing entry gives "" for either value.
     */
    protected void loginAndEnter() {
        String account = sharedPrefs.getString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, "");
        TaskPoolManager.execute(LoginProtocol.signIn(account, EncryptionUtil.decrypt(sharedPrefs.getString(account, "")), ClientStat.toJson(this, account)), this, this, new TaskPoolCallback<SignInBean>() {
            @Override public void onSucceed(SignInBean result) {
                // Results that arrive after the screen was destroyed are dropped, on success and
                // on failure.
                if (HHActivityDestroyMg.isActivityDestroyed(ActFillRemarkInfoForm.this)) return;
                TaskPoolCallbackImpl.isShowResign = false;
                HztNetworkException.broadcastEnabled = true;
                PushConfigUtil.startPush(true, selfActy);
                // Opens the main screen with the server's firstLoginText, then finishes this one.
                KtRouterUtil.createMainActivityHelper().setFirstLoginText(result.firstLoginText).go(ActFillRemarkInfoForm.this);
                finish();
            }

            @Override public boolean onFailed(int code, HztException e) {
                if (HHActivityDestroyMg.isActivityDestroyed(ActFillRemarkInfoForm.this)) return true;
                // Code 50000 clears the account cache. Any other code goes to onException.
                // Returning true in both cases marks the failure as handled here.
                if (code == 50000) AccountDao.clearCache();
                else onException(code, e, -1);
                return true;
            }
        }, true);
    }
}
