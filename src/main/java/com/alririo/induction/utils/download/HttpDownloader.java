package com.alririo.induction.utils.download;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 */
public class HttpDownloader {
    private URL url=null;
    private final String TAG="TAG";
    /**
     * 根据URL下载文件
     */
    public String download(String urlString, String path, String fileName){
        // Reads the response as UTF-16 text, ends each line with "\n", writes the text to
        // path/fileName and returns the same text; "" when the file cannot be opened for writing.
        StringBuffer sb=new StringBuffer();
        FileWriter fw=null;
        File files=new File(path);
        if(!files.exists()){
            files.mkdirs();
        }
        File file=new File(files,fileName);
        try {
            fw=new FileWriter(file);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        BufferedReader br=null;
        try {
            url=new URL(urlString);
            HttpURLConnection urlConnection= (HttpURLConnection) url.openConnection();
            br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"utf-16"));
            String line=null;
            while((line=br.readLine())!=null){

                Log.e("line===",""+line);
                sb.append(line).append("\n");
            }
            // The file is written only after the whole body has been read, so a read error leaves
            // it empty.
            fw.write(sb.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try{
                if(br!=null){
                    br.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
            try{
                if(fw!=null){
                    fw.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        Log.e(TAG,"下载txt文件");
        Log.e(TAG,sb.toString());
        return sb.toString();
    }
    /**
     * 根据url下载文件，insputUrl为文件完成路径，fileName为文件名
     * @return 1表示文件已存在，0表示下载成功，-1表示下载失败
     */
    public int downlaodFile(String inputUrl,String path,String fileName){
        // path and fileName are taken under external storage, where FileUtil(String) puts its base.
        File resultFile=null;
        InputStream input=null;
        try{
            FileUtil fileUtil=new FileUtil(path);
            if(fileUtil.isFileExist(path+fileName)){
                return  1;
            }else{
                // A connection failure throws and yields -1, as does a failed copy.
                input=getInputStearmFormUrl(inputUrl);
                resultFile=fileUtil.write2SDFromInput(path,fileName,input);
                // write2SDFromInput returns null when creating or writing the file fails.
                if(resultFile==null){
                    return -1;
                }
                    }
        }catch (IOException e){
            e.printStackTrace();
            return -1;
        }finally {
            try{
                if(input!=null){
                    input.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return 0;
    }
    /**
     * The connection is never disconnected; closing the returned stream is left to the caller.
     */
    public InputStream getInputStearmFormUrl(String urlSrting) throws IOException{
        url=new URL(urlSrting);
        HttpURLConnection urlConn= (HttpURLConnection) url.openConnection();
        return urlConn.getInputStream();
    }
}
