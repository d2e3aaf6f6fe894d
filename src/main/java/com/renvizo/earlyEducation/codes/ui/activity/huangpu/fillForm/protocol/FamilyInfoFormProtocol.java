/*
 * Builds the request objects for the family-form flow, each an anonymous protocol that supplies a
 * URL, the request parameters and the response parsing. The street list response is also cached
 * per account through FamilyFormInfoUtils. Both register calls encrypt guardian mobiles in place
 * on the caller's objects, serialize them, and then decrypt them back. Loading registered info
 * decrypts the parsed bean and its guardian mobiles before handing it over as the result.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaConfig;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyRemarkBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyFormBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardianBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ParentsBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils.FamilyFormInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FamilyInfoFormProtocol {

	/**
	 * The result is the parsed list of AreaBean. It is also wrapped in an AreaConfig and saved for
	 * the current account, and nothing is saved when no account is signed in.
	 */
	public static JSONProtocol getStreetListProtocol() {
		return new BaseJSONGetProtocol() {
			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				result = parseList(jo, AreaBean.class);
				AreaConfig config = new AreaConfig();
				config.areas = (List<AreaBean>) result;
				FamilyFormInfoUtils.saveAreaConfig(config);
			}

			@Override
			protected String getUrl() {
				return "s/area/street/list";
			}
		};
	}
	
	/**
	 * Sends baby info, remark, guardians and parents in one POST; the response body is ignored.
	 */
	public static JSONProtocol sceneRegisterProtocol(final BabyInfoBean babyInfo,
												   final ParentsBean parents,
												   final ArrayList<GuardianBean> guardians,
												   final BabyRemarkBean babyRemark) {
		return new BaseJSONPostProtocol() {

			@Override
			protected void handleJson(JSONObject jo) throws Exception {
			}

			@Override
			protected void fillParams(Map<String, Object> params) {
				// Map.putAll overwrites existing keys, so parents (added last) win any key clash
				// with the baby info or remark parameters.
				params.putAll(buildParams(babyInfo));
				params.putAll(buildParams(babyRemark));

				// The mobile field is encrypted in place so putCollection serializes the encrypted
				// value. The call must stay between the encrypt and decrypt loops.
				if(guardians != null){
					for(GuardianBean guardian : guardians){
						guardian.mobile = encryptParam(guardian.mobile);
					}
				}
				putCollection(params, "guardians", guardians);
				if(guardians != null){
					for(GuardianBean guardian : guardians){
						try {
							// When decryption fails, the stack trace is printed and that guardian
							// keeps the encrypted mobile.
							guardian.mobile = decryptParam(guardian.mobile);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				params.putAll(buildParams(parents));
			}

			@Override
			protected String getUrl() {
				return "s/account/scene2/register";
			}
		};
	}

	/**
	 * 	信息录入
	 */
	public static JSONProtocol fillInfoProtocol(final BabyInfoBean babyInfo,
			final ParentsBean parents,
			final ArrayList<GuardianBean> guardians,
			final BabyRemarkBean babyRemark,
			final String homePage, final String kidPage) {
		// Same parameter assembly as scene registration plus the two page values, and the result
		// is the response's "message" string ("" when absent).
		return new BaseJSONPostProtocol() {

			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				result = jo.optString("message");
			}

			@Override
			protected void fillParams(Map<String, Object> params) {
				params.putAll(buildParams(babyInfo));
				params.putAll(buildParams(babyRemark));
				if(guardians != null){
					for(GuardianBean guardian : guardians){
						guardian.mobile = encryptParam(guardian.mobile);
					}
				}
				putCollection(params, "guardians", guardians);
				
				params.put("homePage", homePage);
				params.put("kidPage", kidPage);
				
				// Runs after putCollection and the page params, restoring the plain mobile values on
				// the caller's guardian objects.
				if(guardians != null){
					for(GuardianBean guardian : guardians){
						try {
							guardian.mobile = decryptParam(guardian.mobile);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				params.putAll(buildParams(parents));
			}

			@Override
			protected String getUrl() {
				return "s/account/info/fill";
			}
		};
	}
	
	/**
	 * 	修改信息
	 */
	public static JSONProtocol modifyInfoProtocol(final BabyInfoBean babyInfo, final String homePage, final String kidPage) {
		return new BaseJSONPostProtocol() {

			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				result = jo.optString("message");
			}

			@Override
			protected void fillParams(Map<String, Object> params) {
				// Sends only the page values and the household-registration location. babyInfo
				// must be non-null, and of its fields only hujiAddress is encrypted.
				putObjectString(params, "homePage", homePage);
				putObjectString(params, "kidPage", kidPage);
				
				putObjectString(params, "hujiAreaCode", babyInfo.hujiAreaCode);
				putObjectString(params, "hujiStreetId", babyInfo.hujiStreetId);
				putObjectString(params, "hujiCommitteeId", babyInfo.hujiCommitteeId);
				
				putObjectString(params, "hujiAddress", encryptParam(babyInfo.hujiAddress));
			}

			@Override
			protected String getUrl() {
				return "s/account/info/modify";
			}
		};
	}
	
	
	public static JSONProtocol getRegisterInfoProtocol(){
		return new BaseJSONGetProtocol() {
			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				// The whole response object is mapped onto FamilyFormBean by fastjson before any
				// decryption happens.
				FamilyFormBean formBean = JSON.parseObject(jo.toString(), FamilyFormBean.class);
				// Bean fields are decrypted after parsing. Guardian mobiles are decrypted
				// separately, and a failure there throws out of handleJson.
				decryptFields(formBean);
				if(formBean.guardians != null){
					for(GuardianBean guardian : formBean.guardians){
						guardian.mobile = decryptParam(guardian.mobile);
					}
				}
				result = formBean;
			}
			
			@Override
			protected String getUrl() {
				return "s/account/register/info";
			}
		};
	}
	
	/**
	 * 	扫描
	 */
	public static JSONProtocol sceneScanProtocol(final String schoolId, final int dayType, final String id){
		// The result is the response's "name" value; org.json's get throws when the key is absent.
		return new SimpleJSONProtocol(Method.GET, "s/school/scene2/register/scan") {

			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				result = jo.get("name");
			}

			@Override
			protected void fillParams(Map<String, Object> params) {
				putObjectString(params, "schoolId", schoolId);
				// Zero or negative dayType leaves the parameter out of the request entirely.
				if(dayType > 0){
					putParam(params, "dayType", dayType);
				}
				putString2(params, "id", id);
			}
		};
	}
	
	public static JSONProtocol checkOpenProtocol(final String type){
		return new BaseJSONPostProtocol() {

			@Override
			protected void handleJson(JSONObject jo) throws Exception {
				// The result is an Integer, 0 when "isOpen" is missing or not numeric.
				result = jo.optInt("isOpen", 0);
			}

			@Override
			protected void fillParams(Map<String, Object> params) {
				super.fillParams(params);
				params.put("type", type);
			}
			
			@Override
			protected String getUrl() {
				return "register/check/open";
			}
		};
	}
}
