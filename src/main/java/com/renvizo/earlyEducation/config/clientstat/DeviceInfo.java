/*
 * Snapshots device details from an Activity at construction. The public fields are what ClientStat
 * serializes to JSON: persistent uuid, model, OS and SDK versions, primary ABI, memory classes,
 * total RAM, screen size and a large-screen flag.
 */
package com.renvizo.earlyEducation.config.clientstat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.text.format.Formatter;
import android.view.Display;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
	public String uuid;
	public String model = Build.MODEL;
	public String osVersion = Build.VERSION.RELEASE;
	public int sdkVersion = Build.VERSION.SDK_INT;
	public String abi;
	public String memoryClass;
	public String largeMemoryClass;
	public String totalMemory;
	public int screenWidth;
	public int screenHeight;
	public int largeScreen;

	protected static final String TAG = "DeviceInfo";

	public DeviceInfo(Activity act ) {
		uuid = DeviceUUID.getUuid(act);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The first entry of SUPPORTED_ABIS is the device's most preferred ABI. Before
			// Lollipop that array does not exist, so the older single CPU_ABI value is used
			// instead.
			abi = android.os.Build.SUPPORTED_ABIS[0];
		} else {
			abi = android.os.Build.CPU_ABI;
		}

		ActivityManager act_mgr = (ActivityManager) act
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Without an ActivityManager, both memory-class fields stay null.
		if (act_mgr != null) {
			memoryClass = act_mgr.getMemoryClass() + " MB";
			largeMemoryClass = act_mgr.getLargeMemoryClass() + " MB";
		}

		totalMemory = formatTotalMemory(act);

		Display display = act.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
		largeScreen = isLargeScreen(act) ? 1 : 0;
	}

	private boolean isLargeScreen(Context context) {
		Configuration config = context.getResources().getConfiguration();
		// The mask keeps only the screen-size bits. Because size constants ascend, both LARGE and
		// XLARGE count as large.
		return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private String formatTotalMemory(Context context) {
		String procMemFile = "/proc/meminfo";
		long total = 0;

		try {
			FileReader localFileReader = new FileReader(procMemFile);
			BufferedReader playerOutreader = new BufferedReader(localFileReader,
					8192);
			// The total memory is in the first line
			String firstLine = playerOutreader.readLine();
			String[] split = firstLine.split("\\s+");
			// The first meminfo line looks like "MemTotal:  3891200 kB". Splitting on whitespace
			// gives ["MemTotal:", "3891200", "kB"], and the kB value is multiplied by 1024 to get
			// bytes.
			total = Integer.valueOf(split[1]).intValue() * 1024L;
			playerOutreader.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		// If the file cannot be read, total stays 0 and a zero size is formatted.
		return Formatter.formatFileSize(context, total);
	}

}
