/*
 * Entry point that wraps an IRouter and forwards every interface call to it unchanged.
 * build(String) wraps a PathRouter made from the path, and build(RouterAdapter) wraps the given
 * adapter; each returns a new ZNRouter. Both constructors are private, so these static methods are
 * the only way to get one. Each forwarded method returns the delegate's result rather than the
 * wrapper, so after the first chained call the caller holds whatever the delegate returned.
 */
package com.pingan.component.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public class ZNRouter implements IRouter {
    /**
     * The single delegate. It is set once in a constructor and never reassigned, so every call on
     * this wrapper reaches the same object.
     */
    private IRouter mIRouter;

    /**
     * Always assigns a new PathRouter, so this constructor never leaves the delegate null.
     */
    private ZNRouter(String path) {
        mIRouter = new PathRouter(path);
    }

    /**
     * With a null adapter, the if skips the assignment and mIRouter stays null, so the first
     * forwarded call throws NullPointerException.
     */
    private ZNRouter(RouterAdapter adapter) {
        if (adapter != null) {
            mIRouter = adapter;
        }
    }

    /**
     * Builds from a path string: the class name of the page to open.
     */
    public static IRouter build(String path) {
        // Each call makes a new ZNRouter and a new PathRouter, so separate builds never share a
        // delegate instance.
        return new ZNRouter(path);
    }

    @Override
    public IRouter greenChannel() {
        // Returns the delegate's result, not this ZNRouter, and the same holds for every put
        // method and putTransition below. In a chain like build(p).putInt(k, 1).putString(k2, s),
        // the putString call runs directly on the object putInt returned, not on this wrapper.
        return mIRouter.greenChannel();
    }

    @Override
    public IRouter putBoolean(@Nullable String key, boolean value) {
        return mIRouter.putBoolean(key, value);
    }

    @Override
    public IRouter putBundle(@Nullable String key, Bundle value) {
        return mIRouter.putBundle(key, value);
    }

    @Override
    public IRouter putByte(@Nullable String key, byte value) {
        return mIRouter.putByte(key, value);
    }

    @Override
    public IRouter putByteArray(@Nullable String key, byte[] value) {
        return mIRouter.putByteArray(key, value);
    }

    @Override
    public IRouter putChar(@Nullable String key, char value) {
        return mIRouter.putChar(key, value);
    }

    @Override
    public IRouter putCharArray(@Nullable String key, char[] value) {
        return mIRouter.putCharArray(key, value);
    }

    @Override
    public IRouter putCharSequence(@Nullable String key, CharSequence value) {
        return mIRouter.putCharSequence(key, value);
    }

    @Override
    public IRouter putCharSequenceArray(@Nullable String key, CharSequence[] value) {
        return mIRouter.putCharSequenceArray(key, value);
    }

    @Override
    public IRouter putCharSequenceArrayList(@Nullable String key, ArrayList<CharSequence> value) {
        return mIRouter.putCharSequenceArrayList(key, value);
    }

    @Override
    public IRouter putFloat(@Nullable String key, float value) {
        return mIRouter.putFloat(key, value);
    }

    @Override
    public IRouter putFloatArray(@Nullable String key, float[] value) {
        return mIRouter.putFloatArray(key, value);
    }

    @Override
    public IRouter putInt(@Nullable String key, int value) {
        return mIRouter.putInt(key, value);
    }

    @Override
    public IRouter putIntegerArrayList(@Nullable String key, ArrayList<Integer> value) {
        return mIRouter.putIntegerArrayList(key, value);
    }

    @Override
    public IRouter putLong(@Nullable String key, long value) {
        return mIRouter.putLong(key, value);
    }

    @Override
    public IRouter putObject(@Nullable String key, Object value) {
        return mIRouter.putObject(key, value);
    }

    @Override
    public IRouter putParcelable(@Nullable String key, Parcelable value) {
        return mIRouter.putParcelable(key, value);
    }

    @Override
    public IRouter putParcelableArray(@Nullable String key, Parcelable[] value) {
        return mIRouter.putParcelableArray(key, value);
    }

    @Override
    public IRouter putParcelableArrayList(@Nullable String key, ArrayList<? extends Parcelable> value) {
        return mIRouter.putParcelableArrayList(key, value);
    }

    @Override
    public IRouter putSerializable(@Nullable String key, Serializable value) {
        return mIRouter.putSerializable(key, value);
    }

    @Override
    public IRouter putShort(@Nullable String key, short value) {
        return mIRouter.putShort(key, value);
    }

    @Override
    public IRouter putShortArray(@Nullable String key, short[] value) {
        return mIRouter.putShortArray(key, value);
    }

    @Override
    public IRouter putSparseParcelableArray(@Nullable String key, SparseArray<? extends Parcelable> value) {
        return mIRouter.putSparseParcelableArray(key, value);
    }

    @Override
    public IRouter putString(@Nullable String key, String value) {
        return mIRouter.putString(key, value);
    }

    @Override
    public IRouter putStringArrayList(@Nullable String key, ArrayList<String> value) {
        return mIRouter.putStringArrayList(key, value);
    }

    @Override
    public IRouter putTransition(int enterAnim, int exitAnim) {
        return mIRouter.putTransition(enterAnim, exitAnim);
    }

    @Override
    public void startActivity() {
        // The start overloads and startActivityForResult pass their arguments through as they are
        // and return nothing, which ends the chain.
        mIRouter.startActivity();
    }

    @Override
    public void startActivity(Activity activity) {
        mIRouter.startActivity(activity);
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        mIRouter.startActivityForResult(activity, requestCode);
    }

    @Override
    public Fragment findFragment() {
        // Forwards directly, so the Fragment, or any exception, comes from the delegate.
        return mIRouter.findFragment();
    }

    /**
     * Wraps the given adapter. Since RouterAdapter throws on every method a subclass does not
     * override, calls through this wrapper work only for methods the passed subclass overrides. A
     * null adapter gives a wrapper whose calls throw NullPointerException.
     */
    public static IRouter build(RouterAdapter adapter) {
        return new ZNRouter(adapter);
    }

    public static void initZnRouter(Application application, boolean isDebug) {

    }

    public static void injectARouter(Object target) {

    }
}
