/*
 * Robolectric tests of the title bar that the base activity and the base fragment put above their
 * content. They check the shown title, where the bar sits among the views, and the back button
 * finishing the host. They also check that the two right header buttons reach whatever
 * DefaultService is registered with ServiceLocator, or the fallback toast when none is. The static
 * calls list collects what the recording service and the share proxy receive, and setUp empties it
 * and unregisters the service so each test starts from the fallback.
 */
package com.pingan.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pablankj.utilcode.util.Utils;
import com.pingan.base.ZNApplication;
import com.pingan.base.service.DefaultService;
import com.pingan.base.service.ServiceLocator;
import com.pingan.common.core.R;
import com.pingan.common.core.base.ShareParam;
import com.pingan.component.Components;
import com.pingan.component.ShareComponent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarPageTest {

    /**
     * Static so that RecordingService, which the locator creates from a class name rather than
     * from an instance here, can still report into it.
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Only the two open methods record, so the list shows which header button reached which method
     * and in what order.
     */
    public static class RecordingService implements DefaultService {
        public void openSearch(Context context) { calls.add("search"); }
        public void openSecondEntry(Context context, boolean flag) { calls.add("second"); }
        public void setFaceVerifyStatus(int status) { }
        public void setFaceUploaded(String umid, boolean uploaded) { }
        public void openWebView(Activity a, String t, String u, String s1, String s2, String s3, String s4,
                                String s5, boolean b1, int i1, boolean b2, boolean b3, int i2, Object o) { }
    }

    /**
     * The content is a bare TextView, so any title bar in the fragment's view is added by
     * BaseTitleFragment itself.
     */
    public static class PageFragment extends BaseTitleFragment {
        @Override
        public View onCreateView(LayoutInflater inflater) {
            return new TextView(getActivity());
        }
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        ZNApplication.setZNContext(RuntimeEnvironment.getApplication());
        calls.clear();
        // Registering null leaves no service, which is why the first click in the activity test
        // meets the fallback toast.
        ServiceLocator.register(DefaultService.class, null);
    }

    @Test
    public void activityTitleBarShowsTitleAndRoutesClicks() {
        BaseTitleActivity activity = Robolectric.setupActivity(BaseTitleActivity.class);
        TextView content = new TextView(activity);
        activity.setContentView(content);
        activity.setBaseTile("身份验证");
        View title = activity.getTitleBar().findViewById(R.id.zn_sdk_header_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("身份验证", ((TextView) title.findViewById(R.id.zn_sdk_header_item_text)).getText().toString());
        // The bar and the content share a parent, so setContentView places the given view beside
        // the bar rather than replacing it.
        assertEquals(activity.getTitleBar().getParent(), content.getParent());

        // no service registered: the "not supported" proxy answers
        activity.setBaseText(R.id.zn_sdk_header_right_1, "搜索").performClick();
        assertEquals("该功能暂不支持", ShadowToast.getTextOfLatestToast());

        // The service is registered after right_1 was set up, and the next click still reaches it,
        // so the lookup happens at click time.
        ServiceLocator.register(DefaultService.class, RecordingService.class.getName());
        activity.getTitleBar().findViewById(R.id.zn_sdk_header_right_1).performClick();
        activity.setBaseText(R.id.zn_sdk_header_right_2, "帮助").performClick();
        // right_1 reached openSearch and right_2 reached openSecondEntry, in click order.
        assertEquals("[search, second]", calls.toString());

        activity.getTitleBar().findViewById(R.id.zn_sdk_header_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fragmentTitleBarSitsAboveContentAndBackClosesPage() {
        DetailActivity host = Robolectric.setupActivity(DetailActivity.class);
        PageFragment fragment = new PageFragment();
        // commitNow creates the fragment's view at once, which setBaseTile and getView need on the
        // next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setBaseTile("人脸采集");
        // Child 0 of the fragment's root is the bar, so it comes before the TextView from
        // onCreateView.
        assertEquals(fragment.getTitleBar(), ((android.view.ViewGroup) fragment.getView()).getChildAt(0));

        // sharing goes to the host's share component
        Components.register(ShareComponent.class, (ShareComponent) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ShareComponent.class}, (proxy, method, args) -> {
                    // Fourth argument compared with the fragment itself, so the recorded "true"
                    // proves the fragment passes itself to the share component.
                    calls.add(method.getName() + " " + (args[3] == fragment));
                    return null;
                }));
        fragment.showShareDialog(new ShareParam());
        assertEquals("[showCommonShareDialog true]", calls.toString());
        fragment.getTitleBar().findViewById(R.id.zn_sdk_header_back).performClick();
        // Back in a fragment finishes the hosting activity, not just the fragment.
        assertTrue(host.isFinishing());
    }
}
