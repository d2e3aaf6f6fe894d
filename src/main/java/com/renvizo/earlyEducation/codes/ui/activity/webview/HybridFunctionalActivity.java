/*
 * Hosts a hybrid web page and adds two handlers the page can call: one posts a survey-complete
 * notification, the other lets the page pick an image or video and upload it. The route fields t
 * and share are injected first, and checkUrl turns them into shareData and needAuth before the
 * base URL check runs. For a file pick, chooseFile stores pendingRequestId and starts one of three
 * pickers, with request codes 31, 21 or 20. onActivityResult maps each code to uploadFile with
 * file type 105 or 118. On success, answerUpload sends the url back to the page's callback.
 */
package com.renvizo.earlyEducation.codes.ui.activity.webview;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.ant.RouterClass;
import com.ant.RouterField;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.FileUploadTask;
import com.renvizo.earlyEducation.codes.ui.activity.album.ImageSelectActivity;
import com.renvizo.earlyEducation.codes.ui.activity.webview.menu.HybridShareData;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.database.entity.ImageEntry;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.util.HybridUtil;
import com.renvizo.earlyEducation.tool.util.ImageSelectUtil;
import com.renvizo.earlyEducation.tool.util.MMAlartHelper;
import com.renvizo.earlyEducation.tool.util.MMAlert;
import com.renvizo.earlyEducation.tool.util.PermissionUtil;
import com.renvizo.earlyEducation.tool.util.RequestPermissionSimple;
import com.zhihu.matisse.Matisse;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.FileUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.toast.KTToast;

import org.json.JSONObject;

@RouterClass
public class HybridFunctionalActivity extends BaseHybridWebActivity {

    /**
     * Taken from route param "t". Only the value 1 turns authentication on, through
     * isAuthRequired.
     */
    @RouterField("t")
    private int type;
    /**
     * Raw JSON text from route param "share". checkUrl parses it into shareData.
     */
    @RouterField("share")
    private String shareJson;

    /**
     * Stays null when shareJson is empty or fails to parse.
     */
    private HybridShareData shareData;

    @Override
    protected int getLayoutId() {
        return R.layout.hybrid_web_activity;
    }

    @Override protected boolean canDestroyWebView() {
        return false;
    }

    /**
     * True only when the route type is 1. checkUrl copies the result into needAuth.
     */
    private boolean isAuthRequired() {
        return type == 1;
    }

    @Override
    protected boolean checkUrl() {
        // A parse failure is only logged, so checkUrl still goes on with shareData null.
        if (!CheckUtils.isEmpty(shareJson)) {
            try {
                shareData = JSON.parseObject(shareJson, HybridShareData.class);
            } catch (Exception e) {
                ktlog.warn(e);
            }
        }
        // Assigned before super.checkUrl runs, so any use of needAuth there sees the route's
        // value.
        needAuth = isAuthRequired();
        return super.checkUrl();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onTitleChanged(String title) {
        // A 20-character title shows as its first 16 characters plus "...".
        toolbarHelper.setCenterText(getLimitLengthStr(title, 16));
    }

    @Override
    protected void registerNativeInterfaces() {
        super.registerNativeInterfaces();
        // Added after the base handlers. The page reaches these by the names "chooseFile" and
        // "surveyComplete".
        nativeInterfaces.put("chooseFile", chooseFileListener);
        nativeInterfaces.put("surveyComplete", surveyCompleteListener);
    }

    /**
     * Forwards the page's message unchanged as an NK_SURVEY_COMPLETE notification. No answer is
     * sent back to jsCallback.
     */
    private NativeVoidInterface surveyCompleteListener = new NativeVoidInterface() {
        @Override
        public void invoke(int jsCallback, String message, String messageId) {
            //跟新状态
            NotificationManager.getInstance().post(NKey.NK_SURVEY_COMPLETE,message);
        }
    };



    private NativeVoidInterface chooseFileListener = new NativeVoidInterface() {
        @Override
        public void invoke(int jsCallback, String data, String messageId) {
            String targetType = "*/*";
            try {
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
                if (json.getString("type") != null) targetType = json.getString("type");
            } catch (Exception e) {
                ktlog.warn(e);
            }
            // Kept until answerUpload or an upload failure clears it. A second chooseFile call
            // before then replaces it.
            pendingRequestId = HybridUtil.getRequestId(messageId);
            switch (targetType) {
                case "image":
                    // Opens the in-app single-image picker, whose result returns with request code
                    // 31.
                    pickImageFromAlbum(pendingRequestId);
                    break;
                case "video":
                    // Lets the user pick camera (code 21) or the video album (code 20).
                    showChooseDialog(pendingRequestId);
                    break;
                default:
                    showInvalidDataToast();
                    break;
            }
        }
    };

    /**
     * Camera is listed first and album second, which gives the index 0 and 1 mapping in
     * onChooseOption. Any other index does nothing.
     */
    private void showChooseDialog(final int requestId) {
        MMAlert.show(
                this,
                new String[] { getResources().getString(R.string.chat_camera),
                        getResources().getString(R.string.phone_album) }, (index) ->
                        onChooseOption(requestId, index));
    }

    private void onChooseOption(int requestId, int index) {
        if (index == 0) {
            onCameraChosen(requestId);
        } else  if (index == 1) {
            onAlbumChosen(requestId);
        }
    }



    private void pickImageFromAlbum(final int requestId) {
        PermissionUtil.requestStoragePermission(this, new RequestPermissionSimple() {
            @Override public void onGranted() {
                // Clears the shared ImageSelectUtil selection so no earlier pick leaks into this
                // one.
                ImageSelectUtil.getInstance().reset();
                //相册文件选择


                Intent intent = new Intent(HybridFunctionalActivity.this, ImageSelectActivity.class);
                // Select type 2 with a maximum count of 1. Request code 31 routes the result to
                // the image branch of onActivityResult.
                intent.putExtra(ImageSelectActivity.EXTRA_SELECT_TYPE,
                        2);
                intent.putExtra(ImageSelectActivity.EXTRA_USER_MAX_SELECT_COUNT, 1);
                intent.putExtra(ImageSelectActivity.EXTRA_CURRENT_TITLE, getResources().getString(R.string.select_photo));
                HybridFunctionalActivity.this.startActivityForResult(intent, 31);
            }
        });
    }

    private void onCameraChosen(final int requestId) {
        // Its result path is read from EXTRA_STRING under request code 21.
        MMAlartHelper.openCamera(this, 21, false);
    }

    private void onAlbumChosen(int requestId) {
        // Its result is read with Matisse.obtainPathResult under request code 20.
        MMAlartHelper.openMatisseVideo(this, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick returns here and leaves pendingRequestId set.
        if (resultCode != RESULT_OK) return;

        if (data == null) {
            ktlog.warn("no image or video data!!!");
            showInvalidDataToast();
        }

        // Camera (21) and video album (20) upload as type 118, the album image (31) as type 105.
        // Other codes go to the base class.
        switch (requestCode) {

            case 21: {
                String path = data.getStringExtra(BaseActivity.EXTRA_STRING);
                uploadFile(path, 118);
                break;
            }


            case 31:
            {
                ArrayList<String>  pathList = data.getStringArrayListExtra(BaseActivity.EXTRA_SPLITTABLE_IMAGE_STRING_LIST);
                List<ImageEntry> imageList = new ArrayList<>();
                imageList.addAll(ImageEntry.fromJsonList(pathList));
                // Only the first entry is uploaded, which matches the picker's limit of one.
                uploadFile(imageList.get(0).actualPath, 105);

                break;
            }

            case 20: {
                List<String> paths = Matisse.obtainPathResult(data);
                // An empty Matisse result uploads nothing.
                if (!CheckUtils.isCollectionEmpty(paths)) uploadFile(paths.get(0), 118);
                break;
            }



            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void uploadFile(final String path, final int fileType) {
        // Type 118 allows up to 209715200 bytes (200 × 1024 × 1024) with a minimum of 300. Other
        // types allow 512000 bytes (500 × 1024) with a minimum of -1.
        final long maxSize = fileType == 118 ? 209715200L
                : 512000L;
        final long minSize = fileType == 118 ? 300L : -1;

        try {
            // The constructor can throw FileNotFoundException, which the catch below handles.
            FileUploadTask task = new FileUploadTask(fileType, path, -1, -1, null, maxSize,
                    minSize);
            TaskPoolManager.execute(task, this, this, new TaskPoolCallback() {
                @Override public void onSucceed(Object args) {
                    // The response "url", or "" if it is absent, answers the pending
                    // request.
                    JSONObject json = task.getResponseJson();
                    String host = json.optString("url", "");
                    answerUpload(host);
                }

                @Override public boolean onFailed(int errorCode, HztException exception) {
                    // pendingRequestId is cleared on every failure path, whatever the error code.
                    pendingRequestId = Integer.MIN_VALUE;
                    // Codes 40003 and 40002 show their own toast and return true. Every other code
                    // returns false to the pool manager.
                    if (exception.getErrorCode() == 40003) {
                        String message = HztApp.context.getResources().getString(R.string.common_abandon);
                        KTToast.show(HztApp.context,message);
                        return true;
                    }

                    if (exception.getErrorCode()==40002){
                        // The toast names the limit, e.g. maxSize 512000 formatted by FileUtil for
                        // a type 105 image.
                        String message = HztApp.context.getResources().getString(R.string.s_file_too_large, FileUtil.formatFileSize(maxSize));
                        KTToast.show(HztApp.context,message);
                        return true;
                    }
                    return false;
                }
            }, true);
        } catch (FileNotFoundException e) {
            // Here pendingRequestId is not cleared, unlike in onFailed.
            ktlog.logException(e);
            showInvalidDataToast();
        }
    }

    /**
     * Answers the pending request's callback with the uploaded file's url, then clears
     * pendingRequestId so that id is used only once.
     */
    private void answerUpload(String host) {
        // The callback id is derived from pendingRequestId, so the answer must be sent before the
        // id is reset below.
        HybridUtil.applyCallbackWithString(this, HybridUtil.getCallbackId(pendingRequestId), host);
        pendingRequestId = Integer.MIN_VALUE;
    }

    /**
     * Returns "" for null and leaves titles of at most length characters unchanged. Longer titles
     * become length + 3 characters, e.g. length 16 gives 19.
     */
    public static String getLimitLengthStr(String title, int length) {
        if (title == null) {
            return "";
        } else if (title.length() > length) {
            title = title.substring(0, length) + "...";
        }
        return title;
    }
}
