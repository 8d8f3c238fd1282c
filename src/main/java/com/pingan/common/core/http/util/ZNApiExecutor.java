/*
 * Subscribes RxJava Flowables with a fixed threading and error setup and hands results to a
 * ZNApiSubscriber. The public overloads take no owner (globalExecute), a Context or a Fragment.
 * They cast the owner to LifecycleProvider when it is one and funnel into the private
 * executeNative overloads for one, two or three sources. Each source subscribes on the io
 * scheduler, is observed on the Android main thread, passes errors through the shared
 * HttpErrorConsumer and, when an owner exists, stops at a lifecycle event. The multi-source forms
 * zip results through a combiner, and init sets the handler on the shared consumer.
 */
package com.pingan.common.core.http.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.patrello.rxlifecycle2.LifecycleProvider;
import com.patrello.rxlifecycle2.android.ActivityEvent;
import com.patrello.rxlifecycle2.android.FragmentEvent;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.log.ZNLog;

import io.pareactivex.Flowable;
import io.pareactivex.android.schedulers.AndroidSchedulers;
import io.pareactivex.functions.BiFunction;
import io.pareactivex.functions.Consumer;
import io.pareactivex.functions.Function3;
import io.pareactivex.schedulers.Schedulers;

public class ZNApiExecutor
{
    private static final String TAG = ZNApiExecutor.class.getSimpleName();
    /**
     * One static instance is attached to every chain built here, so the handler given to init
     * applies wherever this consumer runs.
     */
    private static HttpErrorConsumer mErrorConsumer = new HttpErrorConsumer();

    /**
     * No owner is involved, so the subscription is not bound to any lifecycle and runs until the
     * source terminates.
     */
    public static <T> ZNApiSubscriber<T> globalExecute(@NonNull Flowable<T> flowable){
        return executeNative(flowable,null,null);
    }

    public static <T> ZNApiSubscriber<T> globalExecute(@NonNull Flowable<T> flowable,ZNApiSubscriber<T> subscriber){
        return executeNative(flowable,subscriber,null);
    }

    /**
     * A Context that is not a LifecycleProvider only produces an error log; the request still
     * runs, unbound, instead of failing.
     */
    public static <T> ZNApiSubscriber<T> execute(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber, Context context) {
        LifecycleProvider lifeProvider = null;
        if (context instanceof LifecycleProvider){
            lifeProvider = (LifecycleProvider) context;
        }else {
            ZNLog.e(TAG, "execute() called : 此上下文为activity 必须要继承 RxActivity、BaseActivity");
        }
        return executeNative(flowable,subscriber,lifeProvider);
    }

    /**
     * Same fallback for a support-library Fragment: if it is not a LifecycleProvider, the log is
     * written and the chain runs unbound.
     */
    public static <T> ZNApiSubscriber<T> execute(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber, Fragment fragment) {
        LifecycleProvider lifeProvider = null;
        if (fragment instanceof LifecycleProvider){
            lifeProvider = (LifecycleProvider) fragment;
        }else {
            ZNLog.e(TAG, "execute() called : fragment必须要继承 RxDialogFragment、RxFragment、BaseFragment");
        }
        return executeNative(flowable,subscriber,lifeProvider);
    }

    /**
     * Two sources are combined: each gets the same threading, error hook and lifecycle binding
     * before being zipped through combiner.
     */
    public static <T, R, E> ZNApiSubscriber<E> execute(@NonNull Flowable<T> observable1, @NonNull Flowable<R> observable2,
                                                       BiFunction<T, R, E> combiner, ZNApiSubscriber<E> subscriber,
                                                       Context context) {
        LifecycleProvider lifeProvider = null;
        if (context instanceof LifecycleProvider){
            lifeProvider = (LifecycleProvider) context;
        }else {
            ZNLog.e(TAG, "execute() called : 此上下文为activity 必须要继承 RxActivity、BaseActivity");
        }
        return executeNative(observable1,observable2,combiner,subscriber,lifeProvider);
    }

    /**
     * Three-source variant of the same flow, combined through a Function3.
     */
    public static <T, R, Q, E> ZNApiSubscriber<E> execute(@NonNull Flowable<T> observable1, @NonNull Flowable<R> observable2,
                                                          @NonNull Flowable<Q> observable3, Function3<T, R, Q, E> combiner
            , ZNApiSubscriber<E> subscriber, Context context) {
        LifecycleProvider lifeProvider = null;
        if (context instanceof LifecycleProvider){
            lifeProvider = (LifecycleProvider) context;
        }else {
            ZNLog.e(TAG, "execute() called : 此上下文为activity 必须要继承 RxActivity、BaseActivity");
        }
        return executeNative(observable1,observable2,observable3,combiner,subscriber,lifeProvider);
    }

    private static <T> ZNApiSubscriber<T> executeNative(@NonNull Flowable<T> flowable, ZNApiSubscriber<T> subscriber,
                                                       LifecycleProvider lifeProvider) {

        // When the caller passes no subscriber, a placeholder that ignores items and errors is
        // used, so subscribeWith always has a target and the return value is never null.
        if (subscriber == null)
            subscriber = new ZNApiSubscriber<T>() {
                @Override
                public void onNext(T t) {

                }

                @Override
                public void onError(Throwable t) {

                }
            };
        // Order matters: subscribeOn puts the upstream work on io, and observeOn moves delivery to
        // the main thread. doOnError, placed after observeOn, therefore runs on the main thread
        // before the subscriber's onError.
        Flowable<T> generateFlowable = flowable.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        if(lifeProvider != null) {
            // A provider that is an Activity is bound until DESTROY. Any other provider, including
            // a Context that is not an Activity, is bound until FragmentEvent.DESTROY_VIEW.
            if (lifeProvider instanceof android.app.Activity) {
                generateFlowable = generateFlowable.compose(lifeProvider.<T>bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                generateFlowable = generateFlowable.compose(lifeProvider.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }

        }
        // subscribeWith returns the subscriber it was given, so the caller gets back the exact
        // instance that receives the events.
        return generateFlowable.subscribeWith(subscriber);
    }

    private static <T, R, E> ZNApiSubscriber<E> executeNative(@NonNull Flowable<T> flowable1, @NonNull Flowable<R> flowable2,
                                                              BiFunction<T, R, E> combiner, ZNApiSubscriber<E> subscriber,
                                                              LifecycleProvider lifeCycleProvider) {
        if (subscriber == null)
            subscriber = new ZNApiSubscriber<E>() {
                @Override
                public void onNext(E data) {

                }

                @Override
                public void onError(Throwable t) {

                }
            };
        // Each source gets its own scheduling and error hook before zipping, so an error from
        // either one reaches mErrorConsumer.
        Flowable<T> generateFlowable1 = flowable1.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        Flowable<R> generateFlowable2 = flowable2.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        // Both sources are bound to the same lifecycle event, so either one ending at that event
        // finishes the zip.
        if (lifeCycleProvider != null) {
            if (lifeCycleProvider instanceof android.app.Activity) {
                generateFlowable1 = generateFlowable1.compose(lifeCycleProvider.<T>bindUntilEvent(ActivityEvent.DESTROY));
                generateFlowable2 = generateFlowable2.compose(lifeCycleProvider.<R>bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                generateFlowable1 = generateFlowable1.compose(lifeCycleProvider.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
                generateFlowable2 = generateFlowable2.compose(lifeCycleProvider.<R>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
        }
        // zip pairs the nth item of each source and calls combiner on the main thread, where both
        // are observed. It finishes when either source completes, and an error from either
        // terminates it. Single-response sources therefore yield one combined value.
        Flowable<E> zipFlowable = Flowable.zip(generateFlowable1, generateFlowable2, combiner);
        return zipFlowable.subscribeWith(subscriber);
    }

    private static <T, R, Q, E> ZNApiSubscriber<E> executeNative(@NonNull Flowable<T> flowable1, @NonNull Flowable<R> flowable2,
                                                                 @NonNull Flowable<Q> flowable3,
                                                                 Function3<T, R, Q, E> combiner, ZNApiSubscriber<E> subscriber,
                                                                 LifecycleProvider lifeCycleProvider) {
        if (subscriber == null)
            subscriber = new ZNApiSubscriber<E>() {
                @Override
                public void onNext(E data) {

                }

                @Override
                public void onError(Throwable t) {

                }
            };
        Flowable<T> generateFlowable1 = flowable1.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        Flowable<R> generateFlowable2 = flowable2.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        Flowable<Q> generateFlowable3 = flowable3.subscribeOn(Schedulers.io()) // 拿第一次数据在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 对第一次数据的操作在main线程
                .doOnError(mErrorConsumer);
        // Binding chosen per provider as in the single-source form, applied to each of the three
        // sources.
        if (lifeCycleProvider != null) {
            if (lifeCycleProvider instanceof android.app.Activity) {
                generateFlowable1 = generateFlowable1.compose(lifeCycleProvider.<T>bindUntilEvent(ActivityEvent.DESTROY));
                generateFlowable2 = generateFlowable2.compose(lifeCycleProvider.<R>bindUntilEvent(ActivityEvent.DESTROY));
                generateFlowable3 = generateFlowable3.compose(lifeCycleProvider.<Q>bindUntilEvent(ActivityEvent.DESTROY));
            } else {
                generateFlowable1 = generateFlowable1.compose(lifeCycleProvider.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
                generateFlowable2 = generateFlowable2.compose(lifeCycleProvider.<R>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
                generateFlowable3 = generateFlowable3.compose(lifeCycleProvider.<Q>bindUntilEvent(ActivityEvent.DESTROY));
            }
        }
        // Emits once all three sources have produced their nth item; combiner receives them in
        // argument order.
        Flowable<E> zipFlowable = Flowable.zip(generateFlowable1, generateFlowable2, generateFlowable3, combiner);
        return zipFlowable.subscribeWith(subscriber);
    }
    /**
     * Sets the handler on the shared static consumer. Chains built before or after the call share
     * that consumer instance.
     */
    public static void init(Consumer<Throwable> errorConsumer){
        mErrorConsumer.setErrorHandler(errorConsumer);

    }
}
