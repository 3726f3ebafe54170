/*
 * Robolectric tests of sign-in reached the way the app reaches it: a host activity asks for the
 * login route for a result, and the LoginActivity built from that intent is filled in and
 * submitted against a BackendServer started for each test. signIn pumps the main looper until the
 * screen finishes or shows a message. Each test then checks the result code, the application's
 * login state, the stored account and the session header that BaseTask sends.
 */
package com.pribevan.xsb_core_net.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.main.R;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.xsb.loginregister.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own server, and BaseTask is pointed at it before any request, so
        // calls made by the activities reach this server.
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A login-gated call as the app makes it: sign in first, for a result. */
    private LoginActivity openSignInFromGatedCall() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (!XSBCoreApplication.getInstance().isLogin()) {
            // Request code 403 makes the login screen start for a result, which lets the test read
            // the result code that screen sets.
            JumpUtils.activityJump(host, R.string.loginregister_login_path, 403);
        }
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is replayed into a real LoginActivity.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
    }

    private void signIn(LoginActivity login, String mobile, String password) throws InterruptedException {
        login.mobile.setText(mobile);
        login.password.setText(password);
        login.signIn();
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
        // replies posted from the network reach the screen. It stops early once the activity is
        // finishing or the message view has text, which are the success and failure outcomes.
        for (int i = 0; i < 500 && !login.isFinishing() && login.message.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gatedCallOpensSignInAndFindsTheAccountAfterwards() throws Exception {
        LoginActivity login = openSignInFromGatedCall();
        signIn(login, "13800000000", "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        assertTrue(app.isLogin());
        assertEquals("u1", app.getAccount().id);
        assertEquals("读者小王", app.getAccount().nick_name);
        assertEquals(app.getSessionId().id, BaseTask.commonHeaders.get(XSBCoreApplication.SESSION_HEADER));
    }

    @Test
    public void wrongPasswordStaysSignedOut() throws Exception {
        LoginActivity login = openSignInFromGatedCall();
        signIn(login, "13800000000", "wrong");
        assertEquals("手机号或密码错误", login.message.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(XSBCoreApplication.getInstance().isLogin());
    }
}
