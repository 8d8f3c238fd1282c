/*
 * Robolectric tests walk the login flow: the app starts, the user enters a phone number, agrees to
 * the terms, asks for an SMS code and logs in with it. launcher() starts the app the way the
 * system does, and logIn() runs the whole path so that other test classes can begin from the home
 * screen. The tests check toasts, the stored login flags, which activity starts next and how many
 * SMS were sent. One test checks the login request directly through the HTTP client, without going
 * through the screens.
 */
package com.alririo.induction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.webkit.WebView;

import com.alririo.induction.app.MbaDataInfo;
import com.alririo.induction.http.AlriRioHttpClient;
import com.alririo.induction.ui.login.LoginActivity;
import com.alririo.induction.ui.login.LoginSecondActivity;
import com.alririo.induction.utils.SPUtils;
import com.alririo.induction.view.ProtectionActivity;
import com.example.http.IRongeHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

/** Start, ask for an SMS code, log in with it (jobs of LoginActivity and LoginSecondActivity). */
public class LoginTest extends AppTest {

    /**
     * Starts LoginActivity through the package's launch intent, so the launcher entry in the
     * manifest is tested too.
     */
    static LoginActivity launcher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(LoginActivity.class, intent);
    }

    /** The whole path of a new user: code asked, read in the server log, typed; home opens. */
    static MainActivity logIn(String phone) throws Exception {
        LoginActivity login = launcher();
        type(login.findViewById(R.id.phone_number_et), phone);
        // The agreement box has to be checked, or no code is sent, as
        // codeIsAskedOnlyForElevenDigitsWithTheAgreementChecked shows.
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login).performClick();
        LoginSecondActivity second = next(login, LoginSecondActivity.class);
        type(second.findViewById(R.id.pc1), lastSms());
        second.findViewById(R.id.bt_login).performClick();
        return next(second, MainActivity.class);
    }

    @Test
    public void newUserLogsInWithTheSmsCode() throws Exception {
        LoginActivity login = launcher();
        type(login.findViewById(R.id.phone_number_et), "13912345678");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login).performClick();
        LoginSecondActivity second = next(login, LoginSecondActivity.class);
        assertEquals("发送成功", toast());
        // The screen shows the number it sent the code to, with +86 put in front.
        assertEquals("验证码已发送到：+8613912345678", ((android.widget.TextView) second.findViewById(R.id.tv_message1)).getText());

        type(second.findViewById(R.id.pc1), lastSms());
        second.findViewById(R.id.bt_login).performClick();
        until(() -> second.isFinishing());
        assertEquals("登录成功", toast());
        assertTrue(SPUtils.getBoolean("isloginok", false));
        // The display name of a new user is the fixed prefix followed by the last four digits of
        // the phone number, here 5678.
        assertEquals("学员5678", SPUtils.getString("showName", ""));
        // The uuid that was saved in preferences is also the one loaded into the in-memory
        // session.
        assertEquals(SPUtils.getString("uuid", "?"), MbaDataInfo.get_mbaDataInfo().getUuid());
        // Both login screens finish, so pressing back from home cannot return to them.
        assertTrue(login.isFinishing() && second.isFinishing());
        next(second, MainActivity.class);
    }

    /** The code and password of a login go in the request's body, not in its URL, which servers and proxies log. */
    @Test
    public void loginSendsTheCodeInTheBodyNotTheUrl() throws Exception {
        // The interceptor records every request and then passes it on unchanged, so the real call
        // still reaches the server.
        List<Request> sent = new ArrayList<>();
        OkHttpClient recording = IRongeHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // Builds the API on the recording client; toBlocking().first() waits for the response, so
        // the request has been recorded by the time the asserts run.
        IRongeHttpUtils.getInstance().getBuilder(System.getProperty("app.server") + "//").client(recording).build()
                .create(AlriRioHttpClient.class).getLogin("13912345678", "pw1", "123456", false, "android").toBlocking().first();
        // Only the account, ipForget and osName travel in the query string.
        assertEquals("account=13912345678&ipForget=false&osName=android", sent.get(0).url().encodedQuery());
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        // The password and the code (shrotLetter) are form fields in the body.
        assertEquals("password=pw1&shrotLetter=123456", body.readUtf8());
    }

    @Test
    public void codeIsAskedOnlyForElevenDigitsWithTheAgreementChecked() throws Exception {
        int sent = smsCount();
        LoginActivity login = launcher();
        // With ten digits the login button stays disabled.
        type(login.findViewById(R.id.phone_number_et), "1391234567");
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login.findViewById(R.id.phone_number_et), "13912345678");
        // With eleven digits but the agreement box unchecked, the click gives a toast, sends no
        // SMS and starts no activity.
        login.findViewById(R.id.bt_login).performClick();
        settle();
        assertEquals("请先同意隐私条款和服务协议！", toast());
        assertEquals(sent, smsCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = launcher();
        type(login.findViewById(R.id.phone_number_et), "13912340000");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login).performClick();
        LoginSecondActivity second = next(login, LoginSecondActivity.class);
        String code = lastSms();
        // Types a code that is certain to differ from the real one.
        type(second.findViewById(R.id.pc1), code.equals("000000") ? "000001" : "000000");
        second.findViewById(R.id.bt_login).performClick();
        until(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertFalse(SPUtils.getBoolean("isloginok", false));
    }

    @Test
    public void codeCanBeSentAgainAfterSixtySeconds() throws Exception {
        LoginActivity login = launcher();
        type(login.findViewById(R.id.phone_number_et), "13912341111");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login).performClick();
        LoginSecondActivity second = next(login, LoginSecondActivity.class);
        android.widget.TextView resend = second.findViewById(R.id.tv_privary);
        int sent = smsCount();
        // The resend link starts a countdown at 60 s and ignores clicks while it runs.
        assertEquals("60s后重新获取", resend.getText().toString());
        resend.performClick();
        settle();
        assertEquals(sent, smsCount());
        // After 61 s the countdown is over, and the link can send a code again.
        clock(61000);
        assertEquals("重新发送", resend.getText().toString());
        resend.performClick();
        // smsCount can throw while it is being polled, and that is counted as "not sent yet".
        until(() -> {
            try {
                return smsCount() == sent + 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(sent + 1, smsCount());
    }

    @Test
    public void storedLoginGoesStraightHome() throws Exception {
        // A stored login flag and uuid make the launcher skip login entirely.
        SPUtils.putBoolean("isloginok", true);
        SPUtils.putString("uuid", "stored-uuid");
        LoginActivity login = launcher();
        // LoginActivity finishes at once, loads the stored uuid and opens MainActivity.
        assertTrue(login.isFinishing());
        assertEquals("stored-uuid", MbaDataInfo.get_mbaDataInfo().getUuid());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementAndPrivacyOpenInTheApp() throws Exception {
        LoginActivity login = launcher();
        login.findViewById(R.id.ys).performClick();
        ProtectionActivity page = next(login, ProtectionActivity.class);
        // ProtectionActivity shows the page in a WebView, which is the first child of its content
        // view.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://portal.example/agreement/privacy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheWifiSettingsAreOffered() throws Exception {
        LoginActivity login = launcher();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the login click offers a dialog instead of asking for a code.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(login.findViewById(R.id.phone_number_et), "13912345678");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.bt_login).performClick();
        AlertDialog offer = (AlertDialog) dialog();
        // The dialog's positive button opens the Wi-Fi settings.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }
}
