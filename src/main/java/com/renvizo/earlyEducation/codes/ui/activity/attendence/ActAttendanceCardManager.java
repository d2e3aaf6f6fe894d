/*
 * Lets the user bind or unbind one attendance card on the stored profile. The screen is drawn from
 * ProfileDao's profile. While no card is bound, tapping the card or the add icon opens the barcode
 * scanner once camera and storage permission is granted. The scanned number comes back through the
 * NK_SCAN_CHECKIN_CARD notification and is shown as a pending preview. The bind button then sends
 * that number to the server, and unbinding goes through a one-entry menu; both save the profile
 * and redraw the screen on success.
 */
package com.renvizo.earlyEducation.codes.ui.activity.attendence;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.attendence.protocol.AttendanceProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.barScanner.BarScannerHelper;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;
import com.renvizo.earlyEducation.databinding.ActAttendanceCardManagerBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.MMAlert;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationCallbackImpl;
import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActAttendanceCardManager extends BaseDataBindingActivity<ActAttendanceCardManagerBinding> {

    /**
     * True when the stored profile has a card id; only refreshViews sets it, and it decides
     * whether the action button unbinds or binds.
     */
    boolean bound;
    /**
     * Loaded from ProfileDao by refreshViews; startScan and the bind and unbind callbacks read and
     * change it, so it must be loaded before any listener can run.
     */
    Profile profile;
    /**
     * Card number from the last scan that has not been bound yet; any bind attempt clears it,
     * whether it succeeds or fails.
     */
    private String pendingCardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_attendance_card_manager;
    }

    @Override
    protected void initView() {

        toolbarHelper = ToolbarHelper.create(this, this.binding.toolbar)
                .setCenterTextRes(R.string.kt_attendance_card)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initView();

        // refreshViews must run before setListeners because startScan dereferences profile, and
        // refreshViews is what loads it.
        refreshViews();

        setListeners();

    }

    /**
     * Redraws the card area from the saved profile, which discards any scanned preview that
     * showCardNumber put up.
     */
    protected void refreshViews() {

        profile = ProfileDao.getProfile();
        // The card counts as unbound whenever CheckUtils reports cardId as empty.
        bound = !CheckUtils.isEmpty(profile.cardId);

        binding.ivDefaultBg.setBackground(
                getResources().getDrawable(bound ? R.drawable.bg_attendance_card : R.drawable.bg_huzhu));

        binding.ivAdd.setVisibility(bound ? View.GONE : View.VISIBLE);
        binding.tvCardNumber.setVisibility(bound ? View.VISIBLE : View.GONE);
        if (bound) {
            binding.tvCardNumber.setText(getString(R.string.kt_card_number, profile.cardId));
        }

        binding.tvAddLabel.setVisibility(bound ? View.GONE : View.VISIBLE);
        // While unbound, the action button stays hidden until a scan makes showCardNumber reveal
        // it, so the bind branch of onBindButtonClick only runs with a scanned number pending.
        binding.tvBtnUnbundled.setVisibility(bound ? View.VISIBLE : View.GONE);
        binding.tvBtnUnbundled.setText(bound ? R.string.common_unbundled : R.string.common_bind);
    }

    protected void setListeners() {

        // The card image and the add icon both lead to startScan.
        binding.ivDefaultBg.setOnClickListener(view -> ActAttendanceCardManager.this.onCardClick(view));
        binding.ivAdd.setOnClickListener(view -> ActAttendanceCardManager.this.onHintClick(view));
        binding.tvBtnUnbundled.setOnClickListener(view -> ActAttendanceCardManager.this.onBindButtonClick(view));
    }

    private void onCardClick(View view) {

        startScan();
    }

    private void onHintClick(View view) {

        startScan();
    }

    private void onBindButtonClick(View view) {

        if (bound) showUnbindDialog();
        else bindCard(pendingCardNo);
    }

    protected void showUnbindDialog() {

        MMAlert.show(this, new String[]{"解绑此卡"}, new MMAlert.OnAlertSelectId() {
            @Override
            public void onClick(int whichButton) {
                // The menu has a single entry, so only index 0 unbinds.
                if (whichButton == 0) unbindCard();
            }
        });
    }

    protected void startScan() {

        // Scanning is offered only while no card is bound; with a card bound, taps on the card do
        // nothing.
        if (CheckUtils.isEmpty(profile.cardId)) {
            PermissionUtil.requestCameraAndStorage(this, new RequestPermissionSimple() {
                @Override
                public void onGranted() {
                    // The scanner is told to expect a check-in card, so it parses the code as a
                    // card number and reports it back through NK_SCAN_CHECKIN_CARD.
                    KtRouterUtil.createBarScannerActivityHelper().setContentType(BarScannerHelper.TYPE_CHECKIN_CARD).go(ActAttendanceCardManager.this);
                }
            });
        }
    }

    @Override
    protected List<NotificationObj> createNotifications() {

        List<NotificationObj> notifications = new ArrayList<>();
        // The observer is tied to this activity; the scanner posts the card number here and then
        // finishes itself.
        notifications.add(NotificationManager.getInstance().observe(NKey.NK_SCAN_CHECKIN_CARD, this, new NotificationCallbackImpl<String>() {
            @Override
            public void onResult(String cardNo) {

                // Empty results are ignored and leave any earlier pending number in place.
                if (!TextUtils.isEmpty(cardNo)) {
                    ActAttendanceCardManager.this.pendingCardNo = cardNo;
                    ActAttendanceCardManager.this.showCardNumber(pendingCardNo);
                }
            }
        }));

        return notifications;
    }

    /**
     * Draws a scanned card that is not yet bound the way a bound card looks, except that the
     * button reads bind, so the user can confirm it.
     */
    protected void showCardNumber(String cardNo) {

        binding.ivDefaultBg.setBackground(getResources().getDrawable(R.drawable.bg_attendance_card));

        binding.tvCardNumber.setVisibility(View.VISIBLE);
        binding.ivAdd.setVisibility(View.GONE);
        binding.tvCardNumber.setText(getString(R.string.kt_card_number, cardNo));
        binding.tvAddLabel.setVisibility(View.GONE);
        binding.tvBtnUnbundled.setVisibility(View.VISIBLE);
        binding.tvBtnUnbundled.setText(R.string.common_bind);
    }

    /**
     * The local profile changes only in onSucceed, after the server has accepted the request.
     */
    protected void bindCard(final String cardNo) {

        TaskPoolManager.execute(AttendanceProtocol.bindCardProtocol(cardNo), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object bean) {

                // The new card is stored locally so that refreshViews sees it as bound.
                profile.cardId = cardNo;
                ProfileDao.updateProfile(profile);

                pendingCardNo = null;

                refreshViews();
                KTToast.show(ActAttendanceCardManager.this, "绑定成功！");
            }

            @Override
            public boolean onFailed(int code, HztException bean) {

                // Dropping the pending number and redrawing returns the screen to the saved state,
                // so after a failure the card must be scanned again.
                pendingCardNo = null;

                ActAttendanceCardManager.this.refreshViews();

                return false;
            }
        });
    }

    protected void unbindCard() {

        TaskPoolManager.execute(AttendanceProtocol.unbindCardProtocol(), this, this, new TaskPoolCallback() {

            @Override
            public void onSucceed(Object bean) {

                profile.cardId = null;
                ProfileDao.updateProfile(profile);

                refreshViews();
            }

            // A failed unbind leaves the profile and the screen unchanged.
            @Override
            public boolean onFailed(int code, HztException bean) {
                return false;
            }
        });
    }
}
