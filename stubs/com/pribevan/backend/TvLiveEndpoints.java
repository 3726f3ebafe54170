// Part of the backend stand-in (see BackendServer): the live TV and radio endpoints.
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
        if (c.param("type").equals(((JSONObject) o).getString("type"))) list.add(o);
      }
      return list;
    });
  }
}
