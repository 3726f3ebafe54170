// Part of the backend stand-in (see BackendServer): the applet platform of the applet SDK. Its
// gateway (POST api/applet/gateway) answers the SDK's JSON envelope by interface.name: applet
// details, the installed-applet update check, the icon list and the preload list. It serves each
// applet's package (a .wgt zip with manifest.json), icon and splash under /applet-files/, takes
// file uploads at /applet-upload and keeps the open records of stat/api/track. Its own store
// section (store.applets, seeded below when absent) holds the applets: a package's md5 follows
// its id and version, status 0 marks an applet taken offline and delay_ms holds back its package.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class HybridEndpoints {
  /** A 1x1 PNG, for icons and splash images. */
  private static final byte[] PNG = java.util.Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

  private HybridEndpoints() {
  }

  public static void register(BackendServer s) {
    if (!s.store.containsKey("applets")) {
      s.store.put("applets", new JSONArray()
          .fluentAdd(applet("news_applet", "新闻小程序", "1.9.0", true))
          .fluentAdd(applet("vote_applet", "投票小程序", "1.0.0", false)));
    }
    for (String key : new String[]{"applet_stats", "applet_downloads", "applet_uploads"}) {
      if (!s.store.containsKey(key)) s.store.put(key, new JSONArray());
    }
    s.on("applet/gateway", c -> gateway(c, s.url("/applet-files/")));
    s.on("stat/api/track", c -> {
      c.store.getJSONArray("applet_stats").addAll(c.body.getJSONArray("records"));
      return null;
    });
    s.raw("/applet-files/", ex -> files(s, ex));
    s.raw("/applet-upload", ex -> {
      byte[] body = ex.getRequestBody().readAllBytes();
      synchronized (s.store) {
        s.store.getJSONArray("applet_uploads").add(new JSONObject(true).fluentPut("method", ex.getRequestMethod())
            .fluentPut("type", ex.getRequestHeaders().getFirst("Content-Type")).fluentPut("size", body.length));
      }
      send(ex, 200, ("{\"size\":" + body.length + "}").getBytes(StandardCharsets.UTF_8));
    });
  }

  public static JSONObject applet(String id, String name, String version, boolean preload) {
    return new JSONObject(true).fluentPut("package_id", id).fluentPut("name", name).fluentPut("version", version)
        .fluentPut("status", 1).fluentPut("preload", preload).fluentPut("environment", 3)
        .fluentPut("index_path", "pages/index/index");
  }

  public static String md5(String id, String version) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest((id + "@" + version).getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, digest));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static Object gateway(BackendServer.Call c, String files) {
    JSONObject api = c.body.getJSONObject("interface");
    JSONObject param = api.getJSONObject("param");
    JSONArray applets = c.store.getJSONArray("applets");
    JSONArray result = new JSONArray();
    switch (api.getString("name")) {
      case "common.applet.getAppletInfoByPackageId":
        JSONObject applet = BackendServer.find(applets, "package_id", param.getString("packageId"));
        if (applet == null) throw new BackendServer.Failure(404, "小程序不存在");
        if (applet.getIntValue("status") == 0) throw new BackendServer.Failure(30001, "小程序已下架");
        return item(applet, files);
      case "common.applet.checkInstalledAppletUpdated":
        for (Object o : param.getJSONArray("applets")) {
          JSONObject installed = (JSONObject) o;
          JSONObject a = BackendServer.find(applets, "package_id", installed.getString("packageId"));
          if (a != null && (a.getIntValue("status") == 0
              || !md5(a.getString("package_id"), a.getString("version")).equals(installed.getString("md5")))) {
            result.add(item(a, files));
          }
        }
        return result;
      case "common.applet.getAppletIconList":
        for (Object o : applets) {
          result.add(new JSONObject(true).fluentPut("package_id", ((JSONObject) o).getString("package_id"))
              .fluentPut("icon", item((JSONObject) o, files).getString("icon")));
        }
        return result;
      case "common.applet.getPreloadAppletList":
        for (Object o : applets) {
          if (((JSONObject) o).getBooleanValue("preload") && ((JSONObject) o).getIntValue("status") == 1) result.add(item((JSONObject) o, files));
        }
        return result;
      default:
        throw new BackendServer.Failure(404, "no interface " + api.getString("name"));
    }
  }

  private static JSONObject item(JSONObject a, String files) {
    String id = a.getString("package_id");
    String version = a.getString("version");
    return new JSONObject(true).fluentPut("package_id", id).fluentPut("name", a.getString("name"))
        .fluentPut("icon", files + "icon/" + id + "-" + version + ".png").fluentPut("splash", files + "splash/" + id + ".png")
        .fluentPut("status", a.getIntValue("status"))
        .fluentPut("packageInfo", new JSONObject(true).fluentPut("package_id", id).fluentPut("version", version)
            .fluentPut("package_md5", md5(id, version)).fluentPut("package_url", files + "wgt/" + id + "/" + version + ".wgt")
            .fluentPut("index_path", a.getString("index_path")).fluentPut("environment", a.getIntValue("environment")));
  }

  /** wgt/<id>/<version>.wgt, icon/<name>.png, splash/<name>.png; each download is recorded. */
  private static void files(BackendServer s, HttpExchange ex) throws IOException {
    String[] path = ex.getRequestURI().getPath().replaceFirst("^/applet-files/", "").split("/");
    synchronized (s.store) {
      s.store.getJSONArray("applet_downloads").add(ex.getRequestURI().getPath());
    }
    if (!path[0].equals("wgt")) {
      send(ex, 200, PNG);
      return;
    }
    String id = path[1];
    String version = path[2].replaceFirst("\\.wgt$", "");
    int delay;
    synchronized (s.store) {
      delay = BackendServer.find(s.store.getJSONArray("applets"), "package_id", id).getIntValue("delay_ms");
    }
    try {
      Thread.sleep(delay);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(zip)) {
      out.putNextEntry(new ZipEntry("manifest.json"));
      out.write(new JSONObject(true).fluentPut("id", id).fluentPut("version", new JSONObject(true)
          .fluentPut("name", version).fluentPut("code", version.replace(".", ""))).toJSONString().getBytes(StandardCharsets.UTF_8));
      out.putNextEntry(new ZipEntry("pages/index/index.html"));
      out.write(("<h1>" + id + " " + version + "</h1>").getBytes(StandardCharsets.UTF_8));
    }
    send(ex, 200, zip.toByteArray());
  }

  private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }
}
