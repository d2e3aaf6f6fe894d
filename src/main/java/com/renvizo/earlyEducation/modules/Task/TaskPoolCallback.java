/*
 * Base callback for task-pool results, also holding the default error popup. onComplete dispatches
 * on the code: 50000 skips every callback, 0 passes the value stored by setResult to onSucceed,
 * and any other code goes to onFailed, then to TaskPoolCallbackImpl.defaultHandler, and to
 * __showDefaultPopWindow only when neither consumed it. In every case the task is then removed
 * from its free manager. The add* methods fill ErrorDialogData before completion.
 * __showDefaultPopWindow merges those overrides over the rule from TaskErrorCodeManager to choose
 * the type, context, text, emoji, title and buttons.
 */
package com.renvizo.earlyEducation.modules.Task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kt.api.tools.HHActivityDestroyMg;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTEmojiText;
import kt.api.ui.toast.KTToast;

/**
 * Task任务池任务执行完毕的回调：
 * 当开发者如果要更改错误提示等自定义操作可重写该类的onFailed 方法
 *
 * @param <T> 执行相应任务方法后获取的结果
 */
abstract public class TaskPoolCallback<T> {
    /**
     * Assigned in onComplete before any handler runs. It supplies the fallback context and the url
     * used in the log message.
     */
    public TaskPoolManager.TaskRunable taskRunable;
    /**
     * Must be filled through setResult before onComplete is called with code 0; otherwise
     * onSucceed receives whatever was stored last, initially null.
     */
    private T result;
    /**
     * Per-callback overrides for the popup. Nothing in this class resets them, so settings made
     * for one failure stay in place for later ones on the same instance.
     */
    public ErrorDialogData mErrorDialogData = new ErrorDialogData();
    /**
     * Sentinel title meaning "show no title". A real title equal to this string is treated the
     * same way.
     */
    private String T_CLEAR_TITLE_MESSAGE = "clearTitleMessage";

    /**
     * 任务池回调方法，实现方法在主线程中执行
     *
     * @param taskRunable 对应的Runable 任务
     * @param code        HHA 对应的json中的error
     */
    public void onComplete(TaskPoolManager.TaskRunable taskRunable, int code, HztException exception) {
        // 50000 时不做回调，只释放任务
        if (code != 50000) {
            // Must be set before the handlers, because defaultHandler and __showDefaultPopWindow
            // call taskRunable.getContext() when no error context was set.
            this.taskRunable = taskRunable;
            if (code == 0) {
                onSucceed(result);
            } else if (!onFailed(code, exception) && !TaskPoolCallbackImpl.defaultHandler(this, code, exception)) {
                // Without an exception the sub-error is -1.
                __showDefaultPopWindow(code, exception == null ? -1 : exception.getSubErrorCode());
            }
        }

        // Runs for every code, including 50000, so the task is always released after dispatch.
        if ((taskRunable != null) && (taskRunable.mFreeManger != null)) {
            taskRunable.mFreeManger.onFreeManagerRemove(taskRunable);
        }
    }

    /**
     * 任务正确执行结束时调用，可在该方法中获取相应结果
     *
     * @param result 返回的正确结果
     */
    public abstract void onSucceed(T result);

    /**
     * 任务执行错误时调用
     * <p>
     * 如果返回true： 则表示错误已解决
     * 否则： 错误将会默认提示：被交给 __showDefaultPopWindow 进行处理，包括401错误在内
     *
     * @param errorStatus 错误的原因状态
     * @param exception   当前发生的异常情况描述
     * @return 错误的默认处理, 若false：系统会根据方法__showDefaultPopWindow（默认已经实现）进行默认处理,
     */
    public abstract boolean onFailed(int errorStatus, HztException exception);

    public T getResult() {
        return result;
    }

    /**
     * Call before onComplete so that onSucceed sees the value.
     */
    public void setResult(T result) {
        this.result = result;
    }

    /**
     * 当错误发生时，将自动处理错误事件，
     * <p>
     * 该方法处理经过 onFailed(...) 之后的默认逻辑处理
     * 开发者可以在初始化Activity的时候更换 errorContext
     *
     * @param status_code
     * @param sub_code    子错误码
     */
    protected void __showDefaultPopWindow(int status_code, int sub_code) {
        Context context;
        String message;
        int emJi_id = -1;

        // A status of -1 is looked up as 999. For example, -1 with sub-error 1 reads "999__1", the
        // placeholder rule.
        if (status_code == -1) {
            status_code = 999;
        }

        // getErrorMsg falls back to a built rule, so the rule here is not null.
        TaskErrorCodeManager.TaskErrorPopRule rule = TaskErrorCodeManager.getErrorMsg(status_code, sub_code);
        // An explicit type set with addErrorDialogType overrides the rule's type. Either way, NONE
        // or null ends the method without showing anything.
        TaskErrorCodeManager.TaskErrorEnum pop_type = mErrorDialogData.mType == null ? rule.getRule() : mErrorDialogData.mType;
        if (pop_type == TaskErrorCodeManager.TaskErrorEnum.NONE || pop_type == null) {
            return;
        }
        // The error context set with setErrorContext wins over the task's own context.
        context = mErrorDialogData.mContext == null ? taskRunable.getContext() : mErrorDialogData.mContext;
        if (context == null) {
            ktlog.debug("TaskPoolCallback", "传入无效的Context, TaskRunableName :" + taskRunable.url);
            return;
        }

        // A custom message replaces the rule text. Any params are then applied with String.format:
        // "Hi %s" with params ["Tom"] becomes "Hi Tom".
        message = mErrorDialogData.mMessage == null ? rule.getMsg() : mErrorDialogData.mMessage;
        if (mErrorDialogData.mParams != null) {
            message = String.format(message, mErrorDialogData.mParams.toArray());
        }

        emJi_id = rule.getEmojiId();

        // Emoji id 0 adds nothing. A positive id n selects allEmojis[n-1]: with 10 emojis, id 3
        // shows allEmojis[2]. Id 10 gives index 9, which is not below length-1 and so becomes -3,
        // a random emoji. Id -1 means a random mixed emoji, -2 a random smile, and -3 or any lower
        // value, including the Integer.MIN_VALUE default, a random one.
        if (emJi_id != 0) {
            if (emJi_id > 0) {
                emJi_id--;
                if (emJi_id >= KTEmojiText.allEmojis.length - 1) {
                    emJi_id = -3;
                }
            }
            if (emJi_id < -3) {
                emJi_id = -3;
            }
            if (emJi_id == -1) {
                message = KTToast.randomMixedEmoji() + "\n" + message;
            } else if (emJi_id == -2) {
                message = KTToast.randomSmileEmoji() + "\n" + message;
            } else if (emJi_id == -3) {
                message = KTToast.randomEmoji() + "\n" + message;
            } else {
                message = KTEmojiText.allEmojis[emJi_id] + "\n" + message;
            }
        }

        // Toasts fall back to the application context when the activity is destroyed, so the toast
        // still appears.
        if (pop_type == TaskErrorCodeManager.TaskErrorEnum.BottomToast || pop_type == TaskErrorCodeManager.TaskErrorEnum.CenterToast) {
            if (context instanceof Activity) {
                if (HHActivityDestroyMg.isActivityDestroyed((Activity) context)) {
                    context = HztApp.context;
                }
            }
            if (pop_type == TaskErrorCodeManager.TaskErrorEnum.BottomToast) {
                KTToast.show(context, message, 1, Gravity.BOTTOM);
            } else if (pop_type == TaskErrorCodeManager.TaskErrorEnum.CenterToast) {
                KTToast.show(context, message, 1, Gravity.CENTER);
            }
        } else if (pop_type == TaskErrorCodeManager.TaskErrorEnum.DIALOG) {
            // Dialogs need a live Activity. A destroyed one means nothing is shown, and a
            // non-Activity context gets a bottom toast with duration 0 instead.
            if (context instanceof Activity) {
                Activity temp = (Activity) context;
                if (HHActivityDestroyMg.isActivityDestroyed(temp)) {
                    return;
                }
                AppDialog mDialog = AppDialog.create(context);
                // A null title shows the default app_tip string. The sentinel from
                // addErrorDialogdClearTitle leaves the title unset, and any other value is used as
                // given.
                if (mErrorDialogData.mTitle == null) {
                    mDialog.setTitle(HztApp.context.getString(R.string.app_tip));
                } else {
                    if (!mErrorDialogData.mTitle.equals(T_CLEAR_TITLE_MESSAGE)) {
                        mDialog.setTitle(mErrorDialogData.mTitle);
                    }
                }
                mDialog.setMessage(message);
                // The map starts empty, which gives a single OK button with no listener. After
                // addErrorDialogClearButton the map is null and no button is set at all.
                if (mErrorDialogData.mDialogButtonTextMap != null) {
                    if (mErrorDialogData.mDialogButtonTextMap.isEmpty()) {
                        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, HztApp.context.getString(R.string.app_ok), null);
                    } else {
                        // Only positive and negative keys are read; other keys added with
                        // addErrorDialogButton are ignored.
                        for (int sub_code_temp : new int[]{
                                DialogInterface.BUTTON_POSITIVE,
                                DialogInterface.BUTTON_NEGATIVE
                        }) {
                            if (mErrorDialogData.mDialogButtonTextMap.containsKey(sub_code_temp)) {
                                mDialog.setButton(sub_code_temp,
                                        mErrorDialogData.mDialogButtonTextMap.get(sub_code_temp),
                                        mErrorDialogData.mDialogButtonListener.get(sub_code_temp));
                            }
                        }
                    }
                }
                // TaskPoolCallbackImpl uses these two listeners to open the login screen after its
                // re-login dialog closes.
                if (mErrorDialogData.mDoCancel != null) {
                    mDialog.setOnCancelListener(mErrorDialogData.mDoCancel);
                }
                if (mErrorDialogData.mDoDismiss != null) {
                    mDialog.setOnDismissListener(mErrorDialogData.mDoDismiss);
                }
                mDialog.show();
            } else {
                KTToast.show(context, message, 0, Gravity.BOTTOM);
            }
        }
    }

    /**
     * Replaces the task's context as the place where the popup is shown.
     */
    public void setErrorContext(Context errorContext) {
        this.mErrorDialogData.mContext = errorContext;
    }

    /**
     * Params accumulate across calls. An empty call is ignored.
     */
    public void addErrorDialogParams(String... parmas) {
        if (parmas.length == 0) {
            return;
        }
        if (mErrorDialogData.mParams == null) {
            mErrorDialogData.mParams = new ArrayList<>();
        }
        mErrorDialogData.mParams.addAll(Arrays.asList(parmas));
    }

    public void addErrorDialogDismissListener(DialogInterface.OnDismissListener doSomeThing) {
        this.mErrorDialogData.mDoDismiss = doSomeThing;
    }

    public void addErrorDialogCancelListener(DialogInterface.OnCancelListener doOnCancel) {
        this.mErrorDialogData.mDoCancel = doOnCancel;
    }

    /**
     * sub_code is a DialogInterface button id; only BUTTON_POSITIVE and BUTTON_NEGATIVE are shown.
     * The maps are recreated here if addErrorDialogClearButton nulled them.
     */
    public void addErrorDialogButton(int sub_code, String text, AppDialog.OnClickListener listener) {
        if (mErrorDialogData.mDialogButtonTextMap == null) {
            mErrorDialogData.mDialogButtonTextMap = new HashMap<>();
            mErrorDialogData.mDialogButtonListener = new HashMap<>();
        }
        mErrorDialogData.mDialogButtonTextMap.put(sub_code, text);
        mErrorDialogData.mDialogButtonListener.put(sub_code, listener);
    }

    public void addErrorDialogClearButton() {
        mErrorDialogData.mDialogButtonTextMap = null;
        mErrorDialogData.mDialogButtonListener = null;
    }

    /**
     * Passing NONE suppresses the popup entirely.
     */
    public void addErrorDialogType(TaskErrorCodeManager.TaskErrorEnum errorTipsType) {
        this.mErrorDialogData.mType = errorTipsType;
    }

    /**
     * Sets the popup message, which replaces the rule text before any params are formatted into
     * it.
     */
    public void addErrorDialogMessage(String errOrTitle) {
        this.mErrorDialogData.mMessage = errOrTitle;
    }

    public void addErrorDialogTitle(String title) {
        this.mErrorDialogData.mTitle = title;
    }

    public void addErrorDialogdClearTitle() {
        // Stores the sentinel that __showDefaultPopWindow reads as "no title".
        this.mErrorDialogData.mTitle = T_CLEAR_TITLE_MESSAGE;
    }

    public static class ErrorDialogData {
        public Context mContext;
        public TaskErrorCodeManager.TaskErrorEnum mType;
        public String mTitle;
        public String mMessage;
        public List<Object> mParams;
        /**
         * Both maps start empty rather than null, so the default dialog gets an OK button.
         */
        public HashMap<Integer, String> mDialogButtonTextMap = new HashMap<>();
        public HashMap<Integer, AppDialog.OnClickListener> mDialogButtonListener = new HashMap<>();
        public DialogInterface.OnShowListener mDoShow;
        public DialogInterface.OnDismissListener mDoDismiss;
        public DialogInterface.OnCancelListener mDoCancel;
    }
}
