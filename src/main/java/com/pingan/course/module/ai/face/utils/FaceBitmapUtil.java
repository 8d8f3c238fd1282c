/*
 * Turns camera preview frames and bitmaps into image bytes or Base64 text for face detection. NV21
 * frames go through getBitmap or cameraFrameToBase64, which compress the frame to a full-quality
 * JPEG, decode it back to a Bitmap and rotate it. compressImage then lowers JPEG quality in steps
 * of ten until the bytes fit maxsize, and the result is Base64-encoded, optionally also
 * URL-encoded as UTF-8. getSmallBitmap crops an enlarged face region from a bitmap that is already
 * decoded. The class keeps no state and every method is static.
 */
package com.pingan.course.module.ai.face.utils;

import base64.Base64Helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.os.Build;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.common.core.log.ZNLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FaceBitmapUtil {
    //顺时针旋转90度
    public static final int CV_ROTATE_90_CLOCKWISE = 0 ;
    //逆时针旋转90度
    public static final int CV_ROTATE_90_COUNTERCLOCKWISE = 2 ;
    //旋转180度
    public static final int CV_ROTATE_180 = 1 ;
    //旋转360度
    public static final int CV_ROTATE_360 = 3 ;

    /**
     * Encodes losslessly as PNG, where the quality argument of 100 has no effect, so unlike
     * compressImage the byte count here is not limited.
     */
    public static byte[] bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    /**
     * 把bitmap转换成Base64,需要utf-8编码
     *
     * @param bitmap
     * @param maxsize(image byte)
     * @return
     */
    public static String compressBitmap2Base64UTF(Bitmap bitmap, long maxsize) {
        if (bitmap == null) {
            return "";
        }
        // Runs JPEG compression to fit maxsize, then Base64, then URL encoding, so the Base64
        // characters '+', '/' and '=' come out as percent escapes.
        return getStringUtf_8((new Base64Helper()).encode(compressImage(bitmap, maxsize)));
    }

    /**
     * 转成utf-8的URL编码
     *
     * @param base64
     * @return
     */
    public static String getStringUtf_8(String base64) {
        try {
            return URLEncoder.encode(base64, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ZNLog.e("frameToBase64UTF", e.getMessage());
            // Falls back to the plain Base64 text so the caller still gets a usable non-null
            // string.
            return base64;
        }
    }

    /**
     * 逐步降低JPEG质量压缩图片,直到不超过maxsize字节
     *
     * @param image
     * @param maxsize
     * @return
     */
    public static byte[] compressImage(Bitmap image, long maxsize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is at quality 100, and when it already fits maxsize the loop never
        // runs; otherwise qualities 90, 80 and so on down to 0 are tried in turn, stopping at the
        // first output of at most maxsize bytes.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // Quality 0 is the last try; its result is returned even when it is still over maxsize.
        while (baos.toByteArray().length > maxsize && options >= 0) {
            // reset drops the previous attempt, so each pass measures only the newest encoding.
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把捕获到的byte[] data转成Base64
     *
     * @param data
     * @param width
     * @param height
     * @param angle
     * @param maxsize(image byte)
     * @return
     */
    public static String cameraFrameToBase64(byte[] data, int width, int height, int angle, long maxsize) {
        Bitmap bitmap = null;

        try {
            // BitmapFactory cannot decode raw YUV, so the NV21 buffer goes through a full-quality
            // JPEG first; any failure leaves bitmap null, and the method then returns an empty
            // string.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
            byte[] frame = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // Here angle goes straight to the rotation matrix as degrees, unlike getBitmap, which
            // takes a CV_ROTATE code; the result is also not URL-encoded.
            bitmap = rotateBitmap(bitmap, angle);
        }
        return bitmap == null ? "" : (new Base64Helper()).encode(compressImage(bitmap, maxsize));
    }

    /**
     * Reports the memory behind the bitmap: on API 19 and later the allocation size, which can
     * exceed the pixel size for a reused bitmap; on API 12 to 18 the pixel byte count; before that
     * row bytes times height.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {    //API 19
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { //API 12
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();                //earlier version
    }


    /**
     * Crops a face region out of the given, already decoded bitmap. Of data only its length is
     * checked. x, y, width and height are used as the left, top, right and bottom edges of the
     * face rectangle.
     */
    public static Bitmap getSmallBitmap(byte[] data, int x, int y, int width, int height, int framewidth, int frameHeight, int angle, Bitmap bitmap) {
        // With a 90-degree code the frame is treated as portrait, so the height becomes the
        // horizontal limit and the width the bottom limit.
        if(angle==CV_ROTATE_90_CLOCKWISE||angle==CV_ROTATE_90_COUNTERCLOCKWISE){
            //旋转90度时,以帧高度作为横向边界
            int rotatedHeight=framewidth;
            framewidth=frameHeight;
            frameHeight=rotatedHeight;
        }
        // A negative coordinate rejects the box before any cropping is done.
        if (x < 0 || y < 0 || width<0 || height < 0) {
            return null;
        }
        RectF rectF = new RectF(x, y, width, height);
        int left;
        int top;
        int right;
        int bottom;

        try {
            if (data.length == 0) {
                return null;
            }

            left = (int) rectF.left;
            top = (int) rectF.top;
            right = (int) (rectF.left + rectF.width());
            bottom = (int) (rectF.top + rectF.height());

            //扩大裁剪区域
            float scale = 1.45f;
            float f = scale - 1.0f;
            // Left moves out by 22.5% of right, and right becomes the new left plus 1.45 times the
            // old right. Top moves up by 45% of bottom, and bottom becomes the new top plus 1.675
            // times the old bottom. Example x=100, y=100, width=200, height=300 gives left 55,
            // right 345, top -35 and bottom 467, and top is then clamped to 0.
            left = (int) (left-right*f*0.5);
            right = (int) (left+right*scale);

            top = (int) (top-bottom*f);
            bottom = (int) (top+bottom*(f*1.5+1.0));

            // Clamping keeps the crop inside a frame of framewidth by frameHeight pixels, with
            // right and bottom at most the last column and row.
            if(left<0){
                left=0;
            }
            if(right>framewidth-1){
                right=framewidth-1;
            }
            if (top<0){
                top=0;
            }
            if(bottom>frameHeight-1){
                bottom=frameHeight-1;
            }

            // The +1 treats right and bottom as inclusive edges, so a right of framewidth-1 still
            // takes in the last column.
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String frameToBase64UTF(PaFaceDetectFrame frame, long maxsize) {
        // The frame supplies its own width, height, NV21 bytes and orientation, so its orientation
        // must be one of the CV_ROTATE codes that getBitmap maps.
        Bitmap bitmap = getBitmap(frame.frmaeWidth, frame.frameHeight, frame.frame, frame.frmaeOri);
        return compressBitmap2Base64UTF(bitmap, maxsize);
    }
    public static String frameToBase64(PaFaceDetectFrame frame, long maxsize) {
        Bitmap bitmap = getBitmap(frame.frmaeWidth, frame.frameHeight, frame.frame, frame.frmaeOri);
        return (new Base64Helper()).encode(compressImage(bitmap, maxsize));
    }
    private static Bitmap rotateBitmap(Bitmap bitmap, float orientation) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight() ;

        Matrix mtx = new Matrix();
        // setRotate turns around the origin; createBitmap moves the result back into bounds,
        // swapping width and height for 90 and 270 degrees.
        mtx.setRotate(orientation);
        Bitmap	rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
        // createBitmap can return the source itself when the matrix changes nothing, and recycling
        // it then would free the bitmap being returned; so the source is recycled only when a new
        // bitmap was made.
        if (rotatedBitmap.equals(bitmap)) {
            return rotatedBitmap;
        }
        bitmap.recycle();
        return rotatedBitmap;
    }
    /**
     * Reads the whole file in 1024-byte chunks; a missing or unreadable file gives null, not an
     * empty array.
     */
    public static byte[] file2byte(String filePath)
    {
        byte[] buffer = null;
        try
        {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1)
            {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return buffer;
    }

    public static Bitmap getBitmap(int width, int height, byte[] data, int angle) {
        Bitmap bitmap = null;
        try {


            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
            byte[] frame = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.length);
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            int rotateAngle = 0;
            // Maps the codes to degrees: 0 to 90, 2 to 270 and 1 to 180, while CV_ROTATE_360 and
            // any other value get 360, a full turn.
            switch (angle){
                case CV_ROTATE_90_CLOCKWISE:
                    rotateAngle=90;
                    break;
                case CV_ROTATE_90_COUNTERCLOCKWISE:
                    rotateAngle=270;
                    break;
                case CV_ROTATE_180:
                    rotateAngle=180;
                    break;
                default:
                    rotateAngle=360;
            }
            return rotateBitmap(bitmap, rotateAngle);
        }
        // Null when decoding failed; compressBitmap2Base64UTF turns that into an empty string.
        return bitmap;
    }

}
