/*
 * Shows an evaluation questionnaire grouped into sections, records one value per question, and
 * submits the values. onCreate loads the detail, which sets the toolbar title and calls buildItems
 * to flatten sections and their questions into rows. Row types are 0 for a section, 1 for a
 * question and 2 for the submit button, matching ItemFactory. Picked values go into the answers
 * map, keyed by question ID, and onto the question row's count. questionCount, set during the
 * build, is what the submit button checks against.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.EvaluateBottomBtnHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.EvaluateSectionHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.ISelectedListener;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.QuestionItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateAnswerBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateQuestionBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateRvItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateSectionBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.protocol.EvaluateProtocol;
import com.renvizo.earlyEducation.databinding.KtItemBottomBtnBinding;
import com.renvizo.earlyEducation.databinding.KtItemEvaluateSectionBinding;
import com.renvizo.earlyEducation.databinding.KtItemQuestionBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActEvaluateDetail extends BaseEvaluateDetailAct<EvaluateRvItemBean> {

    /**
     * Set from the router extra "isDone". When true, no submit row is added, and the flag is
     * passed to every question holder.
     */
    @RouterField("isDone")
    public boolean isDone;
    private EvaluateDetailBean detailBean;
    /**
     * Number of question rows from the last build, counted across all sections.
     */
    private int                         questionCount = 0;

    /**
     * Picked value per question ID. A repeated pick overwrites the earlier one, so the map's size
     * counts answered questions.
     */
    private Map<String, Integer> answers = new HashMap<>();

    @Override
    protected RecyclerViewHolderFactory createItemFactory() {
        return new ItemFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDetail();
    }

    protected void loadDetail() {
        TaskPoolManager.execute(EvaluateProtocol.getEvaluateDetailProtocol(id), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                handleDetail((EvaluateDetailBean) data);
            }

            public void handleDetail(EvaluateDetailBean data) {
                detailBean = data;
                toolbarHelper.setTitle(detailBean.name);
                buildItems();
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    /**
     * Rows are rebuilt only when there is a detail with at least one section. The submit row is
     * still appended whenever isDone is false.
     */
    protected void buildItems() {
        if (detailBean != null && !CheckUtils.isCollectionEmpty(detailBean.sections)) {
            questionCount = 0;
            items.clear();
            answers.clear();
            for (EvaluateSectionBean section : detailBean.sections) {
                EvaluateRvItemBean sectionBean = new EvaluateRvItemBean();
                sectionBean.type = 0;
                // Section rows reuse generic fields: subtitle holds the icon and remark holds the
                // name.
                sectionBean.subtitle = section.icon;
                sectionBean.remark = section.name;
                items.add(sectionBean);
                if (!CheckUtils.isCollectionEmpty(section.questions)) {
                    for (EvaluateQuestionBean question : section.questions) {
                        EvaluateRvItemBean questionBean = new EvaluateRvItemBean();
                        questionBean.type = 1;
                        // Question rows keep the section ID in title, the question ID in detail,
                        // the text in remark and the current value in count.
                        questionBean.title = section.sectionId;
                        questionBean.detail = question.questionId;
                        questionBean.remark = question.name;
                        questionBean.count = question.value;
                        items.add(questionBean);
                        // Example: sections with 3 and 2 questions give questionCount 5, so 5
                        // distinct picks are needed before submitting.
                        ++questionCount;
                    }
                }
            }
        }
        // This check sits outside the detail check, so a not-done screen with no detail or no
        // sections still gets a submit row appended.
        if (!isDone) {
            EvaluateRvItemBean bottomBean = new EvaluateRvItemBean();
            bottomBean.type = 2;
            items.add(bottomBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Compares the number of distinct answered question IDs with questionCount; a shortfall shows
     * the not-finished toast.
     */
    private void onBottomBtnClick(View v) {
        if (answers.size() == questionCount) {
            showConfirmDialog();
        } else {
            KTToast.showResource(v.getContext(), R.string.kt_s_not_finish);
        }
    }

    protected void showConfirmDialog() {
        AppDialog.create(this)
                .setMessage(R.string.kt_s_confirm_done)
                .setButton(AlertDialog.BUTTON_NEGATIVE, R.string.common_cancel)
                .setButton(AlertDialog.BUTTON_POSITIVE, R.string.common_sure)
                .setDialogClickListener(i -> onSubmitConfirmed(i))
                .show();
    }

    private void onSubmitConfirmed(int i) {
        if (i == AlertDialog.BUTTON_POSITIVE) {
            submitAnswers();
        }
    }

    /**
     * The done notification and finish happen only after the user confirms the success dialog with
     * OK.
     */
    protected void submitAnswers() {
        TaskPoolManager.execute(EvaluateProtocol.submitEvaluateAnswerProtocol(id, collectAnswers()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                AppDialog.create(ActEvaluateDetail.this)
                        .setMessage(R.string.common_submit_success)
                        .setButton(AlertDialog.BUTTON_POSITIVE, R.string.common_sure)
                        .setDialogClickListener(i -> handleSubmitResult(i)).show();
            }

            private void handleSubmitResult(int i) {
                if (i == AlertDialog.BUTTON_POSITIVE) {
                    NotificationManager.getInstance().post(NKey.NK_EVALUATE_IS_DONE, id);
                    finish();
                }
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    /**
     * Creates one bean per map entry. The order follows HashMap iteration, not question order.
     */
    protected ArrayList<EvaluateAnswerBean> collectAnswers() {
        ArrayList<EvaluateAnswerBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : answers.entrySet()) {
            EvaluateAnswerBean answer = new EvaluateAnswerBean();
            answer.questionId = entry.getKey();
            answer.value = entry.getValue();
            list.add(answer);
        }
        return list;
    }

    /**
     * Writes the value onto the first row whose detail equals the question ID and records it in
     * answers, then redraws the position passed in by the holder. A null question ID matches no
     * row, so nothing is recorded.
     */
    private void onAnswerSelected(int position, String questionId, int value) {
        for (EvaluateRvItemBean item : items) {
            if (item.detail != null && questionId != null && item.detail.equals(questionId)) {
                item.count = value;
                answers.put(questionId, value);
                break;
            }
        }
        adapter.notifyItemChanged(position);
    }

    View.OnClickListener bottomBtnListener = this::onBottomBtnClick;
    /**
     * Given to every question holder; it receives the row position, the question ID and the picked
     * value.
     */
    ISelectedListener    selectedListener  = (pos, id, value) -> onAnswerSelected(pos, id, value);

    /**
     * Maps row type to holder. Unknown types reach the default branch and return null.
     */
    private class ItemFactory extends SimpleRecyclerViewFactory<EvaluateRvItemBean> {
        @Override
        public int getItemType(EvaluateRvItemBean data, int position) {
            return data.type;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            SimpleRecyclerViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0:
                    holder = new EvaluateSectionHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_evaluate_section, parent, false));
                    break;
                case 1:
                    holder = new QuestionItemHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_question, parent, false), selectedListener, isDone);
                    break;
                case 2:
                    holder = new EvaluateBottomBtnHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_bottom_btn, parent, false), bottomBtnListener);
                    break;
                default:
                    break;
            }
            return holder;
        }
    }
}
