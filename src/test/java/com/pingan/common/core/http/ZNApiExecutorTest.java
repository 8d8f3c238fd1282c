/*
 * Robolectric tests of ZNApiExecutor and ZNApiErrorHandler. The executor runs one flowable, or
 * combines two or three with a function, and delivers results on the main looper. Errors go to the
 * subscriber and also to the consumer given to init. A call tied to an activity is cut when that
 * activity is destroyed. The handler turns errors into toasts or a kick-out through ZNComponent.
 * tearDown resets init to null so no consumer leaks into the next test.
 */
package com.pingan.common.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.activity.DetailActivity;
import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.common.core.R;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.StatusCodeException;
import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.toast.ToastN;
import com.pingan.component.Components;
import com.pingan.component.ZNComponent;

import io.pareactivex.Flowable;
import io.pareactivex.processors.PublishProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZNApiExecutorTest {

    /**
     * Each test gets a fresh instance, so this list starts empty every time.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ZNApiExecutor.init(null);
    }

    private <T> ZNApiSubscriber<T> recorder() {
        return new ZNApiSubscriber<T>() {
            @Override
            public void onNext(T t) {
                // A value delivered off the main thread is stored with a prefix, so the later
                // equality checks would fail.
                got.add(Looper.myLooper() == Looper.getMainLooper() ? t : "off main: " + t);
            }

            @Override
            public void onError(Throwable t) {
                got.add(t);
            }
        };
    }

    /**
     * Polls for up to five seconds, running the main looper each round so posted deliveries
     * happen; on timeout it just returns and leaves the assertion to fail.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void oneTwoAndThreeSourcesDeliverOnMainAndErrorsReachTheConsumer() {
        List<Throwable> consumed = new ArrayList<>();
        ZNApiExecutor.init(consumed::add);
        ZNApiExecutor.globalExecute(Flowable.just("a"), this.<String>recorder());
        // 1 + 2 gives 3 here and 1 + 2 + 3 gives 6 below.
        ZNApiExecutor.execute(Flowable.just(1), Flowable.just(2), (a, b) -> a + b, this.<Integer>recorder(), (Context) null);
        ZNApiExecutor.execute(Flowable.just(1), Flowable.just(2), Flowable.just(3), (a, b, c) -> a + b + c,
                this.<Integer>recorder(), (Context) null);
        IOException failure = new IOException("down");
        ZNApiExecutor.globalExecute(Flowable.<String>error(failure), this.<String>recorder());
        await(() -> got.size() == 4);
        // containsAll ignores order, since the four calls may finish in any order.
        assertTrue(got.containsAll(java.util.Arrays.asList("a", 3, 6, failure)));
        // Only the failing call reached the consumer; the successful ones did not.
        assertEquals(1, consumed.size());
    }

    @Test
    public void destroyedActivityCutsItsCall() {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class).setup();
        PublishProcessor<String> source = PublishProcessor.create();
        ZNApiExecutor.execute(source, this.<String>recorder(), controller.get());
        // Waits until the executor has subscribed, since a PublishProcessor drops items sent while
        // it has no subscriber.
        await(source::hasSubscribers);
        source.onNext("early");
        await(() -> got.size() == 1);
        controller.pause().stop().destroy();
        source.onNext("late");
        // Nothing more arrives, so this wait runs out its five seconds and "late" never shows up.
        await(() -> got.size() > 1);
        assertEquals("[early]", got.toString());
    }

    @Test
    public void errorHandlerToastsServerMessagesNetworkErrorsAndKicksOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Context> kicked = new ArrayList<>();
        Components.register(ZNComponent.class, (ZNComponent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ZNComponent.class}, (proxy, method, args) -> {
                    if (method.getName().equals("kickedOut")) {
                        kicked.add((Context) args[0]);
                    }
                    return null;
                }));
        String network = app.getString(R.string.zn_sdk_network_error);
        // Each row pairs an error with the latest toast text expected; null means no toast at all.
        Object[][] cases = {
                {new ZNApiException(-100, "课程已下架"), "课程已下架"},
                {new ZNApiException(41766, "签名错误"), "签名错误"},
                {new ZNApiException(41767, "请求过期"), "请求过期"},
                {new ConnectionException(new IOException()), network},
                {new SocketTimeoutException(), network},
                {new StatusCodeException(502), network},
                {new IOException(), network},
                {new ZNApiException(12, "其他"), null},
                {new ZNApiException(-4, "下线"), null},
        };
        for (Object[] c : cases) {
            Field time = ToastN.class.getDeclaredField("SHOW_TIME");
            time.setAccessible(true);
            // Clearing the throttle before each case keeps a toast from being suppressed for
            // following the previous case within a second.
            time.setLong(null, 0);
            ShadowToast.reset();
            ZNApiErrorHandler.handle((Throwable) c[0]);
            assertEquals(String.valueOf(c[0]), c[1], ShadowToast.getTextOfLatestToast());
        }
        // Exactly one case kicked out; the executor step below shows the -4 code does it.
        assertEquals(1, kicked.size());

        // the executor hands errors to the handler once it is installed
        ZNApiExecutor.init(ZNApiErrorHandler.sErrorConsumer);
        ZNApiExecutor.globalExecute(Flowable.<String>error(new ZNApiException(-4, "下线")), this.<String>recorder());
        await(() -> got.size() == 1);
        // The second kick-out proves the handler's consumer received the executor's error.
        assertEquals(2, kicked.size());
    }
}
