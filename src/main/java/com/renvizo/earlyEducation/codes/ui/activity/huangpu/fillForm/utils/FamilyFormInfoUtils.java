/*
 * Stores and reloads each part of the family form in shared preferences, keyed by a fixed name
 * plus the current account's userId. When no account is signed in, saves do nothing and loads
 * return null. Also turns string-array resources into numbered choice items and numbered codes
 * back into labels, and maps area, street and committee ids to names through AreaConfig.
 * restoreForms pushes every stored part into the FamilyInfoFormMod singleton.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.utils;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AlertItemBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.AreaConfig;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyInfoBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.BabyRemarkBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.CommitteeBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.FamilyInfoFormMod;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardianBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.GuardiansInfo;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.ParentsBean;
import com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode.StreetBean;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.entity.Account;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.utils.CheckUtils;
import kt.api.tools.utils.sharedpreferences.SpfUtil;

public class FamilyFormInfoUtils {
	
	/**
	 * Scoped by userId, so each signed-in account keeps its own copy under "area_config".
	 */
	public static void saveAreaConfig(AreaConfig areaConfig){
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return;
		}
		SpfUtil.putObject(HztApp.context, "area_config", account.userId, areaConfig);
	}
	
	public static AreaConfig loadAreaConfig(){
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return null;
		}
		// Returns null when there is no current account; otherwise it returns what
		// SpfUtil.getObject gives for this key and userId, with a new empty AreaConfig passed
		// along.
		return SpfUtil.getObject(HztApp.context, "area_config", account.userId, new AreaConfig());
	}
	
	public static void saveBabyInfo(BabyInfoBean babyInfo) {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return;
		}
		// Every form part uses the same pattern, and only the key name differs: "baby_info",
		// "parent_info", "guardians_list" or "remark_info".
		SpfUtil.putObject(HztApp.context, "baby_info", account.userId, babyInfo);
	}

	public static BabyInfoBean loadBabyInfo() {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return null;
		}
		return SpfUtil.getObject(HztApp.context, "baby_info", account.userId, new BabyInfoBean());
	}
	
	public static void saveParentInfo(ParentsBean parentInfo) {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return;
		}
		SpfUtil.putObject(HztApp.context, "parent_info", account.userId, parentInfo);
	}

	public static ParentsBean loadParentInfo() {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return null;
		}
		return SpfUtil.getObject(HztApp.context, "parent_info", account.userId, new ParentsBean());
	}
	
	public static void saveGuardiansInfo(GuardiansInfo guardians) {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return;
		}
		SpfUtil.putObject(HztApp.context, "guardians_list", account.userId, guardians);
	}

	public static GuardiansInfo loadGuardiansInfo() {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return null;
		}
		return SpfUtil.getObject(HztApp.context, "guardians_list", account.userId, new GuardiansInfo());
	}
	

	public static void saveRemarkInfo(BabyRemarkBean remark) {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return;
		}
		SpfUtil.putObject(HztApp.context, "remark_info", account.userId, remark);
	}

	public static BabyRemarkBean loadRemarkInfo() {
		Account account = AccountDao.getCurrentAccount();
		if(account == null){
			return null;
		}
		return SpfUtil.getObject(HztApp.context, "remark_info", account.userId, new BabyRemarkBean());
	}
	
	/**
	 * 1 gives the female label, 2 the male label, and any other value, 0 included, gives "".
	 */
	public static String getGenderText(int gender) {
		String result = "";
		switch (gender) {
		case 1:
			result = HztApp.context.getResources().getString(R.string.common_female);
			break;
		case 2:
			result = HztApp.context.getResources().getString(R.string.common_male);
			break;
		default:
			result = "";
			break;
		}
		return result;
	}
	
	/**
	 * Only codes 3 to 7 have labels; all other values, including 1 and 2, return "".
	 */
	public static String getRelationText(int guardianType) {
		String result = "";
		switch (guardianType) {
		case 3: // yeye
			result = HztApp.context.getResources().getString(R.string.kt_s_relation_type_yeye);
			break;
		case 4: // nainai
			result = HztApp.context.getResources().getString(R.string.kt_s_relation_type_nainai);
			break;
		case 5: // waigong
			result = HztApp.context.getResources().getString(R.string.kt_s_relation_type_waigong);
			break;
		case 6: // waipo
			result = HztApp.context.getResources().getString(R.string.kt_s_relation_type_waipo);
			break;
		case 7: // guardian
			result = HztApp.context.getResources().getString(R.string.kt_s_relation_type_guardian);
			break;
		default:
			result = "";
			break;
		}
		return result;
	}
	
	public static String getStringArrayItem(int res, int position){
		String[] items = HztApp.context.getResources().getStringArray(res);
		// Positions are 1-based: position 1 returns items[0], and 0, negatives or anything past
		// the array length return "".
		position--;
		if(position >= 0 && position < items.length){
			return items[position];
		}
		return "";
	}
	
	public static List<AlertItemBean> getAlertItems(int res){
		List<AlertItemBean> alertItems = new ArrayList<AlertItemBean>();
		String[] items = HztApp.context.getResources().getStringArray(res);
		for(int i=0; i<items.length; i++){
			// Values are 1-based index strings, so they match getStringArrayItem. For example, the
			// first item gets value "1", and getStringArrayItem(res, 1) returns its label.
			AlertItemBean item = new AlertItemBean(items[i], String.valueOf(i+1));
			alertItems.add(item);
		}
		return alertItems;
	}
	
	public static List<AlertItemBean> getIndexedAlertItems(int res, int startedIndex){
		List<AlertItemBean> alertItems = new ArrayList<AlertItemBean>();
		String[] items = HztApp.context.getResources().getStringArray(res);
		for(int i=0; i<items.length; i++){
			// The value is the index shifted by startedIndex; with startedIndex 0 the values run
			// "0", "1", …; with 1 the result equals getAlertItems.
			AlertItemBean item = new AlertItemBean(items[i], String.valueOf(i + startedIndex));
			alertItems.add(item);
		}
		return alertItems;
	}
	
	public static List<AlertItemBean> getSameValueAlertItems(int res){
		List<AlertItemBean> alertItems = new ArrayList<AlertItemBean>();
		String[] items = HztApp.context.getResources().getStringArray(res);
		for(int i=0; i<items.length; i++){
			// Label and value are the same string, for choices whose text is what gets stored.
			AlertItemBean item = new AlertItemBean(items[i], items[i]);
			alertItems.add(item);
		}
		return alertItems;
	}
	
	public static String getAreaName(AreaConfig areaConfig, String areaCode) {
		// areaConfig must be non-null. An unknown areaCode yields "".
		if (areaConfig.getArea(areaCode) != null) {
			return areaConfig.getArea(areaCode).areaName;
		}
		return "";
	}

	/**
	 * Walks area then street, and a miss at either level returns "" instead of throwing.
	 */
	public static String getStreetName(AreaConfig areaConfig, String areaCode, String streetId) {
		AreaBean area = areaConfig.getArea(areaCode);
		if (area == null) {
			return "";
		}
		StreetBean street = area.getStreet(streetId);
		if (street == null) {
			return "";
		}
		return street.name;
	}

	public static String getCommitteeName(AreaConfig areaConfig, String areaCode, String streetId, String committeeId) {
		AreaBean area = areaConfig.getArea(areaCode);
		if (area == null) {
			return "";
		}
		StreetBean street = area.getStreet(streetId);
		if (street == null) {
			return "";
		}
		// Committee lookup goes through StreetBean's map, which is refreshed from its list on each
		// call.
		CommitteeBean committee = street.getCommittee(committeeId);
		if (committee == null) {
			return "";
		}
		return committee.committeeName;
	}
	
	/**
	 * Each stored part is applied only when it loads as non-null. Guardians are appended one at a
	 * time with addGuardian, and only when the stored list is non-empty.
	 */
	public static void restoreForms(){
		BabyInfoBean babyInfo = FamilyFormInfoUtils.loadBabyInfo();
		if(babyInfo != null){
			FamilyInfoFormMod.getInstance().setBabyInfo(babyInfo);
		}
		
		ParentsBean parentInfo = FamilyFormInfoUtils.loadParentInfo();
		if(parentInfo != null){
			FamilyInfoFormMod.getInstance().setParentsInfo(parentInfo);
		}
		
		GuardiansInfo guardians = FamilyFormInfoUtils.loadGuardiansInfo();
		if(guardians != null && !CheckUtils.isCollectionEmpty(guardians.guardians)){
			for(GuardianBean guardian : guardians.guardians){
				FamilyInfoFormMod.getInstance().addGuardian(guardian);
			}
		}
		
		BabyRemarkBean remark = FamilyFormInfoUtils.loadRemarkInfo();
		if(remark != null){
			FamilyInfoFormMod.getInstance().setBabyRemark(remark);
		}
	}
	
	public static boolean isValidCode(int avatarType){
		// The range is inclusive at both ends, so 700 and 912 are valid, while 699 and 913 are
		// not.
		if(avatarType >= 700 && avatarType <= 912){
			return true;
		}
		return false;
	}
	
	public static int getCodeLength(int avatarType){
		// Returns the code length for a type. For example, 701 gives 18, 712 gives 11 and 717
		// gives 3. Any unlisted value gives 20, including values that isValidCode rejects.
		switch(avatarType)	{
			case 700:
			case 711:
			case 715:
			case 716:
			case 901:
			case 902:
			case 907:
			case 908:{
				return 6;
			}
			case 701:{
				return 18;
			}
			case 712:{
				return 11;
			}
			case 717:{
				return 3;
			}
			case 905:
			case 906:{
				return 16;
			}
			default:{
				return 20;
			}
		}
	}

}
