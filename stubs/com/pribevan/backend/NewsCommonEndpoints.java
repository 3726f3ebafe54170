// Part of the backend stand-in (see BackendServer): the requests of the news list items — the
// start reminder of a live item, kept on the item as live_reminder_set ("2" set, "1" not set).
package com.pribevan.backend;

import com.alibaba.fastjson.JSONObject;

public final class NewsCommonEndpoints {
  private NewsCommonEndpoints() {
  }

  public static void register(BackendServer s) {
    s.on("live/reminder/set", c -> {
      String id = c.param("id");
      JSONObject item = id == null ? null : BackendServer.find(c.store.getJSONArray("articles"), "id_2", id);
      if (item == null) throw new BackendServer.Failure(404, "直播不存在");
      item.put("live_reminder_set", c.intParam("status", 1) == 1 ? "2" : "1");
      return new JSONObject();
    });
  }
}
