/*
 * Checks OaidUtil's two entry points against a local BackendServer that serves the certificate
 * download. The test stores a version stamp in the app's preferences and writes a certificate file
 * for that stamp. It then calls startOaid, asks updateCertIfNeeded for a newer version, and
 * finally asks again with the same version. The expected id is a name-based UUID of the device's
 * ANDROID_ID string.
 */
package com.pribevan.hz_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OaidUtilTest {
  private BackendServer server;

  @Before
  public void start() throws Exception {
    server = BackendServer.create().start(0);
    BaseTask.setBaseUrl(server.baseUrl());
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void startOaidHandsTheDeviceIdOnAndANewCertVersionIsDownloadedFirst() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    // String.valueOf turns a null ANDROID_ID into the text "null" instead of throwing.
    String deviceOaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    // commit writes synchronously, so the stamp is stored before startOaid runs.
    app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("oaid_time_stamp", "20261130").commit();
    // The cert path is built from the stamp as download/cert/oaid_<stamp>.cert.pem under the
    // external files dir.
    File stored = new File(app.getExternalFilesDir(""), "download/cert/oaid_20261130.cert.pem");
    stored.getParentFile().mkdirs();
    Files.write(stored.toPath(), "-----BEGIN CERTIFICATE-----\n".getBytes(StandardCharsets.UTF_8));
    AtomicReference<String> first = new AtomicReference<>();
    OaidUtil.startOaid(app, oaid -> { // no id known yet: loads the SDK's native library, then asks the SDK
      first.set(oaid);
      return Unit.INSTANCE;
    });
    // The listener has already run when startOaid returns, so the id is read without waiting.
    assertEquals(deviceOaid, first.get());

    String certUrl = "http://127.0.0.1:" + server.port() + "/oaid/cert";
    AtomicReference<String> id = new AtomicReference<>();
    OaidUtil.updateCertIfNeeded("20261201", certUrl, oaid -> {
      id.set(oaid);
      return Unit.INSTANCE;
    });
    // The download runs off the main thread; up to 300 rounds of 10 ms, each idling the looper,
    // let its callback be delivered.
    for (int i = 0; i < 300 && id.get() == null; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(deviceOaid, id.get());
    // A newer version writes its own cert file and saves the new stamp in preferences.
    assertTrue(new File(app.getExternalFilesDir(""), "download/cert/oaid_20261201.cert.pem").isFile());
    assertEquals("20261201", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
        .getString("oaid_time_stamp", ""));

    // Seeded with a non-null value so a null passed to the listener can be told apart from the
    // listener never being called.
    AtomicReference<String> again = new AtomicReference<>("unset");
    OaidUtil.updateCertIfNeeded("20261201", certUrl, oaid -> {
      again.set(oaid);
      return Unit.INSTANCE;
    });
    assertNull(again.get()); // same version: no download, the listener is told at once
  }
}
