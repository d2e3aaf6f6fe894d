/*
 * Shows the user's messages in a list loaded in pages of ten, and lets the user reply to a
 * message, mark it read or delete it. Row holders report button taps to the shared optListener. A
 * reply opens a remark-entry screen, the text comes back in onActivityResult, and onResume submits
 * it for the message id that the tapped row stored in mCurrentReplyMessageId. Success callbacks
 * look up the row in messages by id, or by object for deletion, and refresh or remove only that
 * row. The messages list is handed to emptyViewHelper and is also the list read by position when a
 * delete is confirmed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.message.mode.MessageBean;
import com.renvizo.earlyEducation.codes.ui.activity.message.protocol.MessageProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.common.E_TemplateType;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActRecyclerViewAndEmptyBinding;
import com.renvizo.earlyEducation.databinding.MessageItemViewBinding;
import com.renvizo.earlyEducation.modules.Task.SimpleTaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.modules.badge.BadgeManager;
import com.renvizo.earlyEducation.modules.badge.BadgeType;
import com.renvizo.earlyEducation.modules.push.PushNotifManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.RecyclerAndEmptyViewHelper;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewAdapter;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewFactory;
import com.renvizo.earlyEducation.tool.ctmView.recyclerView.SimpleRecyclerViewHolder;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.ViewUtils;
import kt.api.tools.utils.date.DateUtil;
import kt.api.ui.dialog.AppDialog;

/**
 * 消息中心
 *
 */
@RouterClass
public class ActMessageCenter extends BaseDataBindingActivity<ActRecyclerViewAndEmptyBinding> {
    /**
     * Request code for the reply editor, matched in onActivityResult.
     */
    public static final int REQUEST_MESSAGE_REPLY = 8000;
    SimpleRecyclerViewAdapter<List<MessageBean>, MessageBean> messageAdapter;
    RecyclerAndEmptyViewHelper emptyViewHelper;
    /**
     * Set by a row's reply button before the editor opens. It is cleared when the editor is
     * cancelled or when the submit finishes. A reply is sent in onResume only when this and
     * mReplyMessage are both non-empty.
     */
    public String mCurrentReplyMessageId;
    /**
     * Reply text returned by the editor. It waits here until onResume submits it.
     */
    public String mReplyMessage;
    /**
     * Backing list for the rows. Position and id lookups in the callbacks all search this list.
     */
    List<MessageBean> messages = new ArrayList<>();
    /**
     * Result items whose dataId is in this set are left out when a page is shown.
     */
    protected Set<String> hiddenMessageIds = new HashSet<>();

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackButton()
                .setCenterTextRes(R.string.kt_item_label_xiaoxizhongxin);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setupRecyclerView();
    }

    /**
     * A single listener instance shared by every row holder through ItemFactory.
     */
    IMessageOptListener optListener = new IMessageOptListener() {
        @Override
        public void onReply() {
            // Opens the remark editor for a notice reply. Input is required and capped at 50
            // characters. The text comes back to onActivityResult under REQUEST_MESSAGE_REPLY, and
            // the row has already set mCurrentReplyMessageId.
            KtRouterUtil.createGAAddRemarkHelper()
                    .setMaxLength(50)
                    .setTitle(getString(R.string.common_reply))
                    .setHint(getString(R.string.kt_s_input_hint))
                    .setTemplateType(E_TemplateType.eNoticeReply)
                    .setRequired(true)
                    .goForResult(ActMessageCenter.this, REQUEST_MESSAGE_REPLY);
        }

        @Override
        public void onShowContent(String content) {
            // Read-only dialog that shows an already-sent reply, with a single confirm button.
            AppDialog.create(ActMessageCenter.this)
                    .setTitle(Integer.valueOf(R.string.kt_s_content_replay))
                    .setMessage(content)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
                    .show();
        }

        @Override
        public void onMarkRead(String messageId) {
            // The local state changes only after the server accepts the request. The first message
            // with this id is then flagged as read and only its row is rebound, which greys out
            // and disables its button.
            JSONProtocol protocol = MessageProtocol.markMessageRead(messageId);
            TaskPoolManager.execute(protocol, ActMessageCenter.this, ActMessageCenter.this, new TaskPoolCallback() {

                @Override
                public void onSucceed(Object protocol) {
                    int index = -1;
                    for (int i = 0; i < messages.size(); i++) {
                        MessageBean bean = messages.get(i);
                        if (bean.messageId.equals(messageId)) {
                            bean.hasRead = true;
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        messageAdapter.notifyItemChanged(index);
                    }
                }

                @Override
                public boolean onFailed(int code, HztException e) {
                    return false;
                }

            }, true);
        }
    };

    private void setupRecyclerView() {
        // The holder factory builds every row. Long-press goes through the delete confirmation.
        messageAdapter = new SimpleRecyclerViewAdapter();
        messageAdapter.setHolderFactory(new ItemFactory(optListener));
        messageAdapter.setOnItemLongClickListener((view, position) -> onItemLongClick(view, position));
        // The page size of 10 matches the count that loadMessages requests.
        emptyViewHelper = new RecyclerAndEmptyViewHelper(binding.recyclerViewAndEmpty, messageAdapter, new LinearLayoutManager(this, RecyclerView.VERTICAL, false), false)
                .setPageSize(10)
                .setEmptyText(R.string.common_no_thing);
        emptyViewHelper.setItems(messages);
        // First load. messages is still empty here, so the offset is 0.
        loadMessages(false);
    }

    private void onItemLongClick(View view, int position) {
        showDeleteConfirmDialog(position);
    }

    private void loadMessages(boolean refresh) {
        // Each load resets the message badge count to 0 and clears the push notifications of type
        // 2.
        BadgeManager.getInstance().setBadgeCnts(BadgeType.TYPE_MESSAGE, 0);
        PushNotifManager.clearNotificationByType(2);
        // A refresh starts from 0. Otherwise the next page begins after what is already held, so
        // with 10 messages loaded the offset is 10.
        int offset = refresh ? 0 : messages.size();
        TaskPoolManager.execute(MessageProtocol.getMessageList(10, offset), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object protocol) {
                // The protocol result is cast to a list of MessageBean.
                List<MessageBean> data = (List<MessageBean>) protocol;
                handleResult(data);
            }

            public void handleResult(List<MessageBean> result) {
                showMessages(refresh, result);
            }
        }, true);
    }

    private void showMessages(boolean refresh, List<MessageBean> result) {
        // hiddenMessageIds and messages are emptied before the filtered page is prepended through
        // emptyViewHelper. A null or empty result prepends an empty list.
        hiddenMessageIds.clear();
        messages.clear();
        List<MessageBean> messageBeans = new ArrayList<>();
        if (!CheckUtils.isCollectionEmpty(result)) {
            for (MessageBean messageBean : result) {
                if (!hiddenMessageIds.contains(messageBean.dataId))
                    messageBeans.add(messageBean);
            }
        }
        emptyViewHelper.prependItems(messageBeans);
    }


    private void showDeleteConfirmDialog(int position) {
        // Long-press asks for confirmation first, and only the positive button leads to deletion.
        AppDialogHelper.createDialog(ActMessageCenter.this, R.string.delete_message_confirm_info, which -> onDeleteConfirmed(position, which)).show();
    }

    private void onDeleteConfirmed(int position, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            deleteMessage(position);
        }
    }

    private void deleteMessage(int position) {
        // The id is read from messages at the confirmed position. The row is removed only after
        // the server reports success, at its index then, as the list may have changed meanwhile.
        final MessageBean message = messages.get(position);
        TaskPoolManager.execute(MessageProtocol.deleteMessage(message.messageId), this, this, new SimpleTaskPoolCallback() {
            @Override
            public void onSucceed(Object protocol) {
                int index = messages.indexOf(message);
                if (index >= 0) emptyViewHelper.removeItem(index);
            }
        }, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch checks resultCode before requestCode. A cancel clears the pending message id,
        // so onResume will not submit anything.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                mCurrentReplyMessageId = null;
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_MESSAGE_REPLY:
                        // Only the reply text is stored here. Android calls onActivityResult
                        // before onResume, so the following onResume sends it.
                        mReplyMessage = data.getStringExtra("call_back_remark_data");

                        break;
                }
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the target id and the text are needed. Cancelled or plain resumes skip the
        // submission.
        if (!CheckUtils.isEmpty(mCurrentReplyMessageId) && !CheckUtils.isEmpty(mReplyMessage))
            submitReply();
    }

    protected void submitReply() {
        // On success, the reply text is written into the matching bean and that row is rebound.
        // Its button then reads as replied, and a later tap shows the reply instead of reopening
        // the editor.
        TaskPoolManager.execute(MessageProtocol.replyMessage(mCurrentReplyMessageId, mReplyMessage), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object protocol) {
                int index = -1;
                for (int i = 0; i < messages.size(); i++) {
                    MessageBean bean = messages.get(i);
                    if (bean.messageId.equals(mCurrentReplyMessageId)) {
                        bean.message = mReplyMessage;
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    messageAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onComplete(TaskPoolManager.TaskRunable task, int MsgWhat, HztException hex) {
                super.onComplete(task, MsgWhat, hex);
                // Both fields are cleared when the task completes, so the same reply is not sent
                // again on the next onResume.
                mCurrentReplyMessageId = null;
                mReplyMessage = null;
            }

            @Override
            public boolean onFailed(int code, HztException e) {
                return false;
            }
        }, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycler_view_and_empty;
    }

    /**
     * Binds one message row. What the action button does depends on the message type.
     */
    private class NoticeItemHolder extends SimpleRecyclerViewHolder<MessageItemViewBinding, MessageBean> {
        IMessageOptListener listener;

        public NoticeItemHolder(MessageItemViewBinding binding, IMessageOptListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void bindData(Context context) {
            mItemBinding.title.setText(mItemData.title);
            // createAt is read as epoch milliseconds and shown as a year-month-day date.
            mItemBinding.time.setText(DateUtil.DataUtilFormatEnum.yyyy_MM_dd.createFormat().format(new Date(mItemData.createAt)));
            mItemBinding.content.setText(mItemData.content);
            // 10: message that can be replied to, 11: message that can be marked as read
            if (mItemData.type == 10) {
                mItemBinding.replyButton.setVisibility(View.VISIBLE);
                // A non-empty message means the user has already replied. The button is red until
                // then and grey afterwards, and the text and border share that color.
                boolean replied = !CheckUtils.isEmpty(mItemData.message);
                int color = R.color.c_ff999999;
                if (!replied) {
                    color = R.color.c_fff53641;
                }
                StateListDrawable drawable = new ViewUtils.StateListDrawableBuilder()
                        .setCornerRadius(ViewUtils.dipToPx(context, 4))
                        .setStrokeWidth(ViewUtils.dipToPx(context, 0.5f))
                        .addState(R.color.white, color).build(context);
                mItemBinding.replyButton.setBackground(drawable);
                mItemBinding.replyButton.setTextColor(context.getResources().getColor(color));
                mItemBinding.replyButton.setText(replied ? R.string.common_already_reply : R.string.common_reply);
                // The id and any existing reply are stored as view tags. The click handler reads
                // them from the view rather than from the bound item.
                mItemBinding.replyButton.setTag(R.id.message_item_id, mItemData.messageId);
                mItemBinding.replyButton.setTag(R.id.message_item_reply_message, mItemData.message);
                // The button stays enabled after a reply, so tapping it shows the sent reply.
                mItemBinding.replyButton.setEnabled(true);
                mItemBinding.replyButton.setClickable(true);
                mItemBinding.replyButton.setOnClickListener(v -> onReplyClick(v));
            } else if (mItemData.type == 11) {
                // Read-marking button: green while unread, then grey. Once read, it is disabled
                // and cannot be clicked.
                mItemBinding.replyButton.setVisibility(View.VISIBLE);
                int color = R.color.c_ff999999;
                if (!mItemData.hasRead) {
                    color = R.color.c_ff29ab91;
                }
                StateListDrawable drawable = new ViewUtils.StateListDrawableBuilder()
                        .setCornerRadius(ViewUtils.dipToPx(context, 4))
                        .setStrokeWidth(ViewUtils.dipToPx(context, 0.5f))
                        .addState(R.color.white, color).build(context);
                mItemBinding.replyButton.setBackground(drawable);
                mItemBinding.replyButton.setTextColor(context.getResources().getColor(color));
                mItemBinding.replyButton.setText(mItemData.hasRead ? R.string.common_already_read : R.string.common_read);
                mItemBinding.replyButton.setTag(R.id.message_item_id, mItemData.messageId);
                mItemBinding.replyButton.setEnabled(!mItemData.hasRead);
                mItemBinding.replyButton.setClickable(!mItemData.hasRead);
                mItemBinding.replyButton.setOnClickListener(v -> onReadClick(v));
            } else {
                // Any other type hides the action button.
                mItemBinding.replyButton.setVisibility(View.GONE);
            }
        }

        private void onReplyClick(View v) {
            // An empty reply tag means there is no reply yet. The handler records the message id
            // and opens the editor; otherwise it shows the existing reply.
            String reply = (String) v.getTag(R.id.message_item_reply_message);
            if (CheckUtils.isEmpty(reply)) {
                // This must be set before onReply, because the reply is submitted later in
                // onResume for this id.
                mCurrentReplyMessageId = (String) v.getTag(R.id.message_item_id);
                listener.onReply();
            } else {
                listener.onShowContent(reply);
            }
        }

        private void onReadClick(View v) {
            // The id comes from the tag set in bindData, and the server call runs in the
            // activity's listener.
            String messageId = (String) v.getTag(R.id.message_item_id);
            listener.onMarkRead(messageId);
        }
    }

    /**
     * Uses one layout for all rows and passes the shared listener to each holder it creates.
     */
    private class ItemFactory extends SimpleRecyclerViewFactory<MessageBean> {

        IMessageOptListener listener;

        public ItemFactory(IMessageOptListener listener) {
            this.listener = listener;
        }

        @Override
        public SimpleRecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
            MessageItemViewBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.message_item_view,
                    parent, false);
            return new NoticeItemHolder(binding, listener);
        }
    }

}
