/*
 * Implements every IRouter method by throwing a RuntimeException with the message "stub", so an
 * instance used as is fails on its first call. Subclasses override the methods they need.
 * ZNRouter.build(RouterAdapter) wraps such an instance and forwards each call to it, so any method
 * a subclass leaves alone still throws when it is reached through the wrapper.
 */
package com.pingan.component.router;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is concrete, a subclass may override only some methods. The rest keep
 * throwing, so callers must use only the overridden ones.
 */
public class RouterAdapter implements IRouter {
    /**
     * An override should return an IRouter, because ZNRouter hands the returned value back to the
     * caller as the next link of the chain.
     */
    @Override
    public IRouter greenChannel() {
        throw new RuntimeException("stub");
    }

    /**
     * Each put override receives a key that may be null, per the annotation, so an override must
     * handle a null key itself.
     */
    @Override
    public IRouter putBoolean(@Nullable String key, boolean value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putBundle(@Nullable String key, Bundle value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putByte(@Nullable String key, byte value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putByteArray(@Nullable String key, byte[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putChar(@Nullable String key, char value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putCharArray(@Nullable String key, char[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putCharSequence(@Nullable String key, CharSequence value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putCharSequenceArray(@Nullable String key, CharSequence[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putCharSequenceArrayList(@Nullable String key, ArrayList<CharSequence> value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putFloat(@Nullable String key, float value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putFloatArray(@Nullable String key, float[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putInt(@Nullable String key, int value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putIntegerArrayList(@Nullable String key, ArrayList<Integer> value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putLong(@Nullable String key, long value) {
        throw new RuntimeException("stub");
    }

    /**
     * Takes an untyped Object, so an override decides how to store it, whereas the other puts fix
     * the value type.
     */
    @Override
    public IRouter putObject(@Nullable String key, Object value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putParcelable(@Nullable String key, Parcelable value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putParcelableArray(@Nullable String key, Parcelable[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putParcelableArrayList(@Nullable String key, ArrayList<? extends Parcelable> value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putSerializable(@Nullable String key, Serializable value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putShort(@Nullable String key, short value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putShortArray(@Nullable String key, short[] value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putSparseParcelableArray(@Nullable String key, SparseArray<? extends Parcelable> value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putString(@Nullable String key, String value) {
        throw new RuntimeException("stub");
    }

    @Override
    public IRouter putStringArrayList(@Nullable String key, ArrayList<String> value) {
        throw new RuntimeException("stub");
    }

    /**
     * Returning this from overrides keeps later chained calls on the same adapter. Returning
     * another IRouter moves the rest of the chain to that object.
     */
    @Override
    public IRouter putTransition(int enterAnim, int exitAnim) {
        throw new RuntimeException("stub");
    }

    /**
     * The overload without an Activity, the one with an Activity and startActivityForResult must
     * each be overridden separately. Overriding one leaves the others throwing.
     */
    @Override
    public void startActivity() {
        throw new RuntimeException("stub");
    }

    @Override
    public void startActivity(Activity activity) {
        throw new RuntimeException("stub");
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        throw new RuntimeException("stub");
    }

    /**
     * Returns a Fragment rather than an IRouter, so, like the start methods, it ends the chain.
     */
    @Override
    public Fragment findFragment() {
        throw new RuntimeException("stub");
    }
}
