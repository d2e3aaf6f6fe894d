/*
 * Describes one street with its committees as parsed from JSON, and looks up a committee by id
 * through a lazily built map.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.api.tools.utils.CheckUtils;

public class StreetBean {
	
	@JSONField(name = "streetId")
	public String streetId;
	@JSONField(name = "name")
	public String name;
	@JSONField(name = "committees")
	public List<CommitteeBean> committees;
	
	/**
	 * Excluded from serialization, so the lookup cache never appears in JSON output.
	 */
	@JSONField(serialize = false)
	private Map<String, CommitteeBean> committeeMap;
	
	private Map<String, CommitteeBean> getCommitteeMap(){
		if(committeeMap == null){
			committeeMap = new HashMap<String, CommitteeBean>();
		}
		// Rebuilt from committees on every lookup, so entries are only added or overwritten, never
		// removed. When two committees share an id, the later one wins.
		if(!CheckUtils.isCollectionEmpty(committees)){
			for(CommitteeBean role : committees){
				committeeMap.put(role.committeeId, role);
			}
		}
		return committeeMap;
	}
	
	public CommitteeBean getCommittee(String committeeId){
		return getCommitteeMap().get(committeeId);
	}
	
}
