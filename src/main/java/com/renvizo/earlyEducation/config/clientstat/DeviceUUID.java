/*
 * Gives each installation a persistent id. The first call writes a UUID to the "INSTALLATION" file
 * in the app's files directory. Every call then reads it back and caches it in a static field for
 * the rest of the process.
 */
package com.renvizo.earlyEducation.config.clientstat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

class DeviceUUID {

	private static String cachedUuid;

	/**
	 * Synchronized so concurrent first calls cannot both create the file.
	 */
	public synchronized static String getUuid(Context ctx) {
		if (cachedUuid == null) {
			File installation = new File(ctx.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists())
					writeUuidFile(installation, ctx);
				cachedUuid = readUuidFile(installation);
			} catch (Exception e) {
				// On failure cachedUuid stays null, so the next call retries.
				throw new RuntimeException(e);
			}
		}
		return cachedUuid;
	}

	static String readUuidFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		try {
			String uuid = f.readUTF();
			return uuid;
		} finally {
			f.close();
		}
	}

	static void writeUuidFile(File installation, Context ctx)
			throws IOException {
		String androidId = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		UUID uuid = null;
		// An empty Android ID, or one equal to this fixed value, is not used. The IMEI or a random
		// UUID is used instead.
		if (TextUtils.isEmpty(androidId)
				|| TextUtils.equals("9774d56d682e549c", androidId)) {
			String imei = "";
			if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager manager = (TelephonyManager) ctx
						.getSystemService(Context.TELEPHONY_SERVICE);
				imei = manager.getDeviceId();
			}
			if (!TextUtils.isEmpty(imei)) {
				// nameUUIDFromBytes is deterministic, so the same IMEI always maps to the same
				// UUID.
				uuid = UUID.nameUUIDFromBytes(imei.getBytes("utf8"));
			} else {
				// Used when the phone-state permission is missing or no IMEI is returned.
				uuid = UUID.randomUUID();
			}
		} else {
			uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
		}

		DataOutputStream out = new DataOutputStream(new FileOutputStream(
				installation));
		// writeUTF matches readUTF in readUuidFile.
		out.writeUTF(uuid.toString());
		out.flush();
		out.close();
	}

}
