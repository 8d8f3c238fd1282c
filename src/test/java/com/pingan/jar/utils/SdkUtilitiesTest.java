/*
 * Covers several SDK utilities under Robolectric. It checks how DeviceIdUtils picks or creates a
 * device id, that StorageUtils creates its folders, the number parsers, the crash handler that
 * SdkConfig installs, page-time lines in the ZNLog file, TextFileUtils line appends and row reuse
 * in CommonAdapter. The device-id tests clear the static deviceId cache by reflection around each
 * lookup, because a cached value would be returned instead of the source under test. configured
 * wraps a context so that only the environment config array gains extra items, which lets a test
 * turn on entries such as LOG_CRASH=1.
 */
package com.pingan.jar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pablankj.utilcode.util.Utils;
import com.pingan.ai.file.TextFileUtils;
import com.pingan.base.ZNApplication;
import com.pingan.base.activity.DetailActivity;
import com.pingan.common.core.R;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.base.CommonAdapter;
import com.pingan.jar.base.ViewHolder;
import com.pingan.jar.utils.config.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkUtilitiesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    /** The app's context with extra SDK configuration items, as another host would ship them. */
    public static Context configured(Context base, String... extra) {
        Resources res = base.getResources();
        // An anonymous Resources sharing the real assets, metrics and configuration; only
        // getStringArray differs from the base.
        Resources withExtra = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                String[] items = res.getStringArray(id);
                // Every array other than the environment config passes through unchanged.
                if (id != R.array.zn_sdk_env_config) {
                    return items;
                }
                // Appends the extras after the shipped items: with 3 items and one extra, the
                // result has 4 entries, with the extra at index 3.
                String[] all = Arrays.copyOf(items, items.length + extra.length);
                System.arraycopy(extra, 0, all, items.length, extra.length);
                return all;
            }
        };
        // The wrapper swaps only getResources, so every other call still reaches the base context.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return withExtra;
            }
        };
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void deviceIdComesFromPrefsOrFileOrIsCreatedAndWrittenOnce() throws Exception {
        Field cached = DeviceIdUtils.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        // Starts without the device_config file, so the first call has to create an id rather than
        // read one.
        File file = new File(StorageUtils.getAppRootDir(), "device_config");
        file.delete();

        String created = DeviceIdUtils.getDeviceId(app);
        // A new id is 32 characters long, and the second call returns the very same String
        // instance from the cache.
        assertEquals(32, created.length());
        assertSame(created, DeviceIdUtils.getDeviceId(app));
        // The file appears only some time after the call, so the test polls up to 100 times at 20
        // ms and then waits another 50 ms before reading it.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        assertEquals(created, read(file));

        // With the cache cleared, the id comes back from the device_config file.
        cached.set(null, null);
        assertEquals(created, DeviceIdUtils.getDeviceId(app));

        cached.set(null, null);
        // A device_id value in the zn_sdk_prefs preferences wins over the file once the cache is
        // cleared.
        app.getSharedPreferences("zn_sdk_prefs", Context.MODE_PRIVATE).edit().putString("device_id", "stored-id").commit();
        assertEquals("stored-id", DeviceIdUtils.getDeviceId(app));
        // Clears the cache again so later tests start uncached.
        cached.set(null, null);
    }

    @Test
    public void deviceIdIsReadFromTheTdidPrefs() throws Exception {
        Field cached = DeviceIdUtils.class.getDeclaredField("deviceId");
        cached.setAccessible(true);
        cached.set(null, null);
        // Writes a tdid.xml shared-preferences file by hand; its pref.deviceid.key entry becomes
        // the id when nothing is cached.
        File prefs = new File(app.getDataDir(), "shared_prefs/tdid.xml");
        prefs.getParentFile().mkdirs();
        Files.write(prefs.toPath(), "<map><string name=\"pref.deviceid.key\">td-id</string></map>".getBytes("UTF-8"));
        assertEquals("td-id", DeviceIdUtils.getDeviceId(app));
        cached.set(null, null);
    }

    @Test
    public void storageFoldersAreMadeWithTheirParents() {
        // Deletes the zhiniao folder and then its parent, child first because delete removes only
        // empty folders, so the getters below must create both levels.
        File pingan = new File(Environment.getExternalStorageDirectory(), "pingan");
        new File(pingan, "zhiniao").delete();
        pingan.delete();
        assertTrue(new File(StorageUtils.getAppRootDir()).isDirectory());
        assertTrue(new File(StorageUtils.getCrashDir()).isDirectory());
        assertTrue(new File(StorageUtils.getImageDir(app)).isDirectory());
        // parseIntOrDefault gives the default 7 for 12a, which is not an integer; parseInt accepts
        // a leading minus.
        assertEquals(7, NumberUtils.parseIntOrDefault("12a", 7));
        assertEquals(-7, NumberUtils.parseInt("-7"));
    }

    @Test
    public void crashHandlerInstalledByConfigWritesLogAndClosesPages() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The app's own config leaves the default handler unchanged; with LOG_CRASH=1 added,
            // the CrashHandler instance becomes the default.
            SdkConfig.init(app);
            assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
            SdkConfig.init(configured(app, "LOG_CRASH=1"));
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            // External storage is marked mounted before the handler runs, since its log goes to
            // the crash folder on that storage.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            DetailActivity page = Robolectric.setupActivity(DetailActivity.class);
            File[] old = new File(StorageUtils.getCrashDir()).listFiles();
            // Calls the handler directly instead of throwing; it must finish the open
            // DetailActivity and add exactly one file to the crash folder.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("课程加载失败"));
            assertTrue(page.isFinishing());
            File[] logs = new File(StorageUtils.getCrashDir()).listFiles();
            assertEquals(old.length + 1, logs.length);
        } finally {
            // Restores the previous default handler and reinitialises with the plain config so
            // later tests see neither change.
            Thread.setDefaultUncaughtExceptionHandler(before);
            SdkConfig.init(app);
        }
    }

    @Test
    public void pageTimesReachTheSdkLogFile() throws Exception {
        ZNApplication.setZNContext(app);
        // The log file is expected in the files folder of the context set just above.
        File log = new File(app.getFilesDir(), "zn_sdk_log.txt");
        log.delete();
        ZNLog.init();
        org.robolectric.android.controller.ActivityController<DetailActivity> page =
                Robolectric.buildActivity(DetailActivity.class).setup();
        // A pause and resume of the page produce a line beginning with I/PageTrack: and the
        // activity's simple name; closeLog comes before the file is read.
        page.pause().resume();
        ZNLog.closeLog();
        assertTrue(read(log), read(log).contains("I/PageTrack: DetailActivity "));

        // Each appendLine adds the text plus CRLF at the end of the file, so two calls leave both
        // lines in order.
        TextFileUtils.appendLine("第一行", app.getFilesDir().getPath(), "notes.txt");
        TextFileUtils.appendLine("第二行", app.getFilesDir().getPath(), "notes.txt");
        assertEquals("第一行\r\n第二行\r\n", read(new File(app.getFilesDir(), "notes.txt")));
    }

    @Test
    public void commonAdapterReusesRowsThroughViewHolder() {
        CommonAdapter<String> adapter = new CommonAdapter<String>(app, Arrays.asList("财务", "管理"),
                android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, String item) {
                ((TextView) holder.getView(android.R.id.text1)).setText(item);
            }
        };
        LinearLayout parent = new LinearLayout(app);
        // A null convertView inflates a new row. Passing that row back for position 1 reuses it
        // and only rebinds the text, while null again gives a different view.
        TextView first = (TextView) adapter.getView(0, null, parent);
        assertEquals("财务", first.getText().toString());
        assertSame(first, adapter.getView(1, first, parent));
        assertEquals("管理", first.getText().toString());
        assertNotEquals(first, adapter.getView(1, null, parent));
    }
}
