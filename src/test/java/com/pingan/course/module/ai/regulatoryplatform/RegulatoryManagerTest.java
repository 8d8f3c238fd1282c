/*
 * Drives RegulatoryManager under Robolectric against a bare host activity. setUp initialises the
 * manager, and tearDown calls release before CourseTests.tearDown. Each scenario configures a user
 * with a card number, calls checkBeforeTraining, and then checks which activity was started or
 * which dialog button reported back. The listener flattens every callback into a code|msg|token
 * string in calls, so one assertion compares the whole call history at once.
 */
package com.pingan.course.module.ai.regulatoryplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pingan.common.core.R;
import com.pingan.component.data.account.LoginBusiness;
import com.pingan.course.module.ai.CourseTests;
import com.pingan.course.module.ai.regulatoryplatform.activity.CheckInClassErrorActivity;
import com.pingan.course.module.ai.regulatoryplatform.activity.RegulatoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The SDK entry the app calls before a lesson or a live room (CourseBPFragment, ImpAskLivingModel). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegulatoryManagerTest {
    static final String CARD = "440301199001011234";
    private final List<String> calls = new ArrayList<>();
    /**
     * Records each callback as code, message and token joined by bars; an empty token leaves
     * nothing after the last bar, as in [-1|...|].
     */
    private final RegulatoryListener listener = (code, msg, token) -> calls.add(code + "|" + msg + "|" + token);
    private final RegulatoryManager manager = RegulatoryManager.getInstance();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        CourseTests.setUp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Environment 1 with a non-empty app id must be accepted; initAndIdTypeRules shows that
        // environment 3 and an empty id are refused.
        assertTrue(manager.initSdkWithEnvironment(host, 1, "YOUR_REGULATORY_APP_ID"));
    }

    @After
    public void tearDown() {
        manager.release();
        CourseTests.tearDown();
    }

    /**
     * Every check uses id type 2, which initAndIdTypeRules maps to code 010, with a fixed
     * timestamp, nonce and sign; only the card and training id vary between tests.
     */
    private void check(String cardId, String videoId) {
        manager.configUserInfo(2, "张晓明", cardId);
        manager.checkBeforeTraining(host, videoId, "1700000000000", "nonce", "sign", listener);
    }

    @Test
    public void withoutCardId_dialogReportsMinusOne() {
        check("", "SZPX-MBA-101");
        // An empty card shows a dialog instead of a screen; the -1 report is checked after its
        // positive button is clicked, and no activity may have been started.
        ShadowDialog.getLatestDialog().findViewById(R.id.zn_sdk_dialog_positive).performClick();
        assertEquals("[-1|证件号码为空，无法认证|]", calls.toString());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void enrolledCard_opensTheVerificationFlow() throws Exception {
        check(CARD, "SZPX-MBA-101");
        // The start is awaited with CourseTests.until rather than read at once, so the enrolment
        // lookup finishes after checkBeforeTraining returns.
        CourseTests.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RegulatoryActivity.class.getName(), next.getComponent().getClassName());
        // The training id reaches the verification screen under the extra key trainsID, while the
        // error screen uses trainingId.
        assertEquals("SZPX-MBA-101", next.getStringExtra("trainsID"));
    }

    @Test
    public void cardNotInTraining_errorScreenAndCloseReportMinusOne() throws Exception {
        check(CARD, "SZPX-NONE");
        CourseTests.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        CheckInClassErrorActivity error = Robolectric.buildActivity(CheckInClassErrorActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The tip embeds the card and the training id verbatim, and the same text must come back
        // as the listener's -1 message when the left title icon closes the error screen.
        String tips = "证件号" + CARD + "未报名培训SZPX-NONE，无法进入课堂";
        assertEquals(tips, ((TextView) error.findViewById(R.id.zn_sdk_tips_tv)).getText().toString());
        error.findViewById(R.id.zn_sdk_title_left_iv).performClick();
        assertTrue(error.isFinishing());
        assertEquals("[-1|" + tips + "|]", calls.toString());
    }

    @Test
    public void emptyVideoId_errorScreenWithoutRequest() {
        check(CARD, "");
        // No waiting here: with an empty training id, the error screen is already started when
        // check returns.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CheckInClassErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("trainingId"));
    }

    @Test
    public void initAndIdTypeRules() {
        // Environment 3 and an empty app id both make init return false.
        assertFalse(manager.initSdkWithEnvironment(host, 3, "id"));
        assertFalse(manager.initSdkWithEnvironment(host, 2, ""));
        // Pairs each id type with the code getIDCardType must give after configUserInfo; type 3
        // also yields 010, like type 2.
        int[] types = {2, 4, 8, 16, 32, 64, 3};
        String[] codes = {"010", "090", "030", "100", "035", "000", "010"};
        for (int i = 0; i < types.length; i++) {
            manager.configUserInfo(types[i], "张晓明", CARD);
            assertEquals(codes[i], manager.getIDCardType());
        }
        // configUserInfo also stores the card number as the login umid.
        assertEquals(CARD, LoginBusiness.getInstance().getUmid());
    }
}
