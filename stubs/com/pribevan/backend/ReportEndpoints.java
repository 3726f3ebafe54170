// Backend stand-in: the analytics report endpoint (kept in store.kafka_reports) and the OAID SDK's
// cert, served as a file whose text and version the store holds (store.oaid_cert).
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ReportEndpoints {
  public static void register(BackendServer s) {
    if (!s.store.containsKey("kafka_reports")) s.store.put("kafka_reports", new JSONArray());
    s.on("kafka/report", call -> {
      s.store.getJSONArray("kafka_reports").add(call.body);
      return s.store.getJSONArray("kafka_reports").size();
    });
    s.raw("/oaid/cert", ex -> {
      JSONObject cert;
      synchronized (s.store) {
        cert = s.store.getJSONObject("oaid_cert");
      }
      byte[] out = cert == null ? new byte[0] : cert.getString("pem").getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(cert == null ? 404 : 200, out.length == 0 ? -1 : out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    });
  }
}
