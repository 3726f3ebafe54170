// Part of the backend stand-in (see BackendServer): the endpoints that the start path calls —
// splash config, home config and channel tabs, channel articles, sign-in and the daily sign.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StartEndpoints {
  private StartEndpoints() {
  }

  public static void register(BackendServer s) {
    s.on("splash/config", c -> c.store.get("splash"));
    s.on("splash/hz_config", c -> c.store.get("hz_ads"));
    s.on("app_version_customize_config/home", c -> c.store.get("home_config"));
    s.on("app_feature_switch/disaster_icons", c -> new JSONObject().fluentPut("icons", c.store.get("disaster_icons")));
    s.on("emoji/list", c -> c.store.get("emoji"));
    s.on("app_nav/list", c -> new JSONObject().fluentPut("nav_list", c.store.get("channels")));
    s.on("article/channel_list", c -> articles(c, c.param("channel_id")));
    s.on("article/channel_list_by_code", c -> {
      JSONObject channel = BackendServer.find(c.store.getJSONArray("channels"), "code", String.valueOf(c.param("channel_code")));
      if (channel == null) throw new BackendServer.Failure(404, "频道不存在");
      return articles(c, channel.getString("id"));
    });
    s.on("zbtxz/login", StartEndpoints::login);
    s.on("user_center/sign", StartEndpoints::sign);
  }

  /** A channel's articles, newest first: the page after sort_number `start`, `size` long. */
  static JSONObject articles(BackendServer.Call c, String channelId) {
    long start = c.param("start") == null || c.param("start").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("start"));
    int size = c.intParam("size", 20);
    List<JSONObject> matching = new ArrayList<>();
    for (Object o : c.store.getJSONArray("articles")) {
      JSONObject a = (JSONObject) o;
      if (a.getString("channel_id").equals(channelId) && a.getLongValue("sort_number") < start) matching.add(a);
    }
    matching.sort((x, y) -> Long.compare(y.getLongValue("sort_number"), x.getLongValue("sort_number")));
    List<JSONObject> page = matching.subList(0, Math.min(size, matching.size()));
    return new JSONObject(true).fluentPut("article_list", new JSONArray(new ArrayList<>(page)))
        .fluentPut("has_more", matching.size() > page.size());
  }

  static Object login(BackendServer.Call c) {
    JSONObject account = BackendServer.find(c.store.getJSONArray("accounts"), "mobile", String.valueOf(c.param("mobile")));
    if (account == null || !account.getString("password").equals(c.param("password"))) {
      throw new BackendServer.Failure(1001, "手机号或密码错误");
    }
    String session = UUID.randomUUID().toString();
    c.store.getJSONObject("sessions").put(session, account.getString("id"));
    JSONObject shown = new JSONObject(true);
    shown.putAll(account);
    shown.remove("password");
    return new JSONObject(true).fluentPut("session", new JSONObject(true).fluentPut("id", session)
        .fluentPut("account_id", account.getString("id"))).fluentPut("account", shown);
  }

  /** Marks today as signed for the account; signing twice a day counts once. */
  static Object sign(BackendServer.Call c) {
    JSONObject account = c.requireAccount();
    JSONArray days = account.getJSONArray("sign_days");
    if (days == null) account.put("sign_days", days = new JSONArray());
    String today = LocalDate.now().toString();
    boolean first = !days.contains(today);
    if (first) days.add(today);
    return new JSONObject(true).fluentPut("signed_today", first).fluentPut("sign_count", days.size());
  }
}
