/*
 * Binds one activity question row with the question name, the user's own rating and, when present,
 * the teacher's rating. Stars map to one of four icons, and taps on the own rating icon or its
 * text go to the IAnswerClickListener given at construction.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder;

import android.content.Context;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityItemBean;
import com.renvizo.earlyEducation.databinding.KtItemActivityQuestionBinding;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;

public class ActivityQuestionItemHolder extends SimpleRecyclerViewHolder<KtItemActivityQuestionBinding, EvaluateActivityItemBean> {

    private IAnswerClickListener mAnswerClickListener;

    public ActivityQuestionItemHolder(KtItemActivityQuestionBinding binding, IAnswerClickListener listener) {
        super(binding);
        mAnswerClickListener = listener;
    }

    @Override
    public void bindData(Context context) {
        mItemBinding.itemTitle.setText(mItemData.question.questionName);
        // A missing answer counts as star 0, which gives the unselected icon, and the text falls
        // back to the tap-to-rate prompt in a lighter color.
        boolean slf = mItemData.selfAnswer != null;
        boolean tc = mItemData.teacherAnswer != null;
        mItemBinding.ratingSelfImage.setBackgroundResource(getRatingBgByStar(slf ? mItemData.selfAnswer.star : 0));
        mItemBinding.descText.setText(slf ? mItemData.selfAnswer.text : context.getString(R.string.kt_click_to_rating));
        mItemBinding.descText.setTextColor(context.getResources().getColor(slf ? R.color.text333 : R.color.c_ffcccccc));
        mItemBinding.ratingSelfImage.setOnClickListener(answerClick);
        mItemBinding.descText.setOnClickListener(answerClick);

        // The teacher rating shows only when both answers exist; a teacher answer alone stays
        // hidden.
        mItemBinding.ratingTeacherImage.setVisibility(slf && tc ? View.VISIBLE : View.GONE);
        mItemBinding.ratingTeacherImage.setBackgroundResource(getRatingBgByStar(tc ? mItemData.teacherAnswer.star : 0));
    }

    /**
     * Maps 1, 2 and 3 to the none, half and full icons; any other value, such as 0 or 4, gives the
     * unselected icon.
     */
    private int getRatingBgByStar(int star) {
        int src;
        switch (star) {
            case 1:
                src = R.drawable.icon_rating_none;
                break;
            case 2:
                src = R.drawable.icon_rating_half;
                break;
            case 3:
                src = R.drawable.icon_rating_full;
                break;
            default:
                src = R.drawable.icon_rating_unselected;
        }
        return src;
    }


    /**
     * Reads mItemData at click time, so it acts on the item currently bound, and it forwards
     * nothing unless that item is selected.
     */
    View.OnClickListener answerClick = view -> {
        if (mItemData.selected) mAnswerClickListener.onAnswerClick(mItemData.text, mItemData.question);
    };
}
