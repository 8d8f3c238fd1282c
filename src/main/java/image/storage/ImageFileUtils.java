/*
 * Turns an image Uri carried by an intent into a file path, and supplies camera files named after
 * the logged-in account's umid. getPathFromIntent picks a strategy by API level and Uri kind.
 * Before KitKat, and for other content Uris, it queries the Uri for the DATA column. Document Uris
 * are parsed from their document id, and file Uris give their path directly. It returns "" when
 * nothing resolves. The getCameraFile overloads build a File in the temp or image directory and
 * create it empty if it is missing.
 */
package image.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.pingan.common.core.log.ZNLog;
import com.pingan.component.data.account.LoginBusiness;
import com.pingan.jar.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具类
 * 取照片路径
 */
public class ImageFileUtils {
	public interface PhotoCallback {
	}

	public static PhotoCallback callback;
	/**
	 * RGB_565 stores each pixel in 2 bytes and has no alpha channel.
	 */
	public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

	/*
	 * 通过URI获取String path
	 * */
	@SuppressLint("NewApi")
	public static String getPathFromIntent(Intent intent, Context context) {
		// "" is the result whenever the Uri is absent or a lookup finds nothing.
		String path = "";
		String[] proj = {MediaStore.Images.Media.DATA};
		Uri uri = intent.getData();
		if (uri == null) return path;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			uri = intent.getData();
			proj = new String[]{MediaStore.Images.Media.DATA};
			// A null or empty cursor leaves path as "", and the cursor is closed on both non-null
			// branches.
			Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
			if(cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int column_index = cursor.getColumnIndex(proj[0]);
				path = cursor.getString(column_index);
				cursor.close();
			} else if (cursor != null) {
				cursor.close();
			}
		} else {
			// KITKAT(19): 获取到的uri （content://媒体类型/<id>）
			// uri转成file path需要根据uri id在媒体库中查找
			if (DocumentsContract.isDocumentUri(context, uri)) {
				// 如果是document类型的 uri, 则通过document id来进行处理
				String documentId = DocumentsContract.getDocumentId(uri);
				if (documentId == null || documentId.equals("") || !documentId.contains(":")) return path;
				//document类型的id通常是 "图片类型:id"
				String[] split = documentId.split(":", 2);
				// split(":", 2) keeps later colons in the second part, so "raw:/sdcard/a:b.jpg"
				// gives ["raw", "/sdcard/a:b.jpg"]; the ':' check above guarantees index 1 exists.
				String imageId = split[1];
				// A storage document ("primary:<path under external storage>") or a download
				// ("raw:<absolute path>") carries its path in the id, not a media _ID.
				if ("primary".equalsIgnoreCase(split[0])) return Environment.getExternalStorageDirectory() + "/" + imageId;
				if ("raw".equalsIgnoreCase(split[0])) return imageId;
				// Any other prefix, such as the id "image:42", is looked up as _ID 42 in the
				// external images table through a bound argument; the prefix itself is not
				// checked.
				String selection = MediaStore.Images.Media._ID + "=?";
				String selectionArgs[] = {imageId};
				Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);
				if(cursor != null && cursor.getCount()> 0) {
					int column_index = cursor.getColumnIndex(proj[0]);
					// moveToFirst is checked, so a failed move leaves path as "".
					if(cursor.moveToFirst())
						path = cursor.getString(column_index);
					cursor.close();
				} else if (cursor != null) {
					cursor.close();
				}
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				// A file Uri already holds the path, so no query is needed.
				path = uri.getPath();
			} else {
				// Remaining Uris, such as plain content Uris, are queried directly, the same way
				// as the pre-KitKat branch.
				uri = intent.getData();
				proj = new String[]{MediaStore.Images.Media.DATA};
				Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
				if(cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					int column_index = cursor.getColumnIndex(proj[0]);
					path = cursor.getString(column_index);
					cursor.close();
				} else if (cursor != null) {
					cursor.close();
				}
			}
		}
		return path;
	}

	/**
	 * 取得拍照时临时存放的图片名称
	 * 
	 * @return String
	 */
	public static String getTempFileName() {
		// The name is only the umid plus ".jpg"; no file is created here.
		return LoginBusiness.getInstance().getUmid() + ".jpg";
	}

	/**
	 * 取得为头像拍照时临时存放的图片文件
	 * 
	 * @param mContext
	 * 
	 * @return File
	 */
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public static File getCameraFile(Context mContext) {
		// If the returned file is missing, it is created empty. Failures are only logged, and the
		// File is returned either way.
		File _f = new File(PathUtils.getTempDir(mContext),
				LoginBusiness.getInstance().getUmid() + "Temp.jpg");

		if (!_f.exists()) {
			try {
				// Opening and closing an output stream creates the missing file with zero length.
				FileOutputStream fos = new FileOutputStream(_f);
				fos.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}

		return _f;
	}

	/**
	 * 取得拍照时临时存放图片的文件
	 * 
	 * @param mContext
	 * @param imgName
	 *            生成的图片名
	 * @return File
	 */
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public static File getCameraFile(Context mContext, String imgName) {
		// The name joins umid, imgName and ".jpg", so umid "u1" with imgName "_a" gives "u1_a.jpg"
		// in the image directory.
		File _f = new File(PathUtils.getImageDir(mContext), LoginBusiness
				.getInstance().getUmid()
				+ imgName + ".jpg");

		// As in the other overload, a missing file is created empty, failures are only logged, and
		// the File is returned either way.
		if (!_f.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(_f);
				fos.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}

		return _f;
	}

}
