/*
 * A process-wide registry of download entries, held in one list behind a lazily created singleton.
 * Callers add, find, check and remove entries by the vid and title of their Aliyun media info. The
 * list lives only in memory until saveAllAliyunDownloadMediaInfo writes it through ListDataSave
 * under the "config" store. loadAllAliyunDownloadMediaInfo replaces the list with what was saved
 * there.
 */
package com.alririo.induction.utils.DownVideoUtils;

import android.content.Context;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.alririo.induction.utils.ListDataSave;

import java.util.ArrayList;
import java.util.List;

public class DownVideoManerger {
    /**
     * The four status texts are plain strings, so any comparison against them must match the exact
     * characters.
     */
    public static final String DOWN_DONE="已完成";
    public static final String DOWN_LOADING="下载中";
    public static final String DOWN_STOP="已停止";
    public static final String DOWN_ERROR="下载出错";
    private static DownVideoManerger downVideoManerger;
    private List<DownLoadViDeoFile>list_DLVF=new ArrayList<>();
    private DownVideoManerger(){
    }

    /**
     * The null check is repeated inside the lock so that two threads racing past the first check
     * still create only one instance.
     */
    public static DownVideoManerger getInstance(){
        if(downVideoManerger==null){
            synchronized (DownVideoManerger.class){
                if(downVideoManerger==null){
                    downVideoManerger=new DownVideoManerger();
                }
            }
        }
        return downVideoManerger;
    }

    /**
     * This returns the live list rather than a copy. A later load replaces the list object, so a
     * reference obtained earlier stops tracking the manager.
     */
    public List<DownLoadViDeoFile> getList_DLVF() {
        return list_DLVF;
    }
    /**
     * Both the vid and the title must match. Every stored entry needs non-null media info, vid and
     * title, or the loop throws.
     */
    public boolean isContains(String title,String vid){
        for(DownLoadViDeoFile d:list_DLVF){
            if(d.getAliyunDownloadMediaInfo().getVid().toString().equals(vid)&&d.getAliyunDownloadMediaInfo().getTitle().toString().equals(title)){
                return true;
            }
        }
        return false;//没有查到就是没有下载
    }
    /**
     * List.contains uses equals. DownLoadViDeoFile declares no equals, so only the very same
     * object counts as a duplicate.
     */
    public void addOne(DownLoadViDeoFile downLoadViDeoFile){
        boolean isContains=list_DLVF.contains(downLoadViDeoFile);
        if(!isContains){
            list_DLVF.add(downLoadViDeoFile);
        }
    }
    /**
     * It matches on the title alone and returns the first hit in insertion order. It returns null
     * when nothing matches.
     */
    public DownLoadViDeoFile findOneFromTitle(String title){
        for(DownLoadViDeoFile d:list_DLVF){
            if(d.getAliyunDownloadMediaInfo().getTitle().equals(title)){
                return d;
            }
        }
        return null;
    }
    public void removeOne(AliyunDownloadMediaInfo aliyunDownloadMediaInfo){
        for(int i=0;i<list_DLVF.size();i++){
            if(list_DLVF.get(i).getAliyunDownloadMediaInfo().equals(aliyunDownloadMediaInfo)){
                list_DLVF.remove(i);
            }
        }

    }
/**
 * This overwrites whatever was stored under the key "aliyunDownloadMediaInfo" with the current
 * list.
 */
public void saveAllAliyunDownloadMediaInfo(Context context){
    new ListDataSave(context,"config").setDataList("aliyunDownloadMediaInfo",list_DLVF);
}
public void loadAllAliyunDownloadMediaInfo(Context context){
        List<DownLoadViDeoFile>list=new ListDataSave(context,"config").getDataList("aliyunDownloadMediaInfo");
        // A null result leaves the current in-memory list unchanged.
        if(list!=null){
            list_DLVF=list;
        }
}
public int getSize(){
    return list_DLVF.size();
}
/**
 * This empties only the in-memory list; the saved copy stays until the next save.
 */
public void clearAll(){
    list_DLVF.clear();
}
}
