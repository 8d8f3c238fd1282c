/*
 * Tests the picture-code popup of the login. open builds a VerifyCodePopup for a country code and
 * an account and shows it centred on the host window. type fills the four DetectDeleteEditText
 * boxes one character each. CourseSdk.captchaOf and smsCodeOf read back the codes issued for an
 * account. The captcha image, the check of a typed code and its answer all arrive after the call
 * that triggers them, so the tests poll with until instead of asserting at once.
 */
package com.pingan.course.module.login.activity.widget;

import static com.pingan.course.module.ai.CourseTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.pingan.common.core.R;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.course.module.ai.CourseTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.CourseSdk;
import paokhttp3.Request;

/** The picture-code popup of the SDK login (in the app, which registers the host contracts): four boxes, the code request and its answers. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodePopupTest {
    private static final String PHONE = "13800138000";
    private Activity host;

    @Before
    public void setUp() throws Exception {
        CourseTests.setUp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        CourseTests.tearDown();
    }

    private VerifyCodePopup open(String countryCode, String account) {
        // The last argument is a fixed session string; countryCode may be empty, and then
        // getFullAccount returns the account unprefixed.
        VerifyCodePopup popup = new VerifyCodePopup(host, countryCode, account, "session");
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popup;
    }

    private static void type(VerifyCodePopup p, String code) {
        DetectDeleteEditText[] boxes = {p.codeInput1, p.codeInput2, p.codeInput3, p.codeInput4};
        // Fills only as many boxes as the code has characters, so a three-character code leaves
        // the fourth box empty.
        for (int i = 0; i < code.length(); i++) boxes[i].setText(code.substring(i, i + 1));
    }

    @Test
    public void phoneCode_wrongThenRight() throws Exception {
        VerifyCodePopup p = open("0086", PHONE);
        // Country code 0086 is shown as +86, and the 11-digit phone keeps its first three and last
        // three digits around five stars: 138*****000.
        assertEquals("请输入图片验证码，验证码将发送至+86 138*****000", p.tipsView.getText().toString());
        until(() -> p.captchaView.getDrawable() != null);
        // Picks a code that cannot match the issued captcha: 1111 if the captcha happens to be
        // 0000, otherwise 0000.
        type(p, "0000".equals(CourseSdk.captchaOf(PHONE)) ? "1111" : "0000");
        until(() -> p.errorView.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误，请重新输入", p.errorView.getText().toString());
        // After a wrong code, the first box is cleared and takes the focus again before the right
        // code is typed.
        until(() -> p.codeInput1.getText().length() == 0 && p.codeInput1.hasFocus());

        // the code the person reads off the picture the server drew for the account
        type(p, CourseSdk.captchaOf(PHONE));
        until(() -> !p.isShowing());
        assertTrue(p.isVerified());
        // Success closes the popup, marks it verified, and a six-character SMS code then exists
        // for the phone.
        assertEquals(6, CourseSdk.smsCodeOf(PHONE).length());
    }

    private static String captcha(String account) throws Exception {
        // Requests the captcha for the account over the shared HTTP client and discards the body;
        // only then is captchaOf read for that account.
        HttpDataSource.getInstance().getClient().newCall(new Request.Builder()
                .url("https://prod-api.example/learn-login/getSafeImgCaptcha.do?userName=" + account).build()).execute().close();
        return CourseSdk.captchaOf(account);
    }

    @Test
    public void emailAccount_checkedInstead() throws Exception {
        // With an empty country code and an email address, the tip shows the address unmasked.
        VerifyCodePopup p = open("", "nobody@example.com");
        assertEquals("请输入图片验证码，验证码将发送至nobody@example.com", p.tipsView.getText().toString());
        type(p, captcha("nobody@example.com"));
        // A correct picture code for this email ends in a toast saying the email is not
        // registered, and the popup stays open and unverified.
        until(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(p.isShowing());
        assertFalse(p.isVerified());
    }

    @Test
    public void inputRules() {
        VerifyCodePopup p = open("0044", "7700900123");
        // A 10-digit number keeps its first three and last two digits: 770*****23.
        assertEquals("请输入图片验证码，验证码将发送至+44 770*****23", p.tipsView.getText().toString());
        // getFullAccount puts the country code digits in front as given: 0044 followed by the
        // number.
        assertEquals("00447700900123", p.getFullAccount());
        assertEquals("13800138000", open("", PHONE).getFullAccount());

        p.codeInput1.setText("a");
        assertTrue("a typed character moves on", p.codeInput2.hasFocus());
        // Delete in the empty second box moves the focus back to the first box, whose character is
        // then gone.
        p.codeInput2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue("delete in an empty box goes back", p.codeInput1.hasFocus());
        assertEquals("", p.codeInput1.getText().toString());
        type(p, "ab1");
        // Three characters are not a complete code.
        assertFalse(p.isCodeComplete());
        p.getContentView().findViewById(R.id.zn_sdk_ivclose).performClick();
        assertFalse(p.isShowing());
    }
}
