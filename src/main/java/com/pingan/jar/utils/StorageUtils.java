/*
 * Builds paths under a fixed app root folder on external storage and creates folders as it goes.
 * Every helper goes through getAppRootDir, so each call makes sure the root exists. getImageDir
 * and getHeadImageDir fall back to the app's internal files directory when external storage is not
 * mounted.
 */
package com.pingan.jar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.pingan.common.core.log.ZNLog;

import java.io.File;

public class StorageUtils {

	public static String createDir(String dirName) {
		String root = getAppRootDir();
		String dir = root + File.separator + dirName;
		File file = new File(dir);
		if (!file.exists()) {
			// mkdir creates only the final level, which works because getAppRootDir has just
			// created the root; the path is returned whether or not creation succeeded.
			boolean mkdir = file.mkdir();
			ZNLog.e("FileUtils", "create dir ->" + dir + "; " + mkdir);
		}
		return file.getPath();
	}
	
	
	public static String getAppRootDir() {
		File rootFile = new File(Environment.getExternalStorageDirectory(), "pingan/zhiniao");
		if (!rootFile.exists()) {
			boolean mkdir = rootFile.mkdirs();
			ZNLog.e("1111111111", mkdir+ "");
		}
		return rootFile.getPath();
	}

	@SuppressLint("NewApi")
	public static boolean isStorageFull() {
		File path = Environment.getExternalStorageDirectory();
		
		StatFs stat = new StatFs(path.getAbsolutePath());
		// Counts the free blocks available to the app, using the int getter below API 18 where the
		// long one does not exist; only a count of exactly zero counts as full.
		long freeCount =Build.VERSION.SDK_INT < 18 ? stat
		.getAvailableBlocks() : stat.getAvailableBlocksLong();
		boolean full = freeCount == 0 ;
		System.out.println("Kapalai----Free---"+freeCount+"-----Total----0");
		return full;
	}
	
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}

	public static String getImageDir(Context context) {
		File sourceFile;
		if (isExternalStorageMounted()) {
			// File drops the trailing separator, so the returned path ends in img.
			sourceFile = new File(getAppRootDir(), "img" + File.separator);
		} else {
			sourceFile = context.getFilesDir();
		}
		if (!sourceFile.exists()) {
			sourceFile.mkdirs();
		}
		return sourceFile.getPath();
	}
	
	public static String getCrashDir() {
		createDir("crash");
		
		// Gives the same path that createDir just returned.
		return getAppRootDir()+File.separator+"crash";
	}
	
	public static String getHeadImageDir(Context context) {
		File sourceFile;
		if (isExternalStorageMounted()) {
			sourceFile = new File(getAppRootDir(), "headimg" + File.separator);
		} else {
			sourceFile = context.getFilesDir();
		}
		if (!sourceFile.exists()) {
			sourceFile.mkdirs();
		}
		return sourceFile.getPath();
	}

}
