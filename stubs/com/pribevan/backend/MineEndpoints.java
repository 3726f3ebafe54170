// Part of the backend stand-in (see BackendServer): the Mine tab — account details, page layout
// config, feature switches, recommended news, the introduction, unread counts and the device code
// (userCode, which the app sends to an absolute address: BaseTask.setHostBase points it here). Its data
// (mine-data.json beside this file: a user of its own and the page config) is seeded into the
// store when absent.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


public final class MineEndpoints {
  static final String DATA_FILE = "stubs/com/pribevan/backend/mine-data.json";

  private MineEndpoints() {
  }

  public static void register(BackendServer s) {
    seed(s.store);
    s.on("user_mumber/account_detail", c -> {
      JSONObject rst = (JSONObject) c.requireAccount().clone();
      rst.remove("password");
      rst.put("total_integral", rst.getIntValue("total_score"));
      return new JSONObject(true).fluentPut("rst", rst).fluentPut("feedback_phoneNum", mine(c).getString("feedback_phoneNum"));
    });
    s.on("app_version_customize_config/mine", c -> mine(c).get("layout"));
    s.on("app_feature_switch/list", c -> mine(c).get("switches"));
    s.on("myPage/list", c -> {
      JSONArray records = new JSONArray();
      for (Object id : mine(c).getJSONArray("recommend")) {
        records.add(BackendServer.find(c.store.getJSONArray("articles"), "id_2", String.valueOf(id)));
      }
      return new JSONObject().fluentPut("new_list", new JSONObject().fluentPut("records", records));
    });
    s.on("account/intro", c -> {
      c.requireAccount().put("account_intro", c.param("content"));
      return new JSONObject();
    });
    s.on("userCode", c -> {
      String user = c.param("user_id");
      String code = c.param("unit_code");
      if (user == null || user.isEmpty() || code == null || code.isEmpty()) {
        throw new BackendServer.Failure(400, "缺少用户或设备识别码", 400);
      }
      JSONObject codes = (JSONObject) c.store.computeIfAbsent("user_codes", k -> new JSONObject());
      codes.put(user, new JSONObject().fluentPut("tenant_id", c.param("tenant_id")).fluentPut("unit_code", code));
      return new JSONObject();
    });
    s.on("notify/unread_list_statistics", c -> new JSONObject().fluentPut("list", unread(c)));
    s.on("notify/unread_count", c -> {
      int total = 0;
      for (Object o : unread(c)) total += ((JSONObject) o).getIntValue("unread");
      return new JSONObject().fluentPut("unreadCount", total);
    });
  }

  private static JSONObject mine(BackendServer.Call c) {
    return c.store.getJSONObject("mine");
  }

  private static JSONArray unread(BackendServer.Call c) {
    JSONArray list = c.requireAccount().getJSONArray("unread_notify");
    return list == null ? new JSONArray() : list;
  }

  private static void seed(JSONObject store) {
    JSONObject data = BackendServer.readData(DATA_FILE);
    JSONObject account = data.getJSONObject("account");
    if (BackendServer.find(store.getJSONArray("accounts"), "id", account.getString("id")) == null) {
      store.getJSONArray("accounts").add(account);
    }
    if (!store.containsKey("mine")) store.put("mine", data.getJSONObject("mine"));
  }
}
