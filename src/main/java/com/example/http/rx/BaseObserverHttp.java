/*
 * Turns an RxJava Observer of HttpResponse envelopes into one onSuccess call and one onFailure
 * call, and can show a loading dialog that the constructor creates. onNext and onError both close
 * that dialog and then pick a callback. onError maps the exception type and its message text to a
 * code and message, which it keeps in shared fields before handing them to onFailure. onFailure
 * toasts code 601 directly and passes other codes to disposeEorCode, which empties the shared
 * cookie when the code means not logged in. Subclasses must implement onSuccess.
 */
package com.example.http.rx;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.http.utils.Constant;
import com.example.http.utils.HttpDialogUtils;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

/**
 * 描述：订阅封装
 */
public abstract class BaseObserverHttp<T> implements Observer<HttpResponse<T>> {
    private final String TAG = BaseObserverHttp.class.getSimpleName();
    private static Gson gson = new Gson();
    private Context mContext;
    private Dialog dialog;
    //    -------------------------------可以自己定义---------------------------------------
    /**
     * 成功
     */
    private final int RESPONSE_CODE_OK = 0;
    /**
     * 失败
     */
    private final int RESPONSE_CODE_FAILED = 601;

    /**
     * Only onError and getErrorMsg set these, and values can carry over between calls; on the
     * first failure, an error that is neither HTTP nor timeout and has no special message reaches
     * onFailure(0, "未知的错误！").
     */
    private int errorCode;
    private String errorMsg = "未知的错误！";

    public static final int NO_LOGIN = 1014;
    public static final int NO_COMMIT_RESUME = 1076;

    public BaseObserverHttp(Context context, boolean isShow) {
        this.mContext = context;
        if (isShow)//一些不需要进度条的操作，则isShow false
            dialog = HttpDialogUtils.createLoadingDialog(context, "请求中");
    }

    @Override
    public void onCompleted() {
        Log.e("onCompleted", "onCompleted");
    }

    @Override
    public void onNext(HttpResponse<T> t) {
        HttpDialogUtils.closeDialog(dialog);
        if (t.getCode() == RESPONSE_CODE_OK) {
            // The payload is data when result and material are both null, material when result and
            // data are both null, and result otherwise; with result null and both data and
            // material set, onSuccess receives null.
            if (t.getResult() == null && t.getMaterial() == null)
                onSuccess(t.getData());
            else if (t.getResult() == null && t.getData()==null) {
                onSuccess(t.getMaterial());
            }else {
                onSuccess(t.getResult());
            }
        } else {
            onFailure(t.getCode(), t.getMessage());
        }

    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage() == null ? "" : e.getMessage();
        HttpDialogUtils.closeDialog(dialog);
        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            errorCode = error.code();
            errorMsg = error.getMessage();
            // Replaces the status code and message just taken from the exception with the ones
            // parsed from the response body.
            getErrorMsg(error);
        } else if (e instanceof SocketTimeoutException) {
            errorCode = RESPONSE_CODE_FAILED;
            errorMsg = "服务器响应超时";
        }

        // These checks run after the type mapping, so a matching message overrides it; indexOf > 0
        // skips text that starts at position 0.
        if (message.equals("No route to host")) {
            errorMsg = "服务器去火星了";
            errorCode = 10000;
        }
        if (message.indexOf("BEGIN_ARRAY")>0){
            errorMsg = "您的账号已在其他设备登录";
            errorCode = RESPONSE_CODE_FAILED;
        }
        onFailure(errorCode, errorMsg);
    }

    public abstract void onSuccess(T t);

    public void onFailure(int code, String msg) {
        // With a null context, code 601 falls through to disposeEorCode, which also shows nothing.
        if (code == RESPONSE_CODE_FAILED && mContext!=null) {//做特定约定
            if (!TextUtils.isEmpty(msg)) {//特殊化处理
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext,"数据有误", Toast.LENGTH_SHORT).show();
            }
        } else {
            disposeEorCode(code,msg);
        }
    }

    /*
     *处理错误逻辑
     * */
    private final void disposeEorCode(int errorCode,String errormsg) {
        if (mContext!=null){
            if (errorCode==NO_LOGIN){
                Constant.HTTP_COOKIE = "";
                Toast.makeText(mContext,"尚未登录", Toast.LENGTH_SHORT).show();
            }else if (errorCode==NO_COMMIT_RESUME){
                Toast.makeText(mContext,"您尚未提交简历", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mContext,errormsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
     *解析错误信息，失败时设置默认错误码与信息
     * */
    private final void getErrorMsg(HttpException error) {
        try {
            // Any exception here, such as unreadable body text or malformed JSON, lands in the
            // catch and yields 601.
            HttpResponse errorResponse = gson.fromJson(error.response().errorBody().string(), HttpResponse.class);
            if (errorResponse==null){
                errorCode = RESPONSE_CODE_FAILED;
                errorMsg = "ErrorResponse is null";
            } else {
                errorCode = errorResponse.getCode();
                errorMsg = errorResponse.getMessage();
            }
        } catch (Exception e) {
            errorCode = RESPONSE_CODE_FAILED;
            errorMsg = "http请求错误Json 信息异常";
            e.printStackTrace();
        }
    }
}
