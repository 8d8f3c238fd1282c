/*
 * A Builder fills a CompressFileBean, and compressFile reads its fields, decodes the image,
 * re-encodes it and writes the file. Results come back through CompressFileCallback rather than a
 * return value. All work runs on the calling thread. Any exception, including a failed write, is
 * passed to onCompressFileFailed as its message.
 */
package com.alririo.induction.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩：按目标宽高缩小采样，再降低 JPEG 质量直到不超过目标大小，写入指定文件。
 */
public class BitmapUtils {

    public static void compressFile(CompressFileBean bean, CompressFileCallback callback) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bean.fileSource, options);
            int sample = 1;
            // Doubles the sample while the next halving still meets both targets. For a 4000x3000
            // image with a 1000x1000 target, 2 gives 2000x1500, but 4 gives 1000x750 and fails the
            // height check, so the sample stays 2.
            while (options.outWidth / (sample * 2) >= bean.reqWidth && options.outHeight / (sample * 2) >= bean.reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(bean.fileSource, options);
            // A null result means the file could not be decoded, and the callback is told so
            // before any file is written.
            if (bitmap == null) {
                callback.onCompressFileFailed("图片无法读取");
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = bean.quality_max;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Lowers quality in steps of 10 while the size in whole KB (integer division) exceeds
            // kb_max and quality is still above 10. Starting at 90, it tries 80, 70 and so on down
            // to 10, then stops even if the output is still too large.
            while (out.size() / 1024 > bean.kb_max && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File file = new File(bean.fileCompressed);
            // Creates missing parent directories. A path without a parent makes getParentFile
            // return null, which ends in the catch block.
            file.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(out.toByteArray());
            fos.close();
            callback.onCompressFileFinished(file, bitmap);
        } catch (Exception e) {
            callback.onCompressFileFailed(e.getMessage());
        }
    }

    public interface CompressFileCallback {
        void onCompressFileFinished(File file, Bitmap bitmap);

        void onCompressFileFailed(String errorMsg);
    }

    /**
     * compressFile reads these fields directly. Any int that is never set stays 0.
     */
    public static class CompressFileBean {
        private String fileSource;
        private String fileCompressed;
        private int kb_max;
        private int quality_max;
        private int reqWidth;
        private int reqHeight;

        public static class Builder {
            /**
             * build returns this same instance, so setter calls made after build still change the
             * returned bean.
             */
            private final CompressFileBean bean = new CompressFileBean();

            public Builder setFileSource(String fileSource) {
                bean.fileSource = fileSource;
                return this;
            }

            public Builder setFileCompressed(String fileCompressed) {
                bean.fileCompressed = fileCompressed;
                return this;
            }

            public Builder setKb_max(int kb_max) {
                bean.kb_max = kb_max;
                return this;
            }

            public Builder setQuality_max(int quality_max) {
                bean.quality_max = quality_max;
                return this;
            }

            public Builder setReqWidth(int reqWidth) {
                bean.reqWidth = reqWidth;
                return this;
            }

            public Builder setReqHeight(int reqHeight) {
                bean.reqHeight = reqHeight;
                return this;
            }

            public CompressFileBean build() {
                return bean;
            }
        }
    }
}
