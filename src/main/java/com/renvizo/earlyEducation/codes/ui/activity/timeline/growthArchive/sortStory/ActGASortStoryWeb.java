/*
 * Hosts a web page for reordering and deleting growth-archive stories and links it to native UI
 * through a JS bridge. The toolbar Edit/Done button drives edit mode: setEditMode relabels the
 * button and, unless the page started the change, sends setCanEdit to the page. The page calls
 * back to show or hide loading, flag changes, report sort state, ask for delete confirmation and
 * set edit mode. Back press asks for confirmation while a sort is unsaved, and otherwise finishes
 * with RESULT_OK if anything changed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.sortStory;

import android.content.DialogInterface;
import android.view.View;

import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.webview.BaseHybridWebActivity;
import com.renvizo.earlyEducation.tool.AppDialogHelper;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import kt.api.ui.Logger.ktlog;
import kt.api.ui.dialog.AppDialog;

@RouterClass
public class ActGASortStoryWeb extends BaseHybridWebActivity {
    /**
     * Set only by dataSortCallback: true while the page reports an unsaved order, false once it
     * reports the order as saved; it gates both the exit dialog and how Done behaves.
     */
    boolean needConfirmExit;
    @RouterField(value = "studentRecordId")
    private String studentRecordId;
    private boolean editMode;
    /**
     * In edit mode with an unsaved order, Done only asks the page to stop editing; otherwise edit
     * mode flips at once and the page is told.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (editMode) {
                // edit mode is not left here; the page reports back through "appCanEdit"
                if (needConfirmExit)
                    stopPageEditing();
                else
                    setEditMode(!editMode, false);
            } else
                setEditMode(!editMode, false);
        }
    };


    @Override
    protected void initView() {
        toolbarView = findViewById(R.id.toolbar);
        toolbarHelper = ToolbarHelper.create(this, toolbarView).setBackPressButton()
                .setCenterTextRes(R.string.s_gb_sort)
                .setTextButton(3, R.string.common_edit, editClickListener);
        // -1 means no theme was supplied, so the helper's default look is kept.
        if (titleTheme != -1)
            toolbarHelper.setTheme(titleTheme);
    }

    @Override
    protected boolean checkUrl() {
        // studentRecordId is filled by the router from the launching extras; for example "42"
        // gives ...hpzj-archives-sort.html?studentRecordId=42, and a null id would be appended as
        // the text "null".
        url = HztApp.SYSTEM_HOST + "share/app/hpzj-archives-sort.html?studentRecordId=" + studentRecordId;
        return super.checkUrl();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    /**
     * Set by notifyDataChanged or by a saved sort and never cleared, so one change is enough to
     * make the screen return RESULT_OK.
     */
    boolean dataChanged;

    @Override
    public void onBackPressed() {
        // While an order is unsaved, leaving goes through the dialog instead of closing at once.
        if (needConfirmExit) {
            confirmExit();
            return;
        }
        finishWithResult();
    }

    private void finishWithResult() {
        // Without a change the result stays at the default, so the caller can skip a reload.
        if (dataChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    // isClientOperate: the change came from the page, so it is not sent back to it
    private void setEditMode(boolean isEditMode, boolean isClientOperate) {
        editMode = isEditMode;
        // The button shows Done while editing and Edit otherwise, always with the same listener.
        int res = editMode ? R.string.common_done : R.string.common_edit;
        toolbarHelper.setTextButton(3, res, editClickListener);
        if (!isClientOperate)
            notifyCanEdit(editMode);
    }

    private void confirmExit() {
        AppDialogHelper.createDialog(this, R.string.ga_quit_story_sort_confirm_msg, new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int which) {
                // Only the positive button leaves. Any other button keeps the page open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finishWithResult();
                }
            }
        }).show();
    }


    private void confirmDeleteStory(final int index) {
        AppDialogHelper.createDialog(this, R.string.ga_delete_story_confirm_msg, new AppDialog.OnClickListener() {
            @Override
            public void onDialogClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The page removes the item itself; nothing here changes dataChanged, which
                    // the page must report separately.
                    executeDeleteItem(index);
                }
            }
        }).show();
    }

    // handlers the page calls through the JS bridge
    @Override
    protected void registerNativeInterfaces() {
        // Base handlers are registered first, and the page's names below are added after them.
        super.registerNativeInterfaces();
        nativeInterfaces.put("showLoading", showLoadingCallback);
        nativeInterfaces.put("hideLoading", hideLoadingCallback);
        nativeInterfaces.put("notifyDataChanged", notifyDataChangedCallback);
        nativeInterfaces.put("dataSort", dataSortCallback);
        nativeInterfaces.put("confirmDeleteItem", confirmDeleteCallback);
        nativeInterfaces.put("appCanEdit", canEditCallback);
    }

    private NativeVoidInterface showLoadingCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            showProgressLayer();
        }
    };
    private NativeVoidInterface hideLoadingCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            closeProgressLayer();
        }
    };
    private NativeVoidInterface notifyDataChangedCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            dataChanged = true;
        }
    };
    private NativeVoidInterface dataSortCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            Boolean isDiaryItemEdited = null;
            try {
                // A param1 of "1" means the edited order was saved; any other number, or text that
                // fails to parse and leaves null, counts as unsaved and turns exit confirmation
                // on.
                isDiaryItemEdited = Integer.parseInt(param1) == 1;
            } catch (Exception e) {
                ktlog.logException(e);
            }
            if (isDiaryItemEdited != null && isDiaryItemEdited) {
                dataChanged = true;
                needConfirmExit = false;
            } else
                needConfirmExit = true;
        }
    };

    private void executeDeleteItem(int index) {
        // The index goes straight into the script, so 3 runs deleteItem(3) in the page.
        executeJs("deleteItem(" + index + ")");
    }

    private NativeVoidInterface confirmDeleteCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            // -1 marks a failed parse, so a missing or negative index never opens the delete
            // dialog.
            int jsIndex = -1;
            try {
                jsIndex = Integer.parseInt(param1);
            } catch (Exception e) {
                ktlog.logException(e);
            }
            if (jsIndex >= 0)
                confirmDeleteStory(jsIndex);
        }
    };
    private NativeVoidInterface canEditCallback = new NativeVoidInterface() {
        @Override
        public void invoke(int curWork, String param1, String param2) {
            Boolean canEdit = null;
            try {
                canEdit = Integer.parseInt(param1) == 1;
            } catch (Exception e) {
                ktlog.logException(e);
            }
            // An unparsable value is ignored, and passing true keeps the new state from being
            // echoed back to the page.
            if (canEdit != null)
                setEditMode(canEdit, true);
        }
    };

    private void stopPageEditing() {
        notifyCanEdit(false);
    }

    private void notifyCanEdit(boolean canEdt) {
        // Concatenating the boolean produces setCanEdit(true) or setCanEdit(false).
        executeJs("setCanEdit(" + canEdt + ")");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hybrid_web_activity;
    }

}
