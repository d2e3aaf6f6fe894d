/*
 * Builds the settings screen. Rows route to account security, feedback and two web pages; a cache
 * row shows and clears the image cache; a sign-out row and a version label follow. The cache size
 * is recomputed on every resume by CalculateCacheSizeTask on the task pool. The calculating flag
 * keeps the clear dialog from opening until that result arrives or the task fails. A confirmed
 * clear runs StorageCleanTask, whose success triggers another size refresh, and sign-out likewise
 * goes through an AppDialog confirmation before LoginProtocol.signOut runs.
 */
package com.renvizo.earlyEducation.codes.ui.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ant.RouterClass;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.activity.login.protocol.LoginProtocol;
import com.renvizo.earlyEducation.codes.ui.bases.BaseDataBindingActivity;
import com.renvizo.earlyEducation.databinding.ActMeSettingBinding;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;
import com.renvizo.earlyEducation.tool.exception.HztException;
import com.renvizo.earlyEducation.tool.task.AbstractTask;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.glide.HztGlideModule;
import kt.api.tools.utils.FileUtil;
import kt.api.tools.utils.date.DateUtil;
import kt.api.ui.Logger.ktlog;
import kt.api.ui.dialog.AppDialog;
import kt.api.ui.toast.KTToast;

@RouterClass
public class MeSettingAct extends BaseDataBindingActivity<ActMeSettingBinding> {

    /**
     * This flag is true from the start of a size refresh until its result is shown or the task
     * fails, and while it is true a tap on the cache row does nothing. It stays true if the task
     * succeeds with a null payload.
     */
    protected boolean calculating = false;

    @Override
    protected void initView() {
        toolbarHelper = ToolbarHelper.create(this, binding.toolbar)
                .setBackPressButton().setCenterTextRes(R.string.more_group_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        //账号安全
        binding.settingItem4.tvTitle.setText(R.string.kt_item_label_account_safe);
        binding.settingItem4.arrow.setVisibility(View.GONE);

        binding.settingItem4.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KtRouterUtil.createAccountSecurityActHelper().go(v.getContext());
            }
        });

        //清理缓存
        binding.settingItem1.tvTitle.setText(R.string.kt_item_label_clear);
        binding.settingItem1.arrow.setVisibility(View.GONE);
        binding.settingItem1.tvContent.setVisibility(View.VISIBLE);

        binding.settingItem1.getRoot() .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Taps are ignored until the current size calculation has finished or failed.
                if(!calculating) {

                    // Only the confirm button starts the clean. Cancel does nothing.
                    AppDialog.create(v.getContext())
                            .setTitle(Integer.valueOf(R.string.title_hint))
                            .setMessage(R.string.kt_tips_6)
                            .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                            .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
                            .setDialogClickListener(new AppDialog.OnClickListener() {
                                @Override
                                public void onDialogClick(int action) {
                                    if (action == DialogInterface.BUTTON_POSITIVE) {

                                        clearCache();
                                    }

                                }
                            }).show();

                }

            }

        });

        //用户反馈
        binding.settingItem2.tvTitle.setText(R.string.kt_item_label_feedback);
        binding.settingItem2.arrow.setVisibility(View.GONE);

        binding.settingItem2.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is passed to the feedback screen, which decides what it selects.
                KtRouterUtil.createFeedBackHelper().setType(0).go(v.getContext());
            }
        });

        //用户协议
        binding.settingItem5.tvTitle.setText(R.string.kt_yonghuxieyi);
        binding.settingItem5.arrow.setVisibility(View.GONE);
        binding.settingItem5.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each web row opens the hybrid web activity with a fixed page address and uses
                // the row's own label as the page title.
                KtRouterUtil.createHybridWebActivityHelper().setUrl("https://kids-portal.example/app/hp-yhxy-v1.html")
                        .setTitle(v.getContext().getResources().getString(R.string.kt_yonghuxieyi)).go(v.getContext());
            }
        });

        //隐私政策
        binding.settingItem6.tvTitle.setText(R.string.kt_yinsizhengce);
        binding.settingItem6.arrow.setVisibility(View.GONE);
        binding.settingItem6.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KtRouterUtil.createHybridWebActivityHelper().setUrl("https://kids-portal.example/app/hp-yszc-v1.html")
                        .setTitle(v.getContext().getResources().getString(R.string.kt_yinsizhengce)).go(v.getContext());
            }
        });

        //退出登录
        binding.settingItem3.tvTitle.setText(R.string.kt_item_label_logout);
        binding.settingItem3.arrow.setVisibility(View.GONE);
        binding.settingItem3.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Context context = v.getContext();

                AppDialog.create(context)
                        .setTitle(Integer.valueOf(R.string.kt_title_sign_out_title))
                        .setMessage(context.getString(R.string.menu_alert_sign_out_content, context.getString(R.string.app_name)))
                        .setButton(DialogInterface.BUTTON_POSITIVE, R.string.common_sure)
                        .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.common_cancel)
                        .setDialogClickListener(new AppDialog.OnClickListener() {
                            @Override
                            public void onDialogClick(int action) {
                                if (action == DialogInterface.BUTTON_POSITIVE) {
                                    signOut();
                                }

                            }
                        }).show();

            }

        });

        // The app name and the runtime version name fill the version_code format, and a fixed
        // build tag is appended after formatting.
        binding.currentVersionCode.setText(String.format(getString(R.string.version_code), getString(R.string.app_name), SystemUtil.getVersionName()) + "-f9bd9ae(328)");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here covers both the first display and every return to the screen, so the
        // size is recomputed each time the activity comes to the foreground.
        refreshCacheSize();
    }

    private void refreshCacheSize() {

        // The flag is set before the task is queued, so a tap on the cache row during the
        // computation is ignored.
        calculating = true;

        // This placeholder stays until showCacheSize replaces it.
        binding.settingItem1.tvContent.setText(R.string.s_calculating);

        TaskPoolManager.execute(new CalculateCacheSizeTask(), this,this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object payload) {


                // CalculateCacheSizeTask stores a HashMap keyed by tag as its payload, and this
                // cast relies on that type.
                HashMap<String, Long> mCount = (HashMap<String, Long>) payload;

                showCacheSize(mCount);
            }



            public void showCacheSize(HashMap<String, Long> mCount) {
                if (mCount != null) {

                    // Only the "image" entry is read; with the single measured path, that entry is
                    // the whole cache size.
                    binding.settingItem1.tvContent.setText(FileUtil.formatSize(mCount.get("image")));

                    // The flag is reset only here, so a null map leaves calculating true and the
                    // clear row blocked.
                    calculating = false;
                }
            }

            @Override
            public boolean onFailed(int ret, HztException e) {

                // Clearing the flag on failure re-enables the clear row, although the size text
                // stays at the placeholder.
                calculating = false;

                return false;
            }
        });

    }


    private void clearCache()  {

        // Flag 1 selects the image cache directory, and deleteAll true removes every file in it
        // regardless of age.
        TaskPoolManager.execute(new StorageCleanTask(1, true), this, this, new TaskPoolCallback() {
            @Override
            public void onSucceed(Object payload) {

                // After deletion the size is recomputed so the row reflects the cleared cache;
                // this also sets calculating again.
                refreshCacheSize();

            }

            @Override
            public boolean onFailed(int ret, HztException e) {

                return false;
            }

        },true);
    }

    protected void signOut() {
       TaskPoolManager.execute(LoginProtocol.signOut(), this, this, new TaskPoolCallback() {
           @Override
           public void onSucceed(Object payload) {
               // A successful sign-out opens the login choice screen; this activity does not
               // finish itself here.
               KtRouterUtil.createLoginChoiceActHelper().go(MeSettingAct.this);

           }

           @Override
           public boolean onFailed(int ret, HztException e) {
               // A failure shows a toast, and the user stays on the settings screen.
               KTToast.showResource(MeSettingAct.this, R.string.sign_out_failed);
               return false;
           }

       },true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_me_setting;
    }

    /**
     * Deletes cached files chosen by bit flags. execute first gathers the selected directories,
     * then collects matching files from them, and only then deletes each file. Only bit 1 adds a
     * directory, the image cache; bits 2, 4 and 8 are tested but add nothing. checkAborted is
     * called between phases and before each directory and file.
     */
    public static class StorageCleanTask extends AbstractTask {
        private int flags = 0;
        private boolean deleteAll = false;
        /**
         * This is computed once in the constructor, so file ages are measured from when the task
         * was created, not from when it ran.
         */
        private long cutoffTime;

        private StorageCleanTask(int flags, boolean deleteAll) {
            this.flags = flags;
            this.deleteAll = deleteAll;
            // 30 days ago
            this.cutoffTime = System.currentTimeMillis() - 2592000000L;
        }

        @Override
        public void execute() throws Exception {
            checkAborted();



            List<String> path = new ArrayList<>();

            if (isFlagSet(1)) {
                path.add(HztGlideModule.getImageCacheDir());
            }

            checkAborted();

            if (isFlagSet(2)) {

            }

            checkAborted();

            if (isFlagSet(4)) {

            }

            checkAborted();

            if (isFlagSet(8)) {

            }

            //Collect the files
            ktlog.debug("Preparing file list to be cleaned.");

            List<String> toBeDeleted = new ArrayList<>();

            for (String p: path) {
                checkAborted();

                File f = new File(p);
                // A directory that does not exist is skipped rather than listed.
                if (f.exists()) {
                    toBeDeleted.addAll(collectFiles(f, deleteAll));
                }
            }

            ktlog.debug("Files to be removed: " + toBeDeleted.size());
            // Deletion starts only after every selected directory has been walked.
            for (String p: toBeDeleted) {
                checkAborted();
                ktlog.debug("Deleting file -- " + p);
                FileUtil.deleteFile(p);
            }

        }

        /**
         * Tests one bit against the constructor's flags. With flags 1, isFlagSet(1) gives 1 & 1 =
         * 1, which is true, and isFlagSet(2) gives 2 & 1 = 0, which is false.
         */
        private boolean isFlagSet(int i) {
            final int f = i & this.flags;
            return f != 0;
        }

        /**
         * Walks dir recursively and returns the absolute paths of files only. Subdirectories are
         * descended into but never added, so they remain after deletion.
         */
        private List<String> collectFiles(File dir, boolean all) {
            List<String> res = new ArrayList<>();

            for (File f: dir.listFiles()) {
                if (f.isDirectory()) {
                    res.addAll(collectFiles(f, all));
                } else {

                    // The modification date is formatted only for the debug log and does not
                    // affect selection.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(f.lastModified());
                    ktlog.debug(DateUtil.DataUtilFormatEnum.STDDateFormat.createFormat().format(calendar.getTime()));

                    // With all false, a file last modified 31 days before the task was created is
                    // older than cutoffTime and is listed, while one modified yesterday is not;
                    // with all true, every file is listed.
                    if (all || f.lastModified() < cutoffTime) {
                        ktlog.debug("Adding file -- " + f.getAbsolutePath());
                        res.add(f.getAbsolutePath());
                    }
                }
            }

            return res;
        }
    }

    /**
     * Measures cache directories and reports their sizes keyed by tag. path and tag are parallel
     * arrays, here holding one image cache entry under "image".
     */
    private static class CalculateCacheSizeTask extends AbstractTask {

        @Override
        public void execute() throws Exception {
            Map<String, Long> typeSize = new HashMap<>();

            String[] path =  new String[1];

            path[0] =  HztGlideModule.getImageCacheDir();
            String[] tag = new String[]{ "image"  };

            int index = 0;
            for (String p: path) {

                long sizeTotal = sizeOf(p);

                // If two paths shared a tag, their sizes would be summed under it; with the single
                // entry, the key is always new.
                if(typeSize.containsKey(tag[index])) {
                    sizeTotal += typeSize.get(tag[index]);
                }
                typeSize.put(tag[index], sizeTotal);

                checkAborted();

                index++;
            }

            // This HashMap is the payload that the onSucceed in refreshCacheSize casts and reads.
            payload = typeSize;
        }

        /**
         * Any exception while measuring is logged and the size falls back to 0, so the task still
         * succeeds and the row shows a zero size.
         */
        private long sizeOf(String path) {
            long size = 0;

            try {
                size = FileUtil.getDirSize(new File(path));
            } catch (Exception ex) {
                ktlog.logException("SettingInfoActivity", ex.getMessage(),ex);
            }

            return size;
        }
    }
}
