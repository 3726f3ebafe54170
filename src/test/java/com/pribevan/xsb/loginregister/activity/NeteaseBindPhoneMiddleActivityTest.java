/*
 * Checks that NeteaseBindPhoneMiddleActivity, opened with a token extra, starts BindPhoneActivity
 * with bind type 2, the same token and NeteaseLoginActivity as the login-from class, and later
 * finishes itself. Both steps are waited for by polling, because neither has happened when setup
 * returns.
 */
package com.pribevan.xsb.loginregister.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pribevan.xsb.loginregister.constant.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NeteaseBindPhoneMiddleActivityTest {
  @Test
  public void opensBindPhoneWithItsExtrasThenCloses() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseBindPhoneMiddleActivity.class)
        .putExtra("token", "one-click-token");
    NeteaseBindPhoneMiddleActivity page = Robolectric.buildActivity(NeteaseBindPhoneMiddleActivity.class, intent)
        .setup().get();
    // The delays run on the coroutines' own clock (real time), so the test waits in real time too.
    Intent started = null;
    // Up to 300 rounds of 10 ms, about 3 s; started stays null until the page has started the next
    // screen.
    for (int i = 0; i < 300 && started == null; i++) {
      idle(10);
      started = shadowOf(page).getNextStartedActivity();
    }
    assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(2, started.getIntExtra(Constants.BIND_PHONE_TYPE, 0));
    assertEquals("one-click-token", started.getStringExtra("token"));
    assertEquals(NeteaseLoginActivity.class.getCanonicalName(), started.getStringExtra(Constants.LOGIN_FROM_CLASS));
    // The start comes before the finish, so the page is still open here.
    assertFalse(page.isFinishing());

    // A second poll of the same length waits for the page to finish.
    for (int i = 0; i < 300 && !page.isFinishing(); i++) {
      idle(10);
    }
    assertTrue(page.isFinishing());
  }

  /**
   * Sleeps in real time so coroutine delays can elapse, then advances the paused main looper by
   * the same amount so anything they post to it runs.
   */
  private static void idle(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }
}
