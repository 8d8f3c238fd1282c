/*
 * Application entry point that records itself and its Context in static fields. It then
 * initialises two HTTP clients, real-identity verification and an SDK config, and registers a
 * service and a component. It extends MultiDexApplication, so multidex is set up when the base
 * context attaches.
 */
package com.alririo.induction.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.alibaba.security.realidentity.RPVerify;
import com.example.http.HttpUtils;
import com.example.http.IRongeHttpUtils;
import com.pingan.base.service.DefaultService;
import com.pingan.base.service.ServiceLocator;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;
import com.pingan.jar.utils.config.SdkConfig;

public class MBAHelperApplication extends MultiDexApplication {

    private static MBAHelperApplication mbaHelperApplication;
    private static Context context;

    public static MBAHelperApplication getInstance(){
        return mbaHelperApplication;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set before the init calls, so getInstance and getContext return this
        // object from here on; before onCreate they return null.
        mbaHelperApplication=this;
        context = this;
        HttpUtils.getInstance().init(MBAHelperApplication.this, true);
        IRongeHttpUtils.getInstance().init(MBAHelperApplication.this, true);
        RPVerify.init(getApplicationContext());
        SdkConfig.init(this);
        // The service is registered by class name, while the component below is registered as a
        // ready instance.
        ServiceLocator.register(DefaultService.class, MbaDefaultService.class.getName());
        Components.register(ZNComponent.class, new MbaZNComponent());

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
