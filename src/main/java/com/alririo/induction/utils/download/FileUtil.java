/*
 * Thin wrappers that create directories and files under a base path and copy a stream into a new
 * file there. Each method builds its path by plain string concatenation, SDPATH + path.
 * write2SDFromInput calls createDir and then createSDFile before copying.
 */
package com.alririo.induction.utils.download;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private String SDPATH;

    public String getSDPATH() {
        return SDPATH;
    }

    public FileUtil(){

    }

    public FileUtil(String path){
        // The base path is the external storage root plus "/".
        SDPATH= Environment.getExternalStorageDirectory()+"/";
    }

    /**
     * 创建文件
     */
    public File createSDFile(String path) throws IOException {
        // createNewFile reports false when the file already exists, but that result is ignored, so
        // the File is returned in both cases.
        File file=new File(SDPATH+path);
        file.createNewFile();
        return file;
    }

    /**
     * 新目录
     */
    public File createDir(String path){
        // mkdirs also creates any missing parents, and its boolean result is ignored.
        File file=new File(SDPATH+path);
        file.mkdirs();
        return file;
    }

    /**
     * 判断文件是否存在
     */
    public boolean isFileExist(String fileName){
        File file=new File(SDPATH+fileName);
        return file.exists();

    }

    /**
     * 将流信息写入SD卡
     */
    public File write2SDFromInput(String path, String fileName, InputStream input){
        // On an IOException the partly written file is deleted and null is returned.
        File file=null;
        OutputStream output=null;
        try{
            // Because path and fileName are joined directly, path must end in "/". For example,
            // "video/" + "a.mp4" gives video/a.mp4, while "video" would give videoa.mp4.
            createDir(path);
            file=createSDFile(path+fileName);
            output=new FileOutputStream(file);
            // The stream is copied in 4 KB chunks, and each chunk is flushed after it is written.
            byte[]buffer=new byte[4*1024];
            int len;
           while((len=input.read(buffer))!=-1){
               output.write(buffer,0,len);
               output.flush();
           }


        }catch (IOException e){
            e.printStackTrace();
            if(file!=null){
                file.delete();
            }
            file=null;
        }finally {
            // Only the output stream is closed here; the caller keeps ownership of input and must
            // close it.
            try{
                if(output!=null){
                    output.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return file;
    }
}
