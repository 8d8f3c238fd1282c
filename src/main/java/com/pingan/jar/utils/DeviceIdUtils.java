/*
 * Returns a device id and caches it in a static field after the first lookup. getDeviceId first
 * reads an id from the "tdid" preferences and copies it into a device_config file under the app
 * root when that file does not exist yet. If that id is empty, loadOrCreateDeviceId tries the
 * "device_id" preference, then the file, then builds a new id. Writes go through a thread-pool
 * executor, so the file may not exist yet when the method returns.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.text.TextUtils;

import base.core.util.thread.ThreadPoolManager;

import com.pablankj.utilcode.util.DeviceUtils;
import com.pablankj.utilcode.util.FileUtils;
import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.log.ZNLog;

import java.io.File;
import java.util.UUID;

public class DeviceIdUtils {

	private static String deviceId;

	public static String getDeviceId(Context context) {
		if (!TextUtils.isEmpty(deviceId)) {
			return deviceId;
		}
		try {
			deviceId = Utils.getApp().getSharedPreferences("tdid", Context.MODE_PRIVATE)
					.getString("pref.deviceid.key", "");
			File file = new File(StorageUtils.getAppRootDir(),
					"device_config");
			if (!FileUtils.isFileExists(file)) {
				if (!TextUtils.isEmpty(deviceId)) {
					saveDeviceId(file, deviceId);
				}
			}
			ZNLog.i("StrUtils", "getDeviceId: 获取天眼id = " + deviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = loadOrCreateDeviceId();
		}
		return deviceId;

	}

	private static String loadOrCreateDeviceId() {
		String id = PrefsHelper.getString("device_id", "");
		File file = new File(StorageUtils.getAppRootDir(), "device_config");
		if (TextUtils.isEmpty(id) && file.exists()) {
			try {
				id = DeviceFileReader.readString(file);
				ZNLog.i("getDeviceUUID:  from file", id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (TextUtils.isEmpty(id)) {
			try {
				String androidID = DeviceUtils.getAndroidID();
				// Ignore the Android ID shared by many devices
				String did = "9774d56d682e549c".equals(androidID) ? "" : androidID;
				// Joins the Android ID with a 32-hex-digit UUID stripped of dashes and cuts the
				// result to 32 characters. With a 16-character Android ID, that gives those 16
				// characters plus the first 16 UUID digits; with the ignored ID it gives the whole
				// UUID.
				String raw = did + UUID.randomUUID().toString().replace("-", "");
				String created = raw.substring(0, Math.min(32, raw.length()));
				ZNLog.i("getDeviceUUID: create  id", id);
				id = created;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The id is queued for writing again even when it was just read from the file.
		saveDeviceId(file, id);
		return id;
	}

	private static void saveDeviceId(File file, String deviceId) {
		ThreadPoolManager.getExecutor().execute(new DeviceIdWriteTask(deviceId,file));
	}
}
