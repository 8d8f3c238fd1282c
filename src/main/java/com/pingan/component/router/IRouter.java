/*
 * Fluent contract for preparing and launching a page. Each put method, putTransition and
 * greenChannel return an IRouter, so calls can be chained. The chain ends with one of the void
 * start methods or with findFragment, since none of these returns an IRouter to continue from.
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

public interface IRouter {
    /**
     * Returns an IRouter like the put methods, so it can appear anywhere in the chain before the
     * final call.
     */
    IRouter greenChannel();

    IRouter putBoolean(@Nullable String key, boolean value);

    IRouter putBundle(@Nullable String key, Bundle value);

    IRouter putByte(@Nullable String key, byte value);

    IRouter putByteArray(@Nullable String key, byte[] value);

    IRouter putChar(@Nullable String key, char value);

    IRouter putCharArray(@Nullable String key, char[] value);

    IRouter putCharSequence(@Nullable String key, CharSequence value);

    IRouter putCharSequenceArray(@Nullable String key, CharSequence[] value);

    IRouter putCharSequenceArrayList(@Nullable String key, ArrayList<CharSequence> value);

    IRouter putFloat(@Nullable String key, float value);

    IRouter putFloatArray(@Nullable String key, float[] value);

    IRouter putInt(@Nullable String key, int value);

    IRouter putIntegerArrayList(@Nullable String key, ArrayList<Integer> value);

    IRouter putLong(@Nullable String key, long value);

    /**
     * Accepts any Object, unlike the typed puts beside it; what is done with the value is left to
     * the implementation.
     */
    IRouter putObject(@Nullable String key, Object value);

    IRouter putParcelable(@Nullable String key, Parcelable value);

    IRouter putParcelableArray(@Nullable String key, Parcelable[] value);

    IRouter putParcelableArrayList(@Nullable String key, ArrayList<? extends Parcelable> value);

    IRouter putSerializable(@Nullable String key, Serializable value);

    IRouter putShort(@Nullable String key, short value);

    IRouter putShortArray(@Nullable String key, short[] value);

    IRouter putSparseParcelableArray(@Nullable String key, SparseArray<? extends Parcelable> value);

    IRouter putString(@Nullable String key, String value);

    IRouter putStringArrayList(@Nullable String key, ArrayList<String> value);

    /**
     * Takes two int values named for the enter and exit animations and, like the puts, returns an
     * IRouter for chaining.
     */
    IRouter putTransition(int enterAnim, int exitAnim);

    void startActivity();

    void startActivity(Activity activity);

    /**
     * requestCode is the value the caller later gets back with the result, as with the platform's
     * Activity.startActivityForResult.
     */
    void startActivityForResult(Activity activity, int requestCode);

    /**
     * Returns a Fragment instead of launching an activity.
     */
    Fragment findFragment();
}
