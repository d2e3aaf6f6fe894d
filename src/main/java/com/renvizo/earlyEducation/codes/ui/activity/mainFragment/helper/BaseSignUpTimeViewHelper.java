/*
 * Draws a row of up to nine sign-up slot icons above a progress bar, with a text that counts the
 * remaining slots. The constructor lays out the row once: it clamps the slot count, hides the
 * unused icons and spaces the slots evenly across the screen width. updateParticipants then clears
 * every slot, fills the first records in order with a per-type icon, and moves the progress bar
 * and count text to match. The progress bar's maximum is the screen width in pixels, so progress
 * values are pixel positions along the row. Subclasses supply the hint format through getHintText.
 */
package com.renvizo.earlyEducation.codes.ui.activity.mainFragment.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.databinding.SignUpTimesViewBinding;

import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;

public class BaseSignUpTimeViewHelper {

    SignUpTimesViewBinding binding;
    int slotCount;
    /**
     * The screen width in pixels, which also serves as the progress bar maximum.
     */
    int totalWidth;
    int startOffset;
    int itemSize;
    int itemGap;
    SignUpTimeDataCenter dataCenter;

    boolean isInteractive = true;
    int signedCount = 0;
    ImageView[] signUpIcons;
    /**
     * Used as a format string that receives the remaining slot count in updateCountText.
     */
    String hintFormat;

    public BaseSignUpTimeViewHelper(SignUpTimesViewBinding binding, int slotCount,
                                    boolean isInteractive, SignUpTimeDataCenter dataCenter) {
        this.binding = binding;
        this.slotCount = slotCount;
        this.isInteractive = isInteractive;
        this.dataCenter = dataCenter;
        // setupViews calls the overridable getHintText, so a subclass override runs before the
        // subclass constructor body.
        setupViews();
    }

    protected Context getContext() {
        return binding.getRoot().getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    protected String getHintText() {
        return getResources().getString(R.string.need_to_sign_up_num, "");
    }

    private void setupViews() {
        signUpIcons = new ImageView[]{binding.ivSignUp1, binding.ivSignUp2, binding.ivSignUp3, binding.ivSignUp4,
                binding.ivSignUp5, binding.ivSignUp6, binding.ivSignUp7, binding.ivSignUp8, binding.ivSignUp9};
        Context context = getContext();
        int iconSize = ViewUtils.dipToPx(getContext(), 30f);
        // Only nine icons exist in the layout, so a configured count of 12 becomes 9.
        slotCount = Math.min(slotCount, signUpIcons.length);
        // Every icon first gets the round grey background and is shown, and the next loop hides
        // those at or beyond slotCount.
        for (int i=0; i<signUpIcons.length; i++) {
            signUpIcons[i].setBackgroundDrawable(ViewUtils.createRoundDrawable(context,
                    R.color.c_fff2f2f2, iconSize));
            signUpIcons[i].setVisibility(View.VISIBLE);
        }
        for (int i=slotCount; i<signUpIcons.length; i++) {
            signUpIcons[i].setVisibility(View.GONE);
        }

        hintFormat = getHintText();
        updateCountText();
        totalWidth = ViewUtils.getScreenWidth(getContext());
        itemSize = iconSize;
        // The row has slotCount+1 equal gaps. A 1080 px screen with 90 px icons and 5 slots gives
        // (1080-450)/6 = 105 px, so slot i starts at 105 + i*195.
        itemGap = (totalWidth - itemSize*slotCount) / (slotCount+1);
        startOffset = itemGap;
        binding.pbSignUp.setMax(totalWidth);
    }

    /**
     * Once every slot is filled, the finish text replaces the remaining-count hint.
     */
    private void updateCountText() {
        if (slotCount == signedCount) {
            binding.tvSignUpCount.setText(getResources().getString(R.string.finish_sign_up));
        } else {
            binding.tvSignUpCount.setText(String.format(hintFormat, slotCount-signedCount));
        }
    }

    /**
     * Each visible slot gets a placeholder of type -1, which setSlotIcon treats as empty.
     */
    private BaseSignUpTimeViewHelper clearSlots() {
        for (int i=0; i<slotCount; i++) {
            setSlot(i, new ParticipateTypeGetter() {
                @Override
                public int getType() {
                    return -1;
                }
            });
        }
        return this;
    }

    public BaseSignUpTimeViewHelper updateParticipants(List<ParticipateTypeGetter> records) {
        clearSlots();
        if (CheckUtils.isCollectionEmpty(records)) {
            signedCount = 0;
            updateProgress();
            return this;
        }

        // Records beyond slotCount are dropped, and signedCount counts only the slots actually
        // filled.
        int refSize = Math.min(records.size(), slotCount);
        for (int i=0; i<refSize; i++) {
            setSlot(i, records.get(i));
        }
        signedCount = refSize;
        updateProgress();
        return this;
    }

    private BaseSignUpTimeViewHelper setSlot(int slotIndex, ParticipateTypeGetter participate) {
        // Indexes outside the icon array are ignored rather than throwing.
        if (slotIndex >= 0 && slotIndex < signUpIcons.length) {
            ImageView slot = signUpIcons[slotIndex];
            setSlotIcon(slot, participate.getType());
        }
        return this;
    }

    private void setSlotIcon(ImageView slot, int participateType) {
        // Type -1 clears the icon, type 1 shows the activity icon, and any other value shows the
        // video icon.
        if (participateType == -1) {
            slot.setImageDrawable(null);
        } else {
            slot.setImageDrawable(getResources().getDrawable(participateType == 1 ?
                    R.drawable.sign_up_icon_activity : R.drawable.sign_up_icon_video));
        }
    }

    /**
     * With the numbers above (gap 105, icon 90), two signed slots give 105 + 45 + 1*195 = 345 px
     * of the 1080 px bar.
     */
    private void updateProgress() {
        // A full row fills the whole bar instead of stopping at the last slot's center.
        if (signedCount == slotCount) {
            binding.pbSignUp.setProgress(totalWidth);
        } else if (signedCount == 0) {
            binding.pbSignUp.setProgress(0);
        } else {
            // progress ends at the center of the last signed slot
            binding.pbSignUp.setProgress(startOffset + itemSize/2 + (signedCount-1)*(itemSize + itemGap));
        }
        // The count text is refreshed on every progress change, so both always show the same
        // signedCount.
        updateCountText();
    }

}
