/*
 * Loads error-message rules from two bundled JSON assets into a private SharedPreferences file,
 * then looks up the rule to show for a given status and sub-error pair. initInitializer starts the
 * boot AsyncTask unless the stored version number already equals 13. boot parses both assets into
 * one map, keyed "status__sub". saveRules then replaces the whole preferences file with that map
 * plus the version, in one pass. getErrorMsg tries the exact key, then the placeholder key 999__1,
 * and finally builds an unknown-error rule, which it caches under 999__1. The static preference
 * accessors and getErrorMsg are synchronized on the class.
 */
package com.renvizo.earlyEducation.modules.Task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.config.ConfigInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kt.api.tools.utils.IOUtils;

/**
 * 当服务器返回错误时，自动显示默认错误提示
 * 开发者可以显示指定错误的显示内容：在设计网络请求回调时需要实现：
 * ［1．重写 onFailed 或者］　2.调用errorHandle的相关方法（__showDefaultPopWindow）
 */

public class TaskErrorCodeManager {

    /**
     * 错误的显示类型
     */
    public enum TaskErrorEnum {
        /**
         * PLACEHOLDER carries 999, the same status that getErrorMsg uses for its fallback key
         * 999__1.
         */
        PLACEHOLDER(999), // 占位
        /**
         * NONE makes __showDefaultPopWindow show nothing. The tags 0, 1 and 2 equal the "type"
         * numbers that doInBackground maps to these constants, but that mapping is written out and
         * never reads the tags.
         */
        NONE(Integer.MIN_VALUE), BottomToast(0), CenterToast(1), DIALOG(2);

        private int tag;

        TaskErrorEnum(int msg) {
            tag = msg;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getTag() {
            return tag;
        }
    }

    public TaskErrorCodeManager() {
    }

    /**
     * Holds one display rule, stored in preferences as a JSON string. The public no-argument
     * constructor, fields and setters let fastjson rebuild it in getErrorMsg.
     */
    public static class TaskErrorPopRule {
        public TaskErrorPopRule() {

        }

        /**
         * 错误提示语
         */
        public String msg;
        public String en_msg;

        /**
         * 错误显示的类型
         */
        public TaskErrorEnum rule;
        /**
         * Integer.MIN_VALUE means no emoji was given. __showDefaultPopWindow clamps any value
         * below -3 to -3, which shows a random emoji.
         */
        public int emojiId = Integer.MIN_VALUE;

        public TaskErrorPopRule(String msg, String en_msg, TaskErrorEnum rule, int id_emoji) {
            this.msg = msg;
            this.en_msg = en_msg;
            this.rule = rule;
            this.emojiId = id_emoji;
        }

        /**
         * Picks the language at call time, so the same stored rule yields Chinese or English text
         * depending on ConfigInfo.isChinese().
         */
        public String getMsg() {
            if(ConfigInfo.isChinese()){
                return msg;
            }else{
                return en_msg;
            }
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public TaskErrorEnum getRule() {
            return rule;
        }

        public int getEmojiId() {
            return emojiId;
        }

        public void setEmojiId(int emojiId) {
            this.emojiId = emojiId;
        }

        public void setRule(TaskErrorEnum rule) {
            this.rule = rule;
        }

        public String getEn_msg() {
            return en_msg;
        }

        public void setEn_msg(String en_msg) {
            this.en_msg = en_msg;
        }
    }

    /**
     * Edits the same cached preferences instance that the lookups read.
     */
    private synchronized static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * 错误服务端本地preferencs 名称
     */
    private static SharedPreferences errPreference;
    /**
     * boot reads this asset first and localErrorUrl second. Both go into one map, so an entry in
     * cerror.json replaces one with the same key from clientErrorCode.json.
     */
    private static final String serverErrorUrl = "errorcode/clientErrorCode.json";
    private static final String localErrorUrl = "errorcode/cerror.json";
    private static final String error_msg_file = "taskerror.preferences";
    /**
     * Key of the version int, kept in the same file as the rules. Because saveRules clears the
     * file, the version is rewritten with every save.
     */
    private static final String ErrorCodeVersion = "com.torlaren.hp_earlyeducations_error_code_ver";
    /**
     * ruleInt and ruleStr give the same key shape: status 401 with sub-error 1100 becomes
     * "401__1100", whether formatted from ints here or from the JSON key strings in
     * doInBackground.
     */
    private final static String ruleInt = "%d__%d";
    private final static String ruleStr = "%s__%s";

    /**
     * Created lazily from the application context. Because the method is synchronized, concurrent
     * first calls create only one instance.
     */
    private synchronized static SharedPreferences getSharedPreferences() {
        if (errPreference == null) {
            errPreference = HztApp.context.getSharedPreferences(error_msg_file, Context.MODE_PRIVATE);
        }
        return errPreference;
    }

    /**
     * Returns -1 when no version was ever saved, so the first run always loads the assets.
     */
    private synchronized static int getErrorMsgCode() {
        return getSharedPreferences().getInt(ErrorCodeVersion, -1);
    }

    /**
     * 从服务器错误码文件中，读取错误码规则和相应提示语
     *
     * @param status    错误状态
     * @param sub_error 子错误状态
     */
    synchronized public static TaskErrorPopRule getErrorMsg(int status, int sub_error) {
        // For example, status 401 and sub-error 1101 look up "401__1101".
        String retrieval = String.format(ruleInt, status, sub_error);
        String mEroorbody;
        TaskErrorPopRule temp = null;
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            mEroorbody = sp.getString(retrieval, null);
            if (mEroorbody != null) {
                temp = JSON.parseObject(mEroorbody, TaskErrorPopRule.class);
            }
            if (temp != null) {
                return temp;
            }
        }

        // 占位错误
        retrieval = String.format(ruleInt, 999, 1);
        // Second attempt, using the placeholder key 999__1 formatted just above.
        if (sp != null) {
            mEroorbody = sp.getString(retrieval, null);
            if (mEroorbody != null) {
                temp = JSON.parseObject(mEroorbody, TaskErrorPopRule.class);
            }
            if (temp != null) {
                return temp;
            }
        }
        // 未知错误
        temp = new TaskErrorPopRule(HztApp.context.getResources().getString(R.string.unknow_error),
                HztApp.context.getResources().getString(R.string.unknow_error), TaskErrorEnum.BottomToast, -1);
        // retrieval still holds 999__1, so the unknown-error rule is cached under the placeholder
        // key, and the next miss returns it from preferences at the second step. Its emoji id -1
        // makes the popup prepend a random mixed emoji.
        getSharedPreferencesEditor().putString(retrieval, JSON.toJSONString(temp)).commit();
        return temp;
    }


    /**
     * Returns default_value when the object or key is null or the key is absent; otherwise it
     * returns whatever value is stored, as is.
     */
    private static Object getObjectByJsonObject(JSONObject context, String key, Object default_value) throws JSONException {
        if (context == null || key == null) {
            return default_value;
        }
        if (context.containsKey(key)) {
            return context.get(key);
        } else {
            return default_value;
        }
    }

    /**
     * The asset load runs on an AsyncTask background thread. Lookups made before its commit see
     * only what is already stored, or fall back to the unknown-error rule.
     */
    static public void initInitializer(final Context appContext) {
        /**
         * 第一次检测到新的错误码格式的时候，从本地取出默认值
         * 一下默认情况无需更新
         **/
        if (getErrorMsgCode() == 13) {
            return;
        }
        AsyncTask<Object, Object, Object> asyncTask = new boot();
        asyncTask.execute();
    }

    private static class boot extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(Object... params) {
            InputStream inputStream = null;
            // Every rule from both files is collected here before anything is written, so
            // preferences are not touched while parsing.
            HashMap<String, TaskErrorPopRule> br = new HashMap<>();
            try {
                String localName[] = new String[]{serverErrorUrl, localErrorUrl};
                JSONObject json_context;
                for (int i = 0; i < localName.length; i++) {
                    inputStream = HztApp.context.getAssets().open(localName[i]);
                    // The stream is closed and nulled right after reading, so the finally block
                    // closes only a stream left open by an exception.
                    json_context = JSONObject.parseObject(IOUtils.toText(inputStream));
                    inputStream.close();
                    inputStream = null;
                    // Expected layout: top-level keys are statuses, each mapping sub-error keys to
                    // objects with msg, en_msg, type and emoji.
                    for (Object key_str : json_context.keySet()) {
                        String str_number = key_str.toString();
                        JSONObject temp_str = json_context.getJSONObject(str_number);
                        for (Object key_sub_str : temp_str.keySet()) {
                            TaskErrorEnum errorRule = TaskErrorEnum.BottomToast;
                            String sub_errorNumber = key_sub_str.toString(); // 这个是sub-error
                            JSONObject sub_temp_str = temp_str.getJSONObject(sub_errorNumber);
                            String cn = sub_temp_str.getString("msg");
                            String en = sub_temp_str.getString("en_msg");
                            // A missing msg or en_msg is stored as an empty string rather than
                            // null.
                            cn = cn == null?"":cn;
                            en = en == null?"":en;

                            // getIntValue yields 0 when "type" is absent, so missing or
                            // unrecognised types stay BottomToast. Only 1 maps to CenterToast and
                            // only 2 maps to DIALOG.
                            Integer id_type = sub_temp_str.getIntValue("type");
                            if (id_type == 1) {
                                errorRule = TaskErrorEnum.CenterToast;
                            } else if (id_type == 2) {
                                errorRule = TaskErrorEnum.DIALOG;
                            }
                            // Rules without an "emoji" key get Integer.MIN_VALUE.
                            int id_emoji = (Integer) getObjectByJsonObject(sub_temp_str, "emoji", Integer.MIN_VALUE);
                            TaskErrorPopRule rule = new TaskErrorPopRule(cn, en, errorRule, id_emoji);
                            String r = String.format(ruleStr, str_number, sub_errorNumber);
                            br.put(r, rule);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                saveRules(br);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Writes nothing when br is empty, which leaves the version unset so the next
         * initInitializer tries again. Otherwise it first clears the file, removing stale keys
         * including a cached 999__1 fallback.
         */
        protected void saveRules(HashMap<String, TaskErrorPopRule> br) {
            SharedPreferences shared;
            SharedPreferences.Editor editor;
            shared = HztApp.context.getSharedPreferences(error_msg_file, Context.MODE_PRIVATE);
            if (shared != null && !br.isEmpty()) {
                editor = shared.edit();
                editor.clear().commit();
                for (Map.Entry<String, TaskErrorPopRule> temp : br.entrySet()) {
                    String key = temp.getKey();
                    String val = JSON.toJSONString(temp.getValue());
                    editor.putString(key, val);
                }
                // The version is committed together with the rules, so a version of 13 implies the
                // rule set was written.
                editor.putInt(ErrorCodeVersion, 13);
                editor.commit();
            }
        }
    }
}
