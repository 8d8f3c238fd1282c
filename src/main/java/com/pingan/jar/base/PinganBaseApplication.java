package com.pingan.jar.base;

import android.app.Activity;
import android.app.Application;

import com.pablankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's view of the host application: the open SDK activities and the Application.
 */
public class PinganBaseApplication {

    /**
     * A plain ArrayList with no locking of its own; callers add and remove activities.
     */
    public static final List<Activity> activities = new ArrayList<>();

    public static Application getAppInstance() {
        return Utils.getApp();
    }
}
