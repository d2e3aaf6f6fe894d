package com.renvizo.earlyEducation.config.clientstat;

import android.app.Activity;

import com.alibaba.fastjson.JSON;

public class ClientStat {
	public DeviceInfo device;
	public ClientInfo client;

	public ClientStat(Activity act,String key) {
		device = new DeviceInfo(act);
		client =new ClientInfo(act,key);
	}

	/**
	 * Serializes the device and client information to JSON.
	 * 
	 * @param act
	 * @param key
	 * @return
	 */
	public static synchronized String toJson(Activity act,String key) {
		// A fresh snapshot is built on every call, and fastjson serializes its public fields
		// device and client.
		ClientStat stat = new ClientStat(act,key);
		return JSON.toJSONString(stat);
	}

}
