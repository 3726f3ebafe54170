// Part of the backend stand-in (see BackendServer): the live TV and radio channels and their reward
// task.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class TvLiveEndpoints {
  private TvLiveEndpoints() {
  }

  public static void register(BackendServer s) {
    // type 0: TV channels, 1: radio channels
    s.on("tvLiveChannel/getChannelByType", c -> {
      if (c.param("type") == null) throw new BackendServer.Failure(400, "缺少频道类型");
      JSONArray list = new JSONArray();
      for (Object o : c.store.getJSONArray("tv_channels")) {
        JSONObject ch = (JSONObject) o;
        if (!c.param("type").equals(ch.getString("type"))) continue;
        JSONObject copy = new JSONObject(true);
        copy.putAll(ch);
        // a stream path of this server (/audio/...: silence) is made absolute
        if (String.valueOf(ch.getString("link")).startsWith("/")) copy.put("link", s.url(ch.getString("link")));
        list.add(copy);
      }
      return list;
    });
    // the reward task of watching TV (type 1) or listening to the radio (type 2), kept in store.third_tasks
    s.on("user_center/do_third_task", c -> {
      if (!c.store.containsKey("third_tasks")) c.store.put("third_tasks", new JSONArray());
      c.store.getJSONArray("third_tasks").add(new JSONObject(true).fluentPut("id", c.param("id")).fluentPut("type", c.param("type")));
      return new JSONObject().fluentPut("notify_list", new JSONArray());
    });
  }
}
