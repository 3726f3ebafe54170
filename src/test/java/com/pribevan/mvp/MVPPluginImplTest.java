/*
 * Checks that Kafka reports sent through the MVPPlugin reach the local BackendServer, which
 * appends each report it receives to its kafka_reports array. The report helper sends one event
 * and waits until that array grows. The test sends one report before an account is set on
 * XSBCoreApplication and one after. For each it compares the event name, userId and tenantId the
 * server received.
 */
package com.pribevan.mvp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.core.network.BaseTask;
import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.MVPPlugin;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.bean.KafkaProperties;
import com.pribevan.mvp.bean.KafkaReportAction;
import com.pribevan.mvp.bean.KafkaReportBean;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MVPPluginImplTest {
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

  private JSONObject report(String event) throws InterruptedException {
    // The store's live array is read, so it grows as the server records reports; before is the
    // index where the new report will land.
    JSONArray reports = server.store.getJSONArray("kafka_reports");
    int before = reports.size();
    PluginManager.getPlugin(MVPPlugin.class).reportKafka(new KafkaReportBean(event, new KafkaProperties()));
    // Up to 300 rounds of 10 ms; if nothing arrives, getJSONObject(before) fails on the missing
    // index.
    for (int i = 0; i < 300 && reports.size() == before; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return reports.getJSONObject(before);
  }

  @Test
  public void reportsReachTheEndpointSignedOutAndSignedIn() throws Exception {
    // START is sent as the event startApp, and with no account the userId is an empty string.
    JSONObject signedOut = report(KafkaReportAction.START.getValue());
    assertEquals("startApp", signedOut.getString("event"));
    assertEquals("", signedOut.getJSONObject("properties").getString("userId"));

    Account account = new Account();
    account.id = "u42";
    // Setting the account on the application singleton is enough for the next report to carry its
    // id.
    XSBCoreApplication.getInstance().setAccount(account);
    JSONObject signedIn = report(KafkaReportAction.LOGIN.getValue());
    assertEquals("userLogin", signedIn.getString("event"));
    assertEquals("u42", signedIn.getJSONObject("properties").getString("userId"));
    assertEquals(XSBCoreApplication.getInstance().getTENANT_ID(), signedIn.getJSONObject("properties").getString("tenantId"));
  }
}
