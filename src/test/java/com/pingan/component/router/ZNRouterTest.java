/*
 * Checks ZNRouter's builder. A route named by class path carries extras into an activity started
 * for result, and the same builder creates a fragment with those extras as its arguments. A
 * host-written RouterAdapter takes over the call. Objects given to putObject travel as JSON
 * strings.
 */
package com.pingan.component.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.activity.DetailActivity;
import com.pingan.base.activity.PublicBaseFragment;
import com.pingan.common.core.bean.EnterParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZNRouterTest {

    @Test
    public void pathRouterCarriesExtrasToActivityOrFragment() {
        Utils.init(RuntimeEnvironment.getApplication());
        // A real activity to start from; its shadow captures the started intent instead of
        // launching it.
        DetailActivity activity = Robolectric.setupActivity(DetailActivity.class);
        ZNRouter.build(DetailActivity.class.getName()).greenChannel().putString("courseId", "C7").putInt("tab", 2)
                .putObject("params", EnterParams.create().add("from", "home")).startActivityForResult(activity, 9);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        Intent intent = started.intent;
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C7", intent.getStringExtra("courseId"));
        assertEquals(2, intent.getIntExtra("tab", 0));
        // putObject stores the EnterParams as JSON, with added entries nested under "ext".
        assertEquals("{\"ext\":{\"from\":\"home\"}}", intent.getStringExtra("params"));

        // findFragment instantiates the named class and puts the extras into its arguments bundle.
        Fragment fragment = ZNRouter.build(PublicBaseFragment.class.getName()).putBoolean("landscape", true).findFragment();
        assertEquals(PublicBaseFragment.class, fragment.getClass());
        assertEquals(true, fragment.getArguments().getBoolean("landscape"));

        // an adapter the host writes takes every call
        final String[] seen = new String[1];
        ZNRouter.build(new RouterAdapter() {
            @Override
            public void startActivity() {
                seen[0] = "started";
            }
        }).startActivity();
        // The adapter's own startActivity ran in place of the router's.
        assertEquals("started", seen[0]);
    }
}
