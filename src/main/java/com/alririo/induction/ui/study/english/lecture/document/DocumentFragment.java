/*
 * Lists a course's downloadable materials in a two-column grid and downloads a tapped item into an
 * aixue folder on external storage. The factory stores the course id under the key classId.
 * loadData reads it once, together with the user's uuid, and appends the returned items to the
 * adapter. A tap checks the item, builds its URL and calls downloadFile. That method refuses names
 * that resolve outside the folder, shows a progress dialog and, on success, posts the folder path
 * to mHandler, which fills in and shows the FeedDialog built by showFileDialog.
 */
package com.alririo.induction.ui.study.english.lecture.document;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.example.http.rx.BaseObserverHttp;
import com.alririo.induction.LBean.CourseWareBean;
import com.alririo.induction.R;
import com.alririo.induction.adapter.CourseWareAdapter;
import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.base.BaseFragment;
import com.alririo.induction.base.baseadapter.OnItemClickListener;
import com.alririo.induction.bean.Academy.AcademyNewsBean;
import com.alririo.induction.databinding.FragmentLectureDocumentBinding;
import com.alririo.induction.dialog.FeedDialog;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.utils.BarUtils;
import com.alririo.induction.utils.DownloadUtil;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.utils.ToastUtil;
import com.alririo.induction.utils.download.HttpDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Des：课程学习资料界面
 */

public class DocumentFragment extends BaseFragment<FragmentLectureDocumentBinding> {
    private boolean isPrepair = false;
    private CourseWareAdapter adapter;
    List<AcademyNewsBean.ListBean> mCourseList;
    private int classId;
    FeedDialog feedDialog;
    ProgressDialog progressDialog;
    private String str_path="";
    HttpDownloader downloader;

    /**
     * The parameter is a course id but is stored under the key classId. loadData reads the same
     * key, so both places must change together.
     */
    public static DocumentFragment getDocumentFragmentinstance(int courseId) {
        DocumentFragment fragment = new DocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        if (!isPrepair || !mIsVisible) {
            return;
        }
        // Both gate flags are cleared so the list is requested only once each time the page is
        // prepared.
        mIsVisible = false;
        isPrepair = false;
        int CourseID = getArguments().getInt("classId");
        String uuid = MbaDataInfo.get_mbaDataInfo().getUuid();
        addSubscription(AlriRioHttpClient.Builder.getMBAServer().getCourseWares(uuid,CourseID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverHttp<List<CourseWareBean>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<CourseWareBean> list) {
                            // A non-null list is appended rather than swapped in, so items would
                            // pile up if the gate passed again. notifyDataSetChanged runs for any
                            // non-null list, empty ones included.
                            if(list!=null){
                                if (list != null && list.size() > 0) {
                                    adapter.addAll(list);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        // The base handler runs first. Then code 601 clears the stored login flag
                        // and moves to the login screen.
                        if(code == 601){//验证过期，直接跳转到登录界面
                            SPUtils.putBoolean("isloginok",false);
                            BarUtils.startActivityForFinish(getActivity(), LoginActivity.class);
                        }
                    }
                }));
    }

    /**
     * This only builds the dialog and its OK handler, and pressing OK just dismisses it. mHandler
     * shows the dialog after a download finishes.
     */
    public void showFileDialog() {
        feedDialog = new FeedDialog(getActivity());
        feedDialog.setOnEventListener(new FeedDialog.OnEventListener() {
            @Override
            public void FeedbackOk(String explain) {
                if (feedDialog != null) {
                    feedDialog.dismiss();
                }
            }
        });
    }

    /**
     * A blocking HTTP GET with 10-second connect and read timeouts, so it has to run off the main
     * thread. A 200 response hands the open stream to loadPdfFromInputStream. Any other status, or
     * an IOException, shows the error view.
     */
    public   void getPdfInputStreamFromUrl(String url){
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                loadPdfFromInputStream(inputStream);
            }else{
                updateErrorUiForDoc();
            }
        } catch (IOException e) {
            e.printStackTrace();
            updateErrorUiForDoc();
        }
    }

    public void loadPdfFromInputStream(InputStream inputStream){
    }

    /**
     * Posts to the UI thread because the network path above calls it from its own thread.
     */
    public void  updateErrorUiForDoc(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingView.docLl.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView();
        // loadData is called before the adapter exists. Its result is delivered later on the main
        // thread, after this method has finished and set the adapter.
        isPrepair = true;
        loadData();
        // Vertical grid with two columns.
        bindingView.xrecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new CourseWareAdapter(getActivity());
        bindingView.xrecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<CourseWareBean>() {
            @Override
            public void onClick(CourseWareBean datas, int position) {
                // Null items and items with id 0 are refused with a toast before any URL is built.
                if(datas==null){
                    ToastUtil.showToast("参数异常！");
                    return;
                }
                if(datas.getId()==0){
                    ToastUtil.showToast("参数异常！");
                    return;
                }
                // The item's path is added to a fixed host prefix. Then every backslash becomes a
                // forward slash, so "\docs\a.pdf" becomes "/docs/a.pdf".
                String str = "https://www.lecture-files.example" + datas.getUrl();
                str = str.replaceAll("\\\\", "/");
                downloadFile(str,datas.getName(),datas.getFileType().toLowerCase());
            }
        });
        // The dialog is built here so that mHandler has one to show when a download completes.
        showFileDialog();
    }

    private void downloadFile(String requestUrl, String fileName, String fileType) {
            String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aixue";
            // The file name comes from the list response, so it is checked before the progress
            // dialog appears and before any download starts.
            if (!isInsideFolder(saveDir, fileName)) {
                ToastUtil.showToast("参数异常！");
                return;
            }
            // Horizontal bar from 0 to 100. setCancelable(false) stops the user from dismissing it
            // while the download runs.
            progressDialog = new ProgressDialog(getActivity());
            //设置进度条风格，风格为长形
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载");
            progressDialog.setMessage("请稍后...");
            progressDialog.setProgress(0);
            progressDialog.setMax(100);//进度最大值
            progressDialog.show();
            progressDialog.setCancelable(false);
            // The target directory is the same path that isInsideFolder checked above.
            DownloadUtil.get().download(requestUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + "/aixue", fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    //下载完成，关闭进度框并显示保存目录
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The message carries the save directory in obj. mHandler reads only obj, so
                    // arg1 plays no part in what is shown.
                    if (mHandler != null) {
                        Message msg = new Message();
                        msg.arg1=88;
                        msg.obj = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aixue";
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    //下载中
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure only a toast appears, and the file dialog is not shown.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.showToast("下载失败");
                }
            });
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. For example, with
     * folder /sdcard/aixue, the name "a.pdf" passes, while "../x.pdf" resolves to /sdcard/x.pdf
     * and fails. A null name, or a path that cannot be resolved, also returns false.
     */
    private boolean isInsideFolder(String folder, String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            // The separator is appended so that an empty name, which resolves to the folder
            // itself, fails, and so does a sibling such as /sdcard/aixue2/x that only shares the
            // text prefix.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles every message the same way, ignoring what and arg1: it sets the dialog text from obj
     * and shows it. Built without a Looper argument, it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (feedDialog != null&&msg!=null) {
                feedDialog.setData(msg.obj.toString());
                feedDialog.show();
            }
        }
    };

    @Override
    public int setContent() {
        // Layout id returned to the base class for this fragment's view.
        return R.layout.fragment_lecture_document;
    }


    @Override
    public void onResume()
    {
        // Only calls the base implementation.
        super.onResume();
    }
}
