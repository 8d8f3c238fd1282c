/*
 * Turns a failed network call into feedback for the user: it logs the message, then picks an
 * action by the exception's type. Connection failures, socket timeouts, status-code errors and any
 * other IOException all show the same long network-error toast. A ZNApiException is dispatched by
 * its code instead. sErrorConsumer wraps handle, so it can be passed straight in as an Rx error
 * callback.
 */
package com.pingan.base.module.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.pablankj.utilcode.util.Utils;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.StatusCodeException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;

import io.pareactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class ZNApiErrorHandler {

    public static final Consumer<Throwable> sErrorConsumer = new ErrorHandlerConsumer();

    public static void handle(@NonNull final Throwable throwable) {
        //异常提示
        ZNLog.e("ZNApiErrorHandler", "ZNApiErrorHandler handle" + throwable.getMessage());
        // Uses the application context, so handle needs no Activity and can be called from any
        // subscriber.
        final Context context = Utils.getApp().getApplicationContext();
        if (throwable instanceof ConnectionException) {
            ToastN.show(context, context.getResources().getString(R.string.zn_sdk_network_error), Toast.LENGTH_LONG);
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof StatusCodeException) {
            ToastN.show(context, context.getResources().getString(R.string.zn_sdk_network_error), Toast.LENGTH_LONG);
        } else if (throwable instanceof ZNApiException) {
            ZNLog.e("ZNApiErrorHandler", "ZNApiErrorHandler throwable instanceof ZNApiException" + ((ZNApiException) throwable).getCode());
            // Codes not listed here produce no toast; only the log line above records them.
            switch (((ZNApiException) throwable).getCode()) {
                case ZNApiException.CODE_SERVER_MESSAGE:
                // These two codes are treated like CODE_SERVER_MESSAGE: the exception's own
                // message text is shown as it is.
                case 41766:
                case 41767: {
                    ToastN.show(context, throwable.getMessage(), Toast.LENGTH_LONG);
                    break;
                }

                case ZNApiException.CODE_KICKED_OUT: {
                    ZNLog.e("ZNApiErrorHandler", "ZNApiErrorHandler CODE_KICKED_OUT");
                    // Being kicked out is left to whatever ZNComponent the component registry
                    // returns.
                    Components.find(ZNComponent.class).kickedOut(context);
                    break;
                }
            }
        } else if (throwable instanceof java.io.IOException) {
            ToastN.show(context, context.getResources().getString(R.string.zn_sdk_network_error), Toast.LENGTH_LONG);
        }
    }
}
