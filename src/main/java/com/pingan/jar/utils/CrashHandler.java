/*
 * Process-wide uncaught-exception handler kept as one eagerly created instance. init must run
 * first, because it stores the Context used later and installs this handler while keeping the
 * previous default. On a crash, handleException gathers the package version and every Build field
 * into deviceInfo. saveCrashInfo2File then logs the throwable and writes those entries, the stack
 * trace and the cause chain to a timestamped file in the crash directory. After that,
 * notifications are cancelled, the tracked activities are finished and the process is killed.
 */
package com.pingan.jar.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.base.PinganBaseApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private SimpleDateFormat dateFormat;
	private Map<String, String> deviceInfo;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	
	/**
	 * Created at class load, so getInstance never returns null and every caller shares one
	 * deviceInfo map.
	 */
	private static CrashHandler instance = new CrashHandler();

	private CrashHandler() {
		deviceInfo = new HashMap<String, String>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	}

	public static CrashHandler getInstance() {
		return instance;
	}
	
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				String versionName = packageInfo.versionName == null ? "null"
						: packageInfo.versionName;
				String versionCode = packageInfo.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			ZNLog.printStacktrace(e);
		}
		// Reads every declared field of Build, such as MODEL, by reflection; a field whose name
		// matches an existing key overwrites that entry.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// The fields are static, so the argument to get is ignored; a null field value is
				// written as "null".
				deviceInfo.put(field.getName(), String.valueOf(field.get("")));
			} catch (IllegalArgumentException e) {
				ZNLog.printStacktrace(e);
			} catch (IllegalAccessException e) {
				ZNLog.printStacktrace(e);
			}
		}
		deviceInfo.put("GIT_REVISION", "");
	}

	public void init(Context context) {
		this.context = context;
		// Kept so that a crash this handler declines can be passed on to the previous handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
		// handleException returns false only for a null throwable; such a crash is delegated when
		// a previous handler exists, otherwise it also falls into the shutdown branch.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			cancelNotifications(context);
			try {
				// A failure while finishing activities is only logged, so the process kill below
				// still runs.
				for (Activity activity : PinganBaseApplication.activities) {
					activity.finish();
				}
			}catch (Exception e){
				ZNLog.printStacktrace(e);
			}
			
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	public void cancelNotifications(Context context) {
		// Uses the context stored by init, which must not be null here.
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	private String saveCrashInfo2File(Throwable ex) {
		ZNLog.e("CrashHandler","saveCrashInfo2File ");
		ex.printStackTrace();
		logThrowable(ex);
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\r\n");
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// After the top-level trace, each cause in the chain is printed again on its own.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		String time = dateFormat.format(new Date());
		// The name is the package name, a hyphen, the dateFormat timestamp and ".log".
		String fileName = context.getPackageName() + "-" + time + ".log";
		// Writing is tried only when external storage is mounted; otherwise, or on an I/O failure,
		// null is returned and the crash stays only in the log.
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File dir = new File(StorageUtils.getCrashDir());
				if (!dir.exists()) {
					// mkdir creates only the last level, which works because getCrashDir has
					// already created the directory.
					dir.mkdir();
				}
				FileOutputStream fos = new FileOutputStream(new File(dir,
						fileName));
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
				return fileName;
			} catch (FileNotFoundException e) {
				ZNLog.printStacktrace(e);
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
		}
		return null;
	}

	public boolean handleException(Throwable ex) {
		if (ex == null)
			return false;
		
		// Device info is gathered at crash time and needs the context set by init.
		collectDeviceInfo(context);
		
		saveCrashInfo2File(ex);
		return true;
	}

	/**
	 * Logs the cause and the message, then for each stack frame its class, method, file and line
	 * as separate error entries.
	 */
	private void logThrowable(Throwable tr) {
		ZNLog.e("CrashHandler","getCause "+tr.getCause());
		tr.getMessage();
		ZNLog.e("CrashHandler","getMessage "+tr.getMessage());
		StackTraceElement[] elems = tr.getStackTrace();
		if (elems != null) {
			for (StackTraceElement elem : elems) {
				ZNLog.e("CrashHandler","className "+elem.getClassName());
				ZNLog.e("CrashHandler","methodName "+elem.getMethodName());
				ZNLog.e("CrashHandler","fileName "+elem.getFileName());
				ZNLog.e("CrashHandler","line "+elem.getLineNumber());
			}
		}
	}

}
