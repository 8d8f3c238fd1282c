/*
 * Carries events inside the process. post wraps a code and an object in an RxBusBaseMessage and
 * pushes it into one shared subject. toObservable returns a stream that keeps only messages with
 * the requested code whose object is an instance of the requested class, cast to that class.
 * Subscribers only see events posted after they subscribe, because the subject keeps no history.
 */
package com.alririo.induction.http.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 进程内事件总线：post(code, o) 发出的对象，由订阅了同一 code 和类型的观察者收到。
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * SerializedSubject lets post be called from several threads at once. PublishSubject replays
     * nothing to late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * Uses double-checked locking, and the volatile field makes the fully built instance visible
     * to other threads.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(int code, Object o) {
        bus.onNext(new RxBusBaseMessage(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return bus.ofType(RxBusBaseMessage.class)
                .filter(new Func1<RxBusBaseMessage, Boolean>() {
                    @Override
                    public Boolean call(RxBusBaseMessage message) {
                        // A posted null never matches any subscriber, because isInstance(null) is
                        // false.
                        return message.getCode() == code && eventType.isInstance(message.getObject());
                    }
                })
                .map(new Func1<RxBusBaseMessage, T>() {
                    @Override
                    public T call(RxBusBaseMessage message) {
                        return eventType.cast(message.getObject());
                    }
                });
    }
}
