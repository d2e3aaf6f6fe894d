/*
 * Holds the father's and mother's answers on the family form as twelve strings. Each string is
 * bound to a JSON key of the same name and flagged for encryption as a network parameter. The
 * class is Serializable, and FamilyFormInfoUtils stores it per account. hasValidMobiles reads both
 * mobile fields without a null check, so call isAllFilled first.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;
import com.renvizo.earlyEducation.tool.net.HztNetworkParam;

import java.io.Serializable;

import kt.api.tools.utils.CheckUtils;

public class ParentsBean implements Serializable {
	
	@JSONField(name = "dadName")
	@HztNetworkParam(encrypt = true)
	public String dadName;
	
	@JSONField(name = "dadMobile")
	@HztNetworkParam(encrypt = true)
	public String dadMobile;
	
	@JSONField(name = "dadCompany")
	@HztNetworkParam(encrypt = true)
	public String dadCompany;
	
	@JSONField(name = "dadDuty")
	@HztNetworkParam(encrypt = true)
	public String dadDuty;
	
	@JSONField(name = "dadEducation")
	@HztNetworkParam(encrypt = true)
	public String dadEducation;
	
	// 假日
	@JSONField(name = "dadRestDay")
	@HztNetworkParam(encrypt = true)
	public String dadRestDay;
	
	@JSONField(name = "momName")
	@HztNetworkParam(encrypt = true)
	public String momName;
	
	@JSONField(name = "momMobile")
	@HztNetworkParam(encrypt = true)
	public String momMobile;
	
	@JSONField(name = "momCompany")
	@HztNetworkParam(encrypt = true)
	public String momCompany;
	
	@JSONField(name = "momDuty")
	@HztNetworkParam(encrypt = true)
	public String momDuty;
	
	@JSONField(name = "momEducation")
	@HztNetworkParam(encrypt = true)
	public String momEducation;
	
	// 假日
	@JSONField(name = "momRestDay")
	@HztNetworkParam(encrypt = true)
	public String momRestDay;
	/**
	 * 	检查是否全部输入
	 */
	public boolean isAllFilled(){
		// All twelve fields are required, rest days included; a single empty value per
		// CheckUtils.isEmpty makes the whole form incomplete.
		if(CheckUtils.isEmpty(dadName) || CheckUtils.isEmpty(momName) || CheckUtils.isEmpty(dadMobile) ||
				CheckUtils.isEmpty(momMobile) || CheckUtils.isEmpty(dadCompany) || CheckUtils.isEmpty(momCompany)
				|| CheckUtils.isEmpty(dadDuty) || CheckUtils.isEmpty(momDuty) || CheckUtils.isEmpty(dadEducation)
				|| CheckUtils.isEmpty(momEducation) || CheckUtils.isEmpty(dadRestDay) || CheckUtils.isEmpty(momRestDay)
				){
			return false;
		}
		return true;
	}
	
	/**
	 * 	电话输入格式是否合规
	 */
	public boolean hasValidMobiles(){
		// The number must be exactly eleven digits and start with 1; "13812345678" passes, while
		// "1381234567" (ten digits) and "+8613812345678" fail.
		if(!dadMobile.matches("^1\\d{10}$")){
			return false;
		}
		if(!momMobile.matches("^1\\d{10}$")){
			return false;
		}
		return true;
	}
	
}
