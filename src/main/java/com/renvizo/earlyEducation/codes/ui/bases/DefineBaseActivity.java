/*
 * Activity base that holds shared constants: intent extra and SharedPreferences keys, dialog ids,
 * request codes, photo and crop types, and audio limits. It keeps a static reference to the
 * resumed activity, set in onResume and cleared in onPause. It also offers helpers that ask
 * HHActivityDestroyMg about destruction and that clear the application-wide current activity.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.tool.util.SystemUtil;

import kt.api.tools.HHActivityDestroyMg;

/**
 * 专门负责一些常量声明和上下文，不需要其他具体功能
 *
 */
public class DefineBaseActivity extends FragmentActivity {
    public final static String REG_EMAIL = "^([a-zA-Z0-9_-])+((\\.([a-zA-Z0-9_-])+)){0,}@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$";
    /**
     * Phone pattern with no anchors: a 1 followed by ten digits, eleven digits in all, e.g.
     * 12345678901. With String.matches the whole input must fit this, while Matcher.find also
     * accepts it inside longer text.
     */
    public final static String expression = "1[0-9]{10}";

    /**
     * Dialog ids 1 and 2 stay below the DIALOG_ID_ values 3 to 14, so all of them can share one
     * showDialog id space without clashing.
     */
    public final static int COMMON_DIALOG_IDENTITY = 0x01;
    public final static int COMMON_DIALOG_PROGRESSBAR_IDENTITY = 0x02;

    /**
     * Each key is the runtime result of SystemUtil.getAppPackageName() plus a suffix, computed
     * once when this class is initialized. They are not compile-time constants, so they cannot
     * serve as switch case labels.
     */
    public final static String EXTRA_OBJECT = SystemUtil.getAppPackageName()
            + ".Object";
    public final static String EXTRA_STRING = SystemUtil.getAppPackageName()
            + ".String";
    public final static String EXTRA_STRING_ACT = SystemUtil.getAppPackageName()
            + ".ACT";
    public final static String EXTRA_INT = SystemUtil.getAppPackageName()
            + ".Int";
    public final static String EXTRA_TYPE = SystemUtil.getAppPackageName()
            + ".Type";
    public final static String EXTRA_FLAG = SystemUtil.getAppPackageName()
            + ".flag";
    public final static String EXTRA_ACTIVITY = SystemUtil.getAppPackageName()
            + ".activity"; // 启动来源的activity

    public final static String EXTRA_NOTIFY = SystemUtil.getAppPackageName()
            + ".notify";
    /**
     * 需要接受消息的标题
     */
    public final static String EXTRA_TITLE = SystemUtil.getAppPackageName()
            + ".title";
    /**
     * 标题的图标 ID
     */
    public final static String EXTRA_TITLE_PICID = SystemUtil.getAppPackageName()
            + ".title.picid";

    public final static String EXTRA_SCROLL_DOWN = SystemUtil
            .getAppPackageName() + ".scroll_down";

    /**
     * 应用前台Notification
     */
    public final static String EXTRA_FOREGROUND_NOTIFY = SystemUtil
            .getAppPackageName() + ".notify_foreground";

    /**
     * 聊天用户资料
     */
    public final static String EXTRA_CHAT_PROFILE = SystemUtil
            .getAppPackageName() + ".chat_profile";

    /**
     * 学生id
     */
    public final static String EXTRA_USER_ID = SystemUtil
            .getAppPackageName() + ".medal_grid.student_id";

    /**
     * 班级成员id
     */
    public final static String EXTRA_CLASS_USER_ID = SystemUtil
            .getAppPackageName() + ".medal_grid.class_user_id";

    /**
     * 学校id
     */
    public final static String EXTRA_SCHOOL_ID = SystemUtil
            .getAppPackageName() + ".school_id";

    /**
     * 班级id
     */
    public final static String EXTRA_CLASS_ID = SystemUtil
            .getAppPackageName() + ".class_id";

    /**
     * 角色类型
     */
    public final static String EXTRA_ROLE_TYPE = SystemUtil
            .getAppPackageName() + ".role_type";

    /**
     * 需要过滤的图片列表
     */
    public final static String EXTRA_SPLITTABLE_IMAGE_STRING_LIST = SystemUtil
            .getAppPackageName() + ".filter_image_list";

    /**
     * 进入改页面直接跳转到选择学生界面
     */
    public final static String EXTRA_ENTER_TO_SELECT_STUDENT = SystemUtil
            .getAppPackageName() + ".select.student";

    /**
     * Uses an INTENT_KEY_ prefix but is built the same way as the EXTRA_ keys, with the suffix
     * ".noteid".
     */
    public final static String INTENT_KEY_NOTEID = SystemUtil.getAppPackageName()
            + ".noteid";

    public final static String EXTRA_NOTE_IMAGE_DELETE_FLAG = SystemUtil
            .getAppPackageName()
            + ".note_image_delete_flag";

    public static final String EXTRA_CLOSE_PAGE_LEVEL = SystemUtil
            .getAppPackageName()
            + ".close_page_level";

    /**
     * hybrid 页面传递的参数
     */
    public static final String EXTRA_HYBRID_PARAMS = SystemUtil
            .getAppPackageName()
            + ".hybrid.params";

    /**
     * hybrid 页面传递的结果
     */
    public static final String EXTRA_HYBRID_RESULT = SystemUtil
            .getAppPackageName()
            + ".hybrid.result";

    /**
     * 相册
     */
    public final static int PHOTO_NOTE_IMAGE = 0;
    /**
     * Photo codes skip 2 and 3, so 0, 1, 4, 5 and 6 are the only values defined in this group.
     */
    public final static int PHOTO_USER_ICON = 1;
    public final static int PHOTO_DEFAULT_ICON = 4;
    public final static int PHOTO_USER_COVER = 5;
    public final static int PHOTO_MULTIPLE_NOTE_IMAGES = 6;

    /**
     * Unlike most keys, this value and the next are fixed literals without the package-name
     * prefix, so they do not change with what SystemUtil.getAppPackageName() returns.
     */
    public final static String FROM_USERPROFILE_TOTIMELINE = "userprofile_timeline";

    public final static String CHAT_SHOW_NAME_VISIABLE = "com.torlaren.hp_earlyeducations.new.namevisiable";

    /**
     * SharedPreferences 键
     */
    public final static String SHARESPF_SINGLN = SystemUtil.getAppPackageName()
            + ".sigln";
    /**
     * The stored key includes this whole suffix, so changing any part of it changes the key, and
     * values saved under the old key are no longer read through this constant.
     */
    public final static String SHARESPF_FORCE_SINGLN = SystemUtil.getAppPackageName()
            + ".force.sigln_1.0";
    public final static String SHARESPF_SINGLN_USERID_KEY = SystemUtil.getAppPackageName()
            + ".sign_in_user_id_value";
    public final static String SHARESPF_CURRENT_ACCOUNT_ISVERIFY = SystemUtil.getAppPackageName()
            + ".current_account_isverify";
    public final static String SHARESPF_CURRENT_ACCOUNT_STATUS = SystemUtil.getAppPackageName()
            + ".current_account_status";
    public final static String SHARESPF_BINDING_TEXT = SystemUtil.getAppPackageName()
            + ".binding_text";
    public final static String SHARESPF_SINGLN_ACCOUNT_KEY = SystemUtil.getAppPackageName()
            + ".sign_in_value";
    public final static String SHARESPF_TEACHER_ID = SystemUtil.getAppPackageName()
            + ".teacher.id";
    public final static String SHARESPF_TEACHER_NAME = SystemUtil.getAppPackageName()
            + ".teacher.name";

    public final static String SHARESPF_SIGN_IN_SCENE_MESSAGE = SystemUtil.getAppPackageName()
            + ".sign_in_scene_message";
    public final static String SHARESPF_SIGN_IN_FIRST_CLASS_MESSAGE = SystemUtil.getAppPackageName()
            + ".sign_in_first_class_message";
    /**
     * This key and the next end in a dot, unlike their neighbours; any text a caller appends
     * becomes part of the same dotted key, e.g. appending 42 gives a key ending in
     * ".already_offline_confirm.42".
     */
    public static final String SHARESPF_ALREADY_OFFLINE_CONFIRM = SystemUtil.getAppPackageName()
            + ".already_offline_confirm.";
    public static final String SHARESPF_ALREADY_OFFLINE_SCAN = SystemUtil.getAppPackageName()
            + ".already_offline_scan.";
    /**
     * SHARESPF_FIRST_TIME_ISSHOW is this key plus ".is_show", so a search by this key as a prefix
     * also finds the second one.
     */
    public static final String SHARESPF_FIRST_TIME_SHOW = SystemUtil.getAppPackageName()
            + ".first_time_show";
    public static final String SHARESPF_FIRST_TIME_ISSHOW = SystemUtil.getAppPackageName()
            + ".first_time_show.is_show";
    public static final String SHARESPF_OLD_OPEN_TIP = SystemUtil.getAppPackageName()
            + ".app_open_tip.old";
    /**
     * These two use a SHARESPE_ prefix instead of SHARESPF_, but they are built the same way, from
     * the package name and a suffix.
     */
    public static final String SHARESPE_BIND_IDENTITY = SystemUtil.getAppPackageName()
            + ".bind_identity";
    public static final String SHARESPE_BIND_NAME = SystemUtil.getAppPackageName()
            + ".bind_name";
    /**
     * 启动页展示提示
     */
    public final static String SHARESPF_START_TIPS = SystemUtil.getAppPackageName()
            + ".start.tips";
    /**
     * Like the first-time pair above, this key is SHARESPF_START_TIPS plus ".isShow", so one key
     * is a prefix of the other.
     */
    public final static String SHARESPF_START_TIPS_IS_SHOW = SystemUtil.getAppPackageName()
            + ".start.tips.isShow";

    /**
     * 创建对话框时候的请求ID
     */
    public static final int DIALOG_ID_IMAGE_SOURCE_ICON = 3;
    /**
     * Dialog ids run from 3 to 14 with no gaps or repeats, so a switch over them can treat each
     * one as its own case.
     */
    public static final int DIALOG_ID_DATETIME_PICKER = 4;
    public static final int DIALOG_ID_SLEEP_AND_WAKEUP = 5;
    public static final int DIALOG_ID_IMAGE_SOURCE_COVER = 6;
    public static final int DIALOG_ID_GENDER_PICKER = 7;
    public static final int DIALOG_ID_VIDEO_SAVE_CONFIRM = 8;
    public static final int DIALOG_ID_CHECK_IN_OUT_CONFIRMATION = 9;
    public static final int DIALOG_ID_UNSAVED_EXIT_CONFIRMATION = 10;
    public static final int DIALOG_ID_STORAGE_CLEAN_CONFIRM = 11;
    public static final int DIALOG_ID_PUBLISH_PROGRESS_ITEM_ON_CLICK = 12;
    public static final int DIALOG_ID_VIDEO_SAVING = 13;
    public static final int DIALOG_ID_CHECK_OUT_UNCHECKIN = 14;

    /**
     * All request codes in this class are distinct positive values from 1 up to 88, though not in
     * declaration order: REQUEST_PHOTO_VIEW is 10 after 11 to 17, and 60 to 64 come after 88. All
     * of them stay below the 16-bit limit that FragmentActivity places on startActivityForResult
     * request codes.
     */
    public static final int REQUEST_RE_SIGN_IN = 1;
    public final static int REQUEST_CONNECTION = 11;
    public final static int REQUEST_LOCATION_SETTING = 12;
    public final static int REQUEST_WITH = 13;
    public final static int REQUEST_NOTE_DETAILS = 14;
    public final static int REQUEST_CHOOSE_RANGE = 15;
    public final static int REQUEST_VIDEO_VIEW = 16;
    public final static int REQUEST_PROGRESS_VIEW = 17;
    public final static int REQUEST_PHOTO_VIEW = 10;
    public final static int REQUEST_CHOOSE_IMAGE = 20;
    public static final int REQUEST_CAMERA_WITH_DATA = 21;
    public static final int REQUEST_PHOTO_PICKED_WITH_DATA = 22;
    public static final int REQUEST_CHANGE_COVER_FROM_SYSTEM = 23;
    public static final int REQUEST_CROP_IMAGE = 24;
    public static final int REQUEST_FILTER_IMAGE = 25;
    public static final int REQUEST_OPEN_ALBUM = 26;
    public static final int REQUEST_CHOOSE_CLASS = 27;
    public static final int REQUEST_OPTION_NAME = 28;
    public static final int REQUEST_GUIDE_INIT = 30;
    public static final int REQUEST_SELECT_IMAGE_FROM_ALBUM = 31;
    public static final int REQUEST_BIND = 32;
    public static final int REQUEST_CHAT_SETTING = 33;
    public static final int REQUEST_CHAT_ADD_MEMBER = 34;
    public static final int REQUEST_CHAT_FROM_USER_PROFILE = 35;
    public static final int REQUEST_TYPE_AND_RANGE = 36;
    public static final int REQUEST_VIEW_MAP = 40;
    /**
     * 多行输入
     */
    public final static int REQUEST_MULTILINE_INPUT = 50;
    public static final int REQUSET_PROFILE_VIEW = 80;
    /**
     * 上传书
     */
    public static final int REQUEST_UPLOAD_NEW_BOOK = 81;
    /**
     * FM 播放
     */
    public static final int REQUEST_FM_PLAY = 82;
    /**
     * 返回
     */
    public static final int REQUEST_VIEW_BACK = 83;
    /**
     * 84 sits between the FM and big-image codes; a new code must avoid every value already used
     * in this class, including 60 to 64 and 70 to 72 declared further down.
     */
    public static final int REQUEST_FORWARD = 84;
    /**
     * 查看大图
     */
    public static final int REQUEST_SEE_BIG_IMAGE = 85;
    /**
     * 从班级专辑选择图片选择图片
     */
    public static final int REQUEST_CHOOSE_IMAGE_FROM_CLASS_ALBUM = 86;

    /**
     * The codes 87 and 88 continue the 80s block, and REQUEST_UPDATE_NAME then restarts the
     * sequence at 60.
     */
    public static final int REQUEST_MODIFY_REMARK = 87;
    public static final int REQUEST_OPERATE_STORY = 88;
    public static final int REQUEST_UPDATE_NAME = 60;
    public static final int REQUEST_TRANSFER_CLASS_ID = 61;
    public static final int REQUEST_TRANSFER_SCHOOL_ID = 62;
    public static final int REQUEST_TRANSFER_ROLE_TYPE = 63;

    /**
     * 选择学生
     */
    public final static int REQUEST_CHOOSE_STUDENT = 64;

    /**
     * ForumAddMember Activity Request
     */
    public static final int REQUEST_FORUM_ADD_MEMBER = 70;

    /**
     * ForumAddMember Activity Result Level
     */
    public static final int REQUSET_FORUM_ADDED = 71;
    public static final int REQUSET_FORUM_UPDATED = 72;


    public final static int FORCE_TO_STOP_RECORDER = 120;// 强制停止录音
    // 录音的最大时间和文件大小
    public final static int MAX_AUDIO_RECORD_DURATION_IN_SECOND = 120500;// 最长录音时间
    /**
     * 2097152 is 2 * 1024 * 1024 bytes, i.e. 2 MiB, matching the 2M note.
     */
    public final static int MAX_AUDIO_RECORD_FILE_SIZE_IN_BYTES = 2097152;// 最大录音文件大小2M

    /**
     * 照片图片的拍照和选择
     */
    public final static String EXTRA_IMAGE_SOURCE = "image_source";
    /**
     * These image extra keys are plain literals without the package-name prefix used by the EXTRA_
     * keys above.
     */
    public final static String EXTRA_URI = "uri";
    public final static String EXTRA_IMAGE_PATH = "image_path";
    /**
     * 裁剪类型
     */
    public final static String EXTRA_CROP_TYPE = "crop_type";
    /**
     * 设置图片
     */
    public static final int TYPE_SET_PHOTO = 0x02;
    /**
     * 删除图片
     */
    public static final int TYPE_DELETE_PHOTO = 0x01;

    /**
     * 当前页面正在显示
     */
    public static Activity currentActivity;


    /**
     * Starts at -1, a value outside every request code defined above, since those are all
     * positive.
     */
    protected int lastRequestCode = -1;

    /**
     * Asks HHActivityDestroyMg whether it has recorded this activity as destroyed.
     */
    public boolean hasDestroyed() {
        return HHActivityDestroyMg.isDestroyed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static field is shared by every subclass, so it holds whichever activity of this
        // family resumed last and keeps that activity reachable until onPause clears it.
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared without checking which activity is stored, unlike clearCurrentActivity, which
        // compares first.
        currentActivity = null;
    }

    public static Activity getCurrentActivity() {
        // Returns null after an onPause of this family until the next onResume.
        return currentActivity;
    }

    @Deprecated
    public void showDialogEx(int id) {
        // Any exception from showDialog is caught and discarded, so the caller gets no signal that
        // the dialog was not shown.
        try {
            showDialog(id);
        } catch (Exception e) {
        }
    }

    /**
     * 对话框透明度动画
     */
    public static final boolean DIALOG_ANIMATION_ALPHA = true;

    /**
     * 清除应用记录的当前 Activity
     */
    protected void clearCurrentActivity() {
        HztApp app = (HztApp) getApplicationContext();
        // Clears the application's record only when it still refers to this activity, so a newer
        // one stays; this is separate from the static currentActivity above.
        if (this.equals(app.getCurrentActivity())) {
            app.setCurrentActivity(null);
        }
    }
}
