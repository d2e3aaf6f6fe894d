/*
 * Shows an activity evaluation as a list of header, question, submit-button and remark rows, lets
 * the user pick one answer per question, and submits the picks. onCreate loads the questions first
 * and, on success, loads the detail. buildItems merges both into items, so it needs questions
 * filled and detailBean set. Picked answers live in the answers map, keyed by question ID, and are
 * also written onto the matching row. The router-filled flags selfDone and teacherDone decide
 * whether questions can be picked and whether the last row is the submit button or the remark.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.ActivityHeaderItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.ActivityQuestionItemHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.CommonBottomBtnHolder;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.holder.IAnswerClickListener;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.ActivityAnswerBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.ActivityQuestionBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.protocol.EvaluateProtocol;
import com.renvizo.earlyEducation.databinding.KtCellActivityHeaderBinding;
import com.renvizo.earlyEducation.databinding.KtItemActivityQuestionBinding;
import com.renvizo.earlyEducation.databinding.KtItemBottomBtnBinding;
import com.renvizo.earlyEducation.databinding.KtItemRemarkBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerViewHolderFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.MMAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class ActActivityEvaluateDetail extends BaseEvaluateDetailAct<EvaluateActivityItemBean>{

    /**
     * Set from the router extra "selfDone". When true, questions are built as not selectable and
     * no submit row is added.
     */
    @RouterField("selfDone")
    public boolean selfDone;
    @RouterField("teacherDone")
    public boolean teacherDone;
    /**
     * Questions from the server, in display order. The completeness check and collectAnswers both
     * rely on this list.
     */
    List<ActivityQuestionBean>     questions = new ArrayList<>();
    /**
     * The loaded evaluation detail. While it is null, buildItems only refreshes the adapter.
     */
    EvaluateActivityDetailBean     detailBean;
    /**
     * The user's picks, keyed by question ID. A second pick for the same question replaces the
     * first, so the map's size counts answered questions.
     */
    private Map<String, ActivityAnswerBean> answers = new HashMap<String, ActivityAnswerBean>();

    @Override
    protected RecyclerViewHolderFactory createItemFactory() {
        return new ItemFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadQuestions();
    }

    /**
     * First loading step. An empty or missing question list shows a retry toast and stops, so
     * loadDetail only runs once questions are in hand.
     */
    protected void loadQuestions() {
        TaskPoolManager.execute(EvaluateProtocol.getActivityQuestionsProtocol(id), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                handleQuestions((List<ActivityQuestionBean>) data);
            }

            public void handleQuestions(List<ActivityQuestionBean> data) {
                if (!CheckUtils.isCollectionEmpty(data)) {
                    // Clearing before adding keeps a reload from duplicating questions.
                    questions.clear();
                    questions.addAll(data);
                    loadDetail();
                } else
                    KTToast.show(ActActivityEvaluateDetail.this, "未获取到问题，请重试...");
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    /**
     * Also run again after a submission when the teacher is already done, to rebuild the list with
     * selfDone set.
     */
    protected void loadDetail() {
        TaskPoolManager.execute(EvaluateProtocol.getActivityDetailProtocol(id), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                handleDetail((EvaluateActivityDetailBean) data);
            }

            public void handleDetail(EvaluateActivityDetailBean data) {
                detailBean = data;
                buildItems();
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    /**
     * Rebuilds every row: type 0 header, one type 1 row per question in questions order, then type
     * 2 submit button when not selfDone, or type 3 remark when both sides are done. With selfDone
     * but not teacherDone, no trailing row is added. These types match ItemFactory's switch.
     */
    protected void buildItems() {
        if (detailBean != null) {
            items.clear();
            // Picks are cleared along with the rows, so a rebuilt list starts with no local picks.
            answers.clear();
            items.add(createHeaderItem());
            for (ActivityQuestionBean question : questions) {
                EvaluateActivityItemBean questionBean = new EvaluateActivityItemBean();
                questionBean.index = 1;
                // The question ID is stored in text; updateAnswerItem finds the row by it.
                questionBean.text = question.questionId;
                questionBean.question = question;
                questionBean.selfAnswer = detailBean.getSelfAnswer(question.questionId);
                // Questions can be picked only while the user has not submitted.
                questionBean.selected = !selfDone;
                // The teacher's answer is looked up only when the user already has an answer for
                // that question.
                if (questionBean.selfAnswer != null) {
                    questionBean.teacherAnswer = detailBean.getTeacherAnswer(question.questionId);
                }
                items.add(questionBean);
            }
            if (!selfDone) {
                EvaluateActivityItemBean bottomBean = new EvaluateActivityItemBean();
                bottomBean.index = 2;
                items.add(bottomBean);
            } else if (selfDone && teacherDone) {
                EvaluateActivityItemBean remarkBean = new EvaluateActivityItemBean();
                remarkBean.index = 3;
                remarkBean.detail = detailBean.copyBasic();
                items.add(remarkBean);
            }
        }
        // Runs even when detailBean is null, so the list is refreshed either way.
        adapter.notifyDataSetChanged();
    }

    protected EvaluateActivityItemBean createHeaderItem() {
        EvaluateActivityItemBean headerBean = new EvaluateActivityItemBean();
        headerBean.index = 0;
        headerBean.detail = detailBean.copyBasic();
        // The header's answered flag is true only when both the user and the teacher are done.
        headerBean.detail.answered = selfDone && teacherDone;
        return headerBean;
    }

    /**
     * Submitting needs one pick per question. For example, 5 questions with 4 picks shows the
     * not-finished toast instead of the confirm dialog.
     */
    private void onBottomBtnClick(View v) {
        if (answers.size() == questions.size()) {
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
                .setDialogClickListener(which -> onConfirmResult(which))
                .show();
    }

    /**
     * Only the positive button submits; cancel does nothing further.
     */
    private void onConfirmResult(int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {
            submitAnswers();
        }
    }

    /**
     * Builds the submit list in questions order and skips questions without a pick, so the order
     * does not depend on the map.
     */
    protected ArrayList<ActivityAnswerBean> collectAnswers() {
        ArrayList<ActivityAnswerBean> list = new ArrayList<>();
        for (ActivityQuestionBean bean : questions) {
            if (answers.containsKey(bean.questionId)) {
                list.add(answers.get(bean.questionId));
            }
        }
        return list;
    }

    protected void submitAnswers() {
        TaskPoolManager.execute(EvaluateProtocol.submitActivityAnswerProtocol(id, collectAnswers()), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object data) {
                // The done notification carries the evaluation ID and is posted before the result
                // dialog, whatever the user clicks next.
                NotificationManager.getInstance().post(NKey.NK_ACTIVITY_EVALUATE_IS_DONE, id);
                showSubmitResult();

            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    /**
     * With teacherDone, the dialog offers to see the teacher's evaluation, with cancel and OK
     * buttons. Otherwise it only confirms success, with OK.
     */
    protected void showSubmitResult() {
        int strRes = teacherDone ? R.string.kt_s_to_see_teacher : R.string.common_submit_success;
        AppDialog builder = AppDialog.create(this)
                .setMessage(strRes)
                .setButton(AlertDialog.BUTTON_POSITIVE, R.string.common_sure);
        if (teacherDone) {
            builder.setButton(AlertDialog.BUTTON_NEGATIVE, R.string.common_cancel);
        }
        builder.setDialogClickListener((result -> onSubmitConfirmed(result))).show();
    }

    /**
     * Only OK with teacherDone keeps the screen open: selfDone becomes true and loadDetail
     * rebuilds the rows without a submit row and with the remark row. Any other click closes the
     * screen.
     */
    private void onSubmitConfirmed(int result) {
        if (result == AlertDialog.BUTTON_POSITIVE && teacherDone) {
            selfDone = true;
            loadDetail();
        } else {
            finish();
        }
    }

    /**
     * Updates only the first question row whose text equals the question ID and redraws just that
     * position. If no row matches, nothing changes.
     */
    protected void updateAnswerItem(String questionId, ActivityAnswerBean answer) {
        EvaluateActivityItemBean itemBean;
        for (int i = 0; i < items.size(); i++) {
            itemBean = items.get(i);
            if (itemBean.index == 1 && questionId.equals(itemBean.text)) {
                itemBean.selfAnswer = answer;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Given to the submit-row holder.
     */
    View.OnClickListener   bottomBtnListener = this::onBottomBtnClick;
    IAnswerClickListener   answerClickListener  = new IAnswerClickListener() {
        @Override
        public void onAnswerClick(String id, ActivityQuestionBean data) {
            // Titles follow the order of data.answers, so the chosen index maps straight back to
            // an entry there.
            int count = data.answers.size();
            String[] titles = new String[count];
            for (int i = 0; i < count; ++i) {
                titles[i] = data.answers.get(i).text;
            }
            MMAlert.show(ActActivityEvaluateDetail.this, titles, which -> selectAnswer(count, id, data, which));
        }

        private void selectAnswer(int count,String id, ActivityQuestionBean data,int which) {
            // An index at or beyond the number of titles is ignored, so nothing is stored.
            if (which < count) {
                // A new answer bean carries the question ID plus the chosen option's star and
                // text; the option inside the question is not modified.
                ActivityAnswerBean answer = new ActivityAnswerBean();
                answer.questionId = id;
                ActivityAnswerBean origin = data.answers.get(which);
                answer.star = origin.star;
                answer.text = origin.text;
                answers.put(id, answer);
                updateAnswerItem(id, answer);
            }
        }
    };

    /**
     * Maps each row's index field to a view type and holder. Types outside 0 to 3 get a null
     * holder.
     */
    private class ItemFactory extends SimpleRecyclerViewFactory<EvaluateActivityItemBean> {
        @Override
        public int getItemType(EvaluateActivityItemBean data, int position) {
            return data.index;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            SimpleRecyclerViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case 0:
                    holder = new ActivityHeaderItemHolder(DataBindingUtil.inflate(inflater, R.layout.kt_cell_activity_header, parent, false));
                    break;
                case 1:
                    holder = new ActivityQuestionItemHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_activity_question, parent, false), answerClickListener);
                    break;
                case 2:
                    holder = new CommonBottomBtnHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_bottom_btn, parent, false), bottomBtnListener);
                    break;
                case 3:
                    holder = new ActivityRemarkHolder(DataBindingUtil.inflate(inflater, R.layout.kt_item_remark, parent, false));
                    break;
            }
            return holder;
        }
    }

    /**
     * Remark row: shows the remark from the row's detail object.
     */
    public static class ActivityRemarkHolder extends SimpleRecyclerViewHolder<KtItemRemarkBinding, EvaluateActivityItemBean> {

        public ActivityRemarkHolder(KtItemRemarkBinding ktItemRemarkBinding) {
            super(ktItemRemarkBinding);
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.tvRemark.setText(mItemData.detail.remark);
        }
    }
}
