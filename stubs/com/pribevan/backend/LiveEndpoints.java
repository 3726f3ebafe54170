// Part of the backend stand-in (see BackendServer): the live room — the room client's sign-in
// (a token that the room's calls carry; code 10010 when it is unknown), joining, the detail with
// its stations, booking, comments, batched likes, tasks and the share task — and the article
// detail and read time that the room reports. Its data (live-data.json beside this file) is seeded
// into the store under "live" when absent.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public final class LiveEndpoints {
  static final String DATA_FILE = "stubs/com/pribevan/backend/live-data.json";

  private LiveEndpoints() {
  }

  public static void register(BackendServer s) {
    if (!s.store.containsKey("live")) s.store.put("live", BackendServer.readData(DATA_FILE));
    s.on("live/client/login", c -> {
      JSONObject account = c.account();
      String token = UUID.randomUUID().toString();
      live(c).getJSONObject("tokens").put(token, account == null ? "" : account.getString("id"));
      return new JSONObject(true).fluentPut("token", token).fluentPut("banStatus", account == null ? null : 0);
    });
    s.on("live/room/join", c -> {
      JSONObject room = signedRoom(c);
      room.put("online", room.getIntValue("online") + 1);
      return room.getIntValue("online");
    });
    s.on("live/room/detail", c -> {
      JSONObject room = (JSONObject) signedRoom(c).clone();
      for (String key : new String[]{"tasks", "comments", "appointed", "banned", "likeBatches"}) room.remove(key);
      JSONArray stations = new JSONArray();
      for (Object o : room.getJSONArray("liveInfo")) {
        JSONObject station = (JSONObject) ((JSONObject) o).clone();
        for (String key : new String[]{"liveStreamUrl", "backStreamUrl"}) {
          if (!station.getString(key).isEmpty()) station.put(key, s.url("/" + station.getString(key)));
        }
        stations.add(station);
      }
      return room.fluentPut("liveInfo", stations);
    });
    s.on("live/appoint/status", c -> {
      JSONObject room = room(c);
      JSONObject account = c.account();
      if (room.getIntValue("status") != 0) return "2";
      return account != null && room.getJSONArray("appointed").contains(account.getString("id")) ? "1" : "0";
    });
    s.on("live/appoint", c -> {
      String id = c.requireAccount().getString("id");
      JSONArray appointed = room(c).getJSONArray("appointed");
      appointed.remove(id);
      if (c.intParam("status", 1) == 1) appointed.add(id);
      return null;
    });
    s.on("live/comment/list", c -> room(c).getJSONArray("comments"));
    s.on("live/comment/submit", c -> {
      JSONObject account = c.requireAccount();
      JSONObject room = room(c);
      if (room.getJSONArray("banned").contains(account.getString("id"))) throw new BackendServer.Failure(403, "您已被禁言");
      room.getJSONArray("comments").add(new JSONObject(true).fluentPut("nickName", account.getString("nick_name"))
          .fluentPut("type", c.intParam("type", 0)).fluentPut("text", c.param("text")).fluentPut("audioSecond", c.intParam("audioSecond", 0)));
      for (Object o : room.getJSONArray("tasks")) {
        JSONObject task = (JSONObject) o;
        if ("comment".equals(task.getString("type")) && task.getString("text").equals(c.param("text"))) done(task, account);
      }
      return null;
    });
    s.on("live/like", c -> {
      JSONObject room = room(c);
      room.put("likeBatches", room.getIntValue("likeBatches") + 1);
      room.put("likeNum", room.getIntValue("likeNum") + c.intParam("count", 1));
      return room.getIntValue("likeNum");
    });
    s.on("live/task/list", c -> {
      JSONObject account = c.account();
      JSONArray tasks = new JSONArray();
      for (Object o : room(c).getJSONArray("tasks")) {
        JSONObject task = (JSONObject) ((JSONObject) o).clone();
        task.put("done", account != null && task.getJSONArray("doneBy").contains(account.getString("id")));
        task.remove("doneBy");
        tasks.add(task);
      }
      return tasks;
    });
    s.on("live/share/task", c -> {
      JSONObject account = c.requireAccount();
      JSONObject room = room(c);
      room.put("shareNum", room.getIntValue("shareNum") + 1);
      for (Object o : room.getJSONArray("tasks")) {
        if ("share".equals(((JSONObject) o).getString("type"))) done((JSONObject) o, account);
      }
      return null;
    });
    s.on("article/detail", c -> {
      JSONObject article = c.param("id") == null ? null : BackendServer.find(c.store.getJSONArray("articles"), "id_2", c.param("id"));
      if (article == null) throw new BackendServer.Failure(404, "文章不存在");
      return new JSONObject(true).fluentPut("article", new JSONObject(true).fluentPut("id", article.get("id_2")).fluentPut("mlf_id", article.get("mlf_id")));
    });
    s.on("article/read_time", c -> {
      live(c).getJSONArray("read_times").add(new JSONObject(true).fluentPut("id", c.param("id")).fluentPut("mlf_id", c.param("mlf_id"))
          .fluentPut("is_live", Boolean.parseBoolean(c.param("is_live"))).fluentPut("read_time", c.intParam("read_time", 0)));
      return null;
    });
  }

  static JSONObject live(BackendServer.Call c) {
    return c.store.getJSONObject("live");
  }

  /** The room named by liveId; 404 when there is none. */
  static JSONObject room(BackendServer.Call c) {
    JSONObject room = c.param("liveId") == null ? null : BackendServer.find(live(c).getJSONArray("rooms"), "id", c.param("liveId"));
    if (room == null) throw new BackendServer.Failure(404, "直播不存在");
    return room;
  }

  /** As room, for a call that must carry a token of the room client's sign-in. */
  static JSONObject signedRoom(BackendServer.Call c) {
    JSONObject room = room(c);
    if (c.param("token") == null || !live(c).getJSONObject("tokens").containsKey(c.param("token"))) {
      throw new BackendServer.Failure(10010, "直播登录已失效");
    }
    return room;
  }

  private static void done(JSONObject task, JSONObject account) {
    if (!task.getJSONArray("doneBy").contains(account.getString("id"))) task.getJSONArray("doneBy").add(account.getString("id"));
  }
}
