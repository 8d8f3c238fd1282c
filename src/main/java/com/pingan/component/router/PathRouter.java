/*
 * Every put call writes into one Bundle and returns this, so calls chain until a start or find
 * call ends them. Starting an activity builds an Intent whose class name is path, with the
 * Bundle's entries as extras. findFragment instantiates path as a Fragment and gives it the Bundle
 * as arguments. Animation ids from putTransition are applied only when starting from an Activity.
 * greenChannel changes nothing and returns the same router.
 */
package com.pingan.component.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.pablankj.utilcode.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The router ZNRouter.build(path) drives: the path names the page's class (an Activity to start,
 * or a Fragment to create), the put calls collect its extras (putObject as JSON text).
 */
class PathRouter extends RouterAdapter {

    private final String path;
    private final Bundle extras = new Bundle();
    /**
     * -1 means no animation was chosen; both must be set before a transition is applied.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    PathRouter(String path) {
        this.path = path;
    }

    @Override
    public IRouter greenChannel() {
        return this;
    }

    @Override
    public IRouter putBoolean(@Nullable String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    @Override
    public IRouter putBundle(@Nullable String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    @Override
    public IRouter putByte(@Nullable String key, byte value) {
        extras.putByte(key, value);
        return this;
    }

    @Override
    public IRouter putByteArray(@Nullable String key, byte[] value) {
        extras.putByteArray(key, value);
        return this;
    }

    @Override
    public IRouter putChar(@Nullable String key, char value) {
        extras.putChar(key, value);
        return this;
    }

    @Override
    public IRouter putCharArray(@Nullable String key, char[] value) {
        extras.putCharArray(key, value);
        return this;
    }

    @Override
    public IRouter putCharSequence(@Nullable String key, CharSequence value) {
        extras.putCharSequence(key, value);
        return this;
    }

    @Override
    public IRouter putCharSequenceArray(@Nullable String key, CharSequence[] value) {
        extras.putCharSequenceArray(key, value);
        return this;
    }

    @Override
    public IRouter putCharSequenceArrayList(@Nullable String key, ArrayList<CharSequence> value) {
        extras.putCharSequenceArrayList(key, value);
        return this;
    }

    @Override
    public IRouter putFloat(@Nullable String key, float value) {
        extras.putFloat(key, value);
        return this;
    }

    @Override
    public IRouter putFloatArray(@Nullable String key, float[] value) {
        extras.putFloatArray(key, value);
        return this;
    }

    @Override
    public IRouter putInt(@Nullable String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    @Override
    public IRouter putIntegerArrayList(@Nullable String key, ArrayList<Integer> value) {
        extras.putIntegerArrayList(key, value);
        return this;
    }

    @Override
    public IRouter putLong(@Nullable String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    @Override
    public IRouter putParcelable(@Nullable String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    @Override
    public IRouter putParcelableArray(@Nullable String key, Parcelable[] value) {
        extras.putParcelableArray(key, value);
        return this;
    }

    @Override
    public IRouter putParcelableArrayList(@Nullable String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    @Override
    public IRouter putSerializable(@Nullable String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    @Override
    public IRouter putShort(@Nullable String key, short value) {
        extras.putShort(key, value);
        return this;
    }

    @Override
    public IRouter putShortArray(@Nullable String key, short[] value) {
        extras.putShortArray(key, value);
        return this;
    }

    @Override
    public IRouter putSparseParcelableArray(@Nullable String key, SparseArray<? extends Parcelable> value) {
        extras.putSparseParcelableArray(key, value);
        return this;
    }

    @Override
    public IRouter putString(@Nullable String key, String value) {
        extras.putString(key, value);
        return this;
    }

    @Override
    public IRouter putStringArrayList(@Nullable String key, ArrayList<String> value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    @Override
    public IRouter putObject(@Nullable String key, Object value) {
        // Stored as a String of JSON, so the receiving page reads it with getString and parses it
        // back with Gson into the type it expects.
        extras.putString(key, new Gson().toJson(value));
        return this;
    }

    @Override
    public IRouter putTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    private Intent intent(Context context) {
        // setClassName(Context, String) takes the package from the context, so path must be a
        // fully qualified class name in this app; putExtras copies the Bundle's entries into the
        // Intent.
        return new Intent().setClassName(context, path).putExtras(extras);
    }

    @Override
    public void startActivity() {
        // The application context is not an Activity, so the new-task flag is needed for Android
        // to start from it. No transition is applied on this path.
        Context context = Utils.getApp();
        context.startActivity(intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void startActivity(Activity activity) {
        activity.startActivity(intent(activity));
        // overridePendingTransition takes effect only when called right after the start call, so
        // it follows it.
        transition(activity);
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
        transition(activity);
    }

    private void transition(Activity activity) {
        // A 0 id counts as set, so putTransition(someAnim, 0) still runs, and 0 means no animation
        // for that side.
        if (enterAnim != -1 && exitAnim != -1) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public Fragment findFragment() {
        // Instantiates by reflection from the class name, so the fragment needs a public
        // no-argument constructor. The Bundle itself becomes its arguments, so later puts on this
        // router reach them too.
        Fragment fragment = Fragment.instantiate(Utils.getApp(), path);
        fragment.setArguments(extras);
        return fragment;
    }
}
