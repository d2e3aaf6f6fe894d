/*
 * Builds the one-off request objects for sign-in, sign-out, registration, password and mobile
 * changes, identity binding and a few server checks. Each static method returns a fresh anonymous
 * protocol that names its endpoint path and fills its parameters from the captured arguments.
 * Where needed, it also turns the response JSON into a bean stored in the inherited result field.
 * Only sign-in writes local state: it records the file server data, then goes through saveSignIn
 * to update or insert the profile, replace the signed-in account and fill shared preferences.
 * Several methods pass passwords and identification numbers through encryptParam, and encrypted
 * response fields go through decryptParam before use.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONNoParamProtocol;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.AppOpenTipBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.BindCheckBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.OpenCenterBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.ProfileClassesInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.login.mode.SignInBean;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.CenterConfig;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.codes.ui.bases.DefineBaseActivity;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Account;
import com.renvizo.earlyEducation.database.entity.Profile;

import java.util.Map;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.EncryptionUtil;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

import org.json.JSONObject;

/**
 * Holds only static factories and one private helper, with no state of its own.
 */
public class LoginProtocol {

    /**
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     * @return 登录信息
     */
    public static JSONProtocol signIn(final String account, final String password, final String device) {
        // A new anonymous instance per call, so account, password and device are captured
        // separately for each request.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "signin";
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
                //保存服务器 配置信息
                HztApp.setFileServerData(object.optString("fileServer", ""));
                //保存用户账号信息
                SignInBean bean = JSON.parseObject(object.toString(),SignInBean.class);

                // Must run before saveSignIn, so that the Profile and Account built from the bean
                // store the decrypted number. Moving it below would save the encrypted form.
                bean.mobile = decryptParam(bean.mobile);
                // Passes the account and password the user typed, not the server's accountNo;
                // saveSignIn stores the password under that typed account.
                saveSignIn(bean, account, password);

                // The center config is read from the same response object. It is stored only when
                // totalCourse or isVideo is present, keyed by user id in the center config table.
                // Otherwise any earlier entry for that user is left as it was.
                if( object.has("totalCourse") || object.has("isVideo")) {
                    CenterConfig configVo = JSON.parseObject(object.toString(),CenterConfig.class);
                    SpfUtil.putObject(HztApp.context, "spf_table_center_config", bean.userId, configVo);

                }
                // When the check finds no classes nothing is written, so an entry saved at an
                // earlier sign-in of the same user stays in place.
                if (!CheckUtils.isCollectionEmpty(bean.classes)) {
                    SpfUtil.putObject(HztApp.context, "spf_table_profile_classes_info"
                            , bean.userId, new ProfileClassesInfoBean(bean.userId, bean.classes));
                }
                // Assigned last, so if parsing, decryption or any save above throws, the exception
                // leaves handleJson and result is never set.
                result = bean;
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                // This override does not call super.fillParams, so only these three keys are put:
                // the account as typed, the password encrypted and the device through
                // putObjectString.
                params.put("account", account);
                params.put("password", encryptParam(password));
                putObjectString(params, "device", device);

            }
        };
    }

    /**
     * Saves a successful sign-in in three places: the profile table, the account table and the
     * sign-in shared preferences. A null bean writes nothing at all.
     */
    private static void saveSignIn(final SignInBean bean, final String account, final String password) {
        if (bean == null) return;
        Profile profile = bean.toProfile();
        // Update or insert by user id. An existing row gets nine refreshed fields and keeps
        // everything not copied below; with no existing row, the new profile is inserted whole.
        Profile old = ProfileDao.findByUserId(profile.userId);
        if (old != null) {
            old.name = profile.name;
            old.accountNo = profile.accountNo;
            old.gender = profile.gender;
            old.photo = profile.photo;
            old.schoolId = profile.schoolId;
            old.schoolName = profile.schoolName;
            old.mobile = profile.mobile;
            old.classId = profile.classId;
            old.className = profile.className;
            ProfileDao.updateProfile(old);
        } else {
            ProfileDao.saveProfile(profile);
        }

        // The account is always saved with status 1. logoutAll runs before saveAccount, so
        // whatever it does to stored accounts happens before this one is saved.
        Account acc = bean.toAccount();
        acc.status = 1;
        AccountDao.logoutAll();
        AccountDao.saveAccount(acc);

        //保存当前账号
        SpfUtil spfUtil = new SpfUtil(HztApp.context, DefineBaseActivity.SHARESPF_SINGLN);
        // Every key below goes into the one preferences file named by
        // DefineBaseActivity.SHARESPF_SINGLN. The user id and the typed account mark the current
        // login.
        spfUtil.putString(BaseActivity.SHARESPF_SINGLN_USERID_KEY, acc.userId);
        spfUtil.putString(BaseActivity.SHARESPF_SINGLN_ACCOUNT_KEY, account);
        // The key is the account name itself, so account abc gives key abc. Each account keeps its
        // own EncryptionUtil-encrypted password, and signing in as another account does not
        // overwrite it.
        spfUtil.putString(account, EncryptionUtil.encrypt( password));
        // The verification flag, status and bind text are kept only here, because neither
        // toAccount nor toProfile copies them.
        spfUtil.putInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_ISVERIFY, bean.isVerify);
        spfUtil.putInt(BaseActivity.SHARESPF_CURRENT_ACCOUNT_STATUS, bean.status);
        spfUtil.putString(BaseActivity.SHARESPF_BINDING_TEXT, bean.bindText);

        //保存老师名字ID
        spfUtil.saveString(BaseActivity.SHARESPF_TEACHER_ID, bean.teacherId);
        spfUtil.saveString(BaseActivity.SHARESPF_TEACHER_NAME, bean.teacherName);
        spfUtil.putString(BaseActivity.SHARESPF_SIGN_IN_SCENE_MESSAGE, bean.sceneMessage);
        spfUtil.saveString(BaseActivity.SHARESPF_SIGN_IN_FIRST_CLASS_MESSAGE, bean.firstClassText);

    }

    /**
     * 注销
     */
    public static JSONProtocol signOut() {
        // Adds no parameters of its own. Account.logout runs inside handleJson, after a response
        // is handed over, not when the request object is built.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/signout";
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
                Account.logout();
            }
        };
    }

    /**
     * 注册申请的手机账号
     *
     * @param mobile      手机号码
     * @param password    密码
     * @param verifyCode: 验证码
     * @return 注册结果
     */
    public static JSONProtocol registerAccount(final String mobile, final String password, final String verifyCode) {
        // The password is encrypted, while mobile and verification code go as given; the response
        // body is ignored.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "register/account";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                params.put("mobile", mobile);
                params.put("password", encryptParam(password));
                params.put("code", verifyCode);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }


    /**
     * 重置密码
     *
     * @param mobile      手机号码
     * @param password    密码
     * @param verifyCode: 验证码
     */
    public static JSONProtocol resetPassword(final String mobile, final String password, final String verifyCode) {
        // Uses the same three keys as registerAccount, but the encrypted password is added through
        // putObjectString instead of a direct put.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "mobile/password/reset";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                params.put("mobile", mobile);
                putObjectString(params, "password", encryptParam(password));
                params.put("code", verifyCode);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }


    /**
     * 修改密码
     *
     * @param oldPassword 现在的密码
     * @param newPassword 新密码
     *
     * @return 修改密码结果
     */
    public static JSONProtocol modifyPassword(final String oldPassword, final String newPassword) {
        // SimpleJSONProtocol takes the method and path in its constructor instead of a getUrl
        // override. No response handling is defined here, and the two passwords go out under the
        // keys oldPasswd and newPasswd.
        return new SimpleJSONProtocol(Method.POST, "s/me/modify/password") {

            @Override
            protected void fillParams(Map<String, Object> params) {
               putParam(params,"oldPasswd", oldPassword);
               putParam(params,"newPasswd", newPassword);
            }
        };
    }

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号码
     * @return 验证码
     */
    public static JSONProtocol sendMobileCode(final String mobile) {
        // Unlike sendVcode, this override puts only the mobile key and does not call
        // super.fillParams.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "mobile/code/send";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                params.put("mobile", mobile);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }


    /**
     * 发送验证码
     *
     * @param mobile 手机号码
     * @return 验证码
     */
    public static JSONProtocol sendVcode(final String mobile) {
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/me/vcode/send";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                // Runs first so the base entries are present; mobile is added after them and
                // replaces any base entry of the same name.
                super.fillParams(params);
                params.put("mobile", mobile);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }


    /**
     * 修改手机号，重新绑定
     */
    public static JSONProtocol rebindMobile(final String mobile, final String code) {
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/me/mobile/rebind";
            }

            @Override
            protected void fillParams(Map<String, Object> fillParams) {
                // Base parameters first, then mobile and the verification code.
                super.fillParams(fillParams);
                fillParams.put("mobile", mobile);
                fillParams.put("code", code);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {

            }
        };
    }

    /**
     * 申请注册账号时，发送验证码
     *
     * @param mobile 手机号码
     */
    public static JSONProtocol sendRegisterCode(final String mobile) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getUrl() {
                return "register/account/send/code";
            }

            @Override
            protected void fillParams(Map<String, Object> fillParams) {
                super.fillParams(fillParams);
                // The mobile number is added through putObjectString after the base parameters.
                putObjectString(fillParams, "mobile", mobile);
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {

            }
        };
    }

    /**
     * 校验姓名与身份证号的绑定
     * @param identificationId 身份证号
     */
    public static JSONProtocol checkIdentificationBind(final String name, final String identificationId) {
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/identification/bind/check";
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
                // Parses the response, then decrypts address in place, so result holds the
                // decrypted address; exists is taken unchanged from isExist.
                BindCheckBean bean = JSON.parseObject(object.toString(), BindCheckBean.class);
                bean.address = decryptParam(bean.address);
                result = bean;
            }

            @Override
            protected void fillParams(Map<String, Object> fillParams) {
                super.fillParams(fillParams);
                fillParams.put("name", name);
                // The name goes as typed and the identification number encrypted, the same as in
                // confirmIdentificationBind.
                fillParams.put("identificationId", encryptParam(identificationId));

            }
        };
    }

    /**
     * 确认身份证绑定
     * @param identificationId 身份证号
     */
    public static JSONProtocol confirmIdentificationBind(final String name, final String identificationId ,final int status) {
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/identification/bind/confirm";
            }

            @Override
            protected void fillParams(Map<String, Object> fillParams) {
                super.fillParams(fillParams);
                putObjectString(fillParams, "name", name);
                putObjectString(fillParams, "identificationId", encryptParam(identificationId));
                // The caller's int status goes out beside the encrypted id, after the base
                // parameters.
                putObjectString(fillParams, "status", status);

            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }

    /**
     * 提交账号重置审核
     */
    public static JSONProtocol submitResetAudit() {
        // Has no parameters or response handling beyond what the base class provides.
        return new BaseJSONPostProtocol() {

            @Override
            protected String getUrl() {
                return "s/account/reset/audit";
            }

            @Override
            protected void handleJson(JSONObject object) throws Exception {
            }
        };
    }


    public static JSONProtocol checkRegisterOpen() {
        // A GET with no parameters; the response is mapped to AppOpenTipBean, whose code isEnabled
        // and isDisabled test for 1 and 0.
        return new SimpleJSONNoParamProtocol(Method.GET, "mobile/register/open/check",AppOpenTipBean.class);
    }

    public static JSONProtocol getLaunchAlert() {
        // Same method and bean as checkRegisterOpen, but for the launch alert path.
        return new SimpleJSONNoParamProtocol(Method.GET, "app/launch/alert", AppOpenTipBean.class);
    }

    public static JSONProtocol getOpenCenter() {
        // Maps the center check response to OpenCenterBean, which carries only its status.
        return new SimpleJSONNoParamProtocol(Method.GET, "register/check/center", OpenCenterBean.class);
    }


}
