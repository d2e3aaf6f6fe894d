/*
 * Binds one evaluation question as a radio group whose four buttons stand for scores 0, 1, 3 and
 * 5, with -1 meaning no choice. The stored count sets the checked button, and outside done mode
 * each new choice is reported through ISelectedListener together with the row position and the
 * item's detail.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateRvItemBean;
import com.renvizo.earlyEducation.databinding.KtItemQuestionBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

public class QuestionItemHolder extends SimpleRecyclerViewHolder<KtItemQuestionBinding, EvaluateRvItemBean> {

    private ISelectedListener mOnSelectedListener;
    private boolean mIsDone;

    public QuestionItemHolder(KtItemQuestionBinding binding, ISelectedListener listener, boolean isDone) {
        super(binding);
        this.mOnSelectedListener = listener;
        this.mIsDone = isDone;
    }

    @Override
    public void bindData(Context context) {
        mItemBinding.questionText.setText(mItemData.remark);
        // The listener is removed first so that checking a button from stored data does not report
        // a selection and a recycled view does not fire the previous item's listener.
        mItemBinding.radioGroup.setOnCheckedChangeListener(null);
        if (mItemData.count == -1) {
            mItemBinding.radioGroup.clearCheck();
        } else {
            // Counts other than -1, 0, 1, 3 and 5 leave the group's current check untouched.
            switch (mItemData.count) {
                case 0:
                    mItemBinding.rbBad.setChecked(true);
                    break;
                case 1:
                    mItemBinding.rbPass.setChecked(true);
                    break;
                case 3:
                    mItemBinding.rbJustGood.setChecked(true);
                    break;
                case 5:
                    mItemBinding.rbGood.setChecked(true);
                    break;
            }
        }
        if (!mIsDone) {
            // The detail is kept as the group's tag so the lambda can read it when the choice
            // changes.
            mItemBinding.radioGroup.setTag(mItemData.detail);
            mItemBinding.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                String detail = (String) radioGroup.getTag();
                int count;
                // For example, tapping rb_just_good reports (mPosition, detail, 3), while a
                // cleared check, with id -1, reports -1.
                switch (checkedId) {
                    case R.id.rb_bad:
                        count = 0;
                        break;
                    case R.id.rb_pass:
                        count = 1;
                        break;
                    case R.id.rb_just_good:
                        count = 3;
                        break;
                    case R.id.rb_good:
                        count = 5;
                        break;
                    default:
                        count = -1;
                }
                mOnSelectedListener.onSelected(this.mPosition, detail, count);
            });
        } else {
            // In done mode all four buttons are disabled and no listener is attached.
            mItemBinding.rbGood.setEnabled(false);
            mItemBinding.rbJustGood.setEnabled(false);
            mItemBinding.rbPass.setEnabled(false);
            mItemBinding.rbBad.setEnabled(false);
        }
    }
}
