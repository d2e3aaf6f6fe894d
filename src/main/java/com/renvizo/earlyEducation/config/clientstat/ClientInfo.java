/*
 * Builds the client part of the device report: fixed app key, version code, version name and app
 * name, plus a distribution channel read from application meta-data. Whatever the lookup yields,
 * channel is never left empty.
 */
package com.renvizo.earlyEducation.config.clientstat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ClientInfo {
	public String appKey;
	public int versionCode;
	public String versionName;
	public String channel;
	public String appName;

	public ClientInfo(Context context,String key) {
		appKey = key;
		versionCode = 13;
		versionName = "1.1.0";
		appName = "earlyEducation";
		
		PackageManager packageManager = context.getPackageManager();    
		ApplicationInfo applicationInfo = null;    
		// A missing package or a null metaData bundle throws inside this block, and the catch
		// swallows it, leaving channel null.
		try {    				
		    if(packageManager!=null){
		    	applicationInfo = packageManager.getApplicationInfo("com.torlaren.hp_earlyeducations", PackageManager.GET_META_DATA);
		    }   
		    if(applicationInfo!=null){
		    	channel = applicationInfo.metaData.getString("UMENG_CHANNEL");  
		    }
		} catch (Exception e) {   		 
		}
		
		// Null or empty channel falls back to "NO_CHANNEL".
		if (TextUtils.isEmpty(channel)) {
			channel = "NO_CHANNEL";
		}
	}

}
