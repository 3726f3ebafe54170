/*
 * Checks how JumpUtils turns a route string or a web link into an activity start. A bare
 * Robolectric Activity serves as the caller, and its shadow records the intents. A route string is
 * resolved through the manifest, an https link goes to WebActivity with its query readable through
 * getInt, and a route with no screen declared starts nothing.
 */
package com.pribevan.mvp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.main.R;
import com.pribevan.web.WebActivity;
import com.pribevan.xsb.loginregister.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity whose
     * shadow has no recorded intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void routeStringOpensTheScreenDeclaredForIt() {
        // The request code is handed through unchanged, so it comes back as the started intent's
        // request code.
        JumpUtils.activityJump(activity, R.string.loginregister_login_path, 403);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Resolving through the package manager makes the assert check the manifest's mapping of
        // the route.
        assertEquals(LoginActivity.class.getName(), started.intent.resolveActivity(activity.getPackageManager()).getClassName());
        assertEquals(403, started.requestCode);
    }

    @Test
    public void webLinkOpensTheWebPageAndItsQueryIsReadable() {
        JumpUtils.activityJump(activity, "https://news.example/a1?click=2");
        Intent started = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // getInt reads click=2 from the link's query as the int 2.
        assertEquals(2, JumpUtils.getInt("click", started));
    }

    @Test
    public void routeWithoutScreenInThisAppOpensNothing() {
        JumpUtils.activityJump(activity, R.string.message_NotifyActivity);
        assertNull(shadow.getNextStartedActivity());
    }
}
