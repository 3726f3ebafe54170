// Part of the backend stand-in (see BackendServer): the forum — posts, likes, comments, circles by
// category with their tags, the ones a user manages, moving posts, topics — and the activity-component service of votes and PKs, which answers in its own form
// {"status":true,"data":...} / {"status":false,"info":...} with the session as a query parameter.
// Its data (forum-data.json beside this file) is seeded into the store when absent.
package com.pribevan.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ForumEndpoints {
  static final String DATA_FILE = "stubs/com/pribevan/backend/forum-data.json";
  private static final String COMPONENT = "/api/activity_component/vote/";

  private ForumEndpoints() {
  }

  public static void register(BackendServer s) {
    seed(s.store);
    s.on("forum/subject/permission_list", c -> {
      String account = c.requireAccount().getString("id");
      JSONArray out = new JSONArray();
      for (Object o : forum(c).getJSONArray("categories")) {
        JSONArray subjects = new JSONArray();
        for (Object sub : ((JSONObject) o).getJSONArray("subjectList")) {
          JSONObject subject = (JSONObject) sub;
          if (admins(subject).contains(account)) {
            subjects.add(new JSONObject(true).fluentPut("id", subject.get("id")).fluentPut("name", subject.get("title")));
          }
        }
        if (!subjects.isEmpty()) {
          out.add(new JSONObject(true).fluentPut("name", ((JSONObject) o).get("categoryName")).fluentPut("subjectTreeVOS", subjects));
        }
      }
      return out;
    });
    s.on("forum/post/transfer", c -> {
      String account = c.requireAccount().getString("id");
      JSONObject subject = subject(c, c.param("subjectId"));
      if (subject == null || !admins(subject).contains(account)) throw new BackendServer.Failure(403, "无权转移到该圈子");
      for (String id : c.param("ids").split(",")) {
        JSONObject post = post(c, id);
        post.put("subjectId", subject.getString("id"));
        if ("1".equals(c.param("isMessage"))) {
          forum(c).getJSONArray("messages").add(new JSONObject(true).fluentPut("to", post.getString("userId"))
              .fluentPut("postId", id).fluentPut("content", c.param("messageContent")));
        }
      }
      return new JSONObject();
    });
    s.on("forum/post/detail", c -> {
      JSONObject post = (JSONObject) post(c, c.param("id")).clone();
      JSONArray likes = post.getJSONArray("likes");
      JSONObject account = c.account();
      String me = account == null ? null : account.getString("id");
      JSONObject subject = subject(c, post.getString("subjectId"));
      post.remove("likes");
      post.put("isZan", likes.contains(me) ? 1 : 0);
      post.put("zanNumCount", likes.size());
      post.put("zanNum", String.valueOf(likes.size()));
      post.put("commentNum", String.valueOf(replies(c, post.getString("id")).size()));
      post.put("apiSimpleUserVO", user(c, post.getString("userId")));
      post.put("subjectName", subject == null ? null : subject.getString("title"));
      post.put("isManager", subject != null && admins(subject).contains(me) ? 1 : 0);
      return post;
    });
    s.on("forum/like/list", c -> {
      JSONArray users = new JSONArray();
      for (Object id : post(c, c.param("id")).getJSONArray("likes")) users.add(user(c, (String) id));
      return page(users, c.intParam("page", 1), c.intParam("size", 10));
    });
    s.on("forum/like", c -> {
      String me = c.requireAccount().getString("id");
      JSONArray likes = post(c, c.param("id")).getJSONArray("likes");
      if (!likes.remove(me)) likes.add(0, me);
      return new JSONObject().fluentPut("isZan", likes.contains(me) ? 1 : 0).fluentPut("zanNumCount", likes.size());
    });
    s.on("forum/reply/list", c -> {
      JSONArray replies = replies(c, c.param("id"));
      java.util.Collections.reverse(replies);
      if (c.intParam("sortType", 0) == 1) replies.sort((a, b) -> ((JSONObject) b).getIntValue("zanNum") - ((JSONObject) a).getIntValue("zanNum"));
      return page(replies, c.intParam("page", 1), c.intParam("size", 10));
    });
    s.on("forum/reply/create", c -> {
      String me = c.requireAccount().getString("id");
      post(c, c.param("postId"));
      JSONArray all = forum(c).getJSONArray("replies");
      JSONObject reply = new JSONObject(true).fluentPut("id", "r" + (all.size() + 1)).fluentPut("postId", c.param("postId"))
          .fluentPut("userId", me).fluentPut("content", c.param("content")).fluentPut("zanNum", 0);
      all.add(reply);
      return ((JSONObject) reply.clone()).fluentPut("apiSimpleUserVO", user(c, me));
    });
    s.on("forum/subject/category_list", c -> {
      JSONArray out = new JSONArray();
      for (Object o : forum(c).getJSONArray("categories")) {
        String id = c.param("categoryId");
        if (id == null || id.equals(((JSONObject) o).getString("id"))) out.add(o);
      }
      return out;
    });
    s.on("forum/subject/tags", c -> {
      JSONObject subject = subject(c, c.param("subjectId"));
      return subject == null || subject.get("tags") == null ? new JSONArray() : subject.get("tags");
    });
    s.on("forum/subject/list", c -> {
      JSONArray out = new JSONArray();
      String search = c.param("search") == null ? "" : c.param("search");
      for (Object o : forum(c).getJSONArray("categories")) {
        String id = c.param("categoryId");
        if (id != null && !id.equals(((JSONObject) o).getString("id"))) continue;
        for (Object sub : ((JSONObject) o).getJSONArray("subjectList")) {
          if (((JSONObject) sub).getString("title").contains(search)) out.add(0, sub);
        }
      }
      if (c.intParam("sortType", 0) == 1) out.sort((a, b) -> ((JSONObject) b).getIntValue("discussCount") - ((JSONObject) a).getIntValue("discussCount"));
      return out;
    });
    s.on("forum/topic/search", c -> {
      JSONArray out = new JSONArray();
      String keyword = c.param("keyword") == null ? "" : c.param("keyword").replaceFirst("^#", "");
      for (Object o : forum(c).getJSONArray("topics")) {
        if (((JSONObject) o).getString("topicName").startsWith(keyword)) out.add(o);
      }
      return out;
    });
    s.raw(COMPONENT, ex -> component(s, ex));
  }

  private static JSONObject page(JSONArray all, int page, int size) {
    JSONArray records = new JSONArray();
    for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) records.add(all.get(i));
    return new JSONObject(true).fluentPut("records", records).fluentPut("total", all.size());
  }

  private static JSONArray replies(BackendServer.Call c, String postId) {
    JSONArray out = new JSONArray();
    for (Object o : forum(c).getJSONArray("replies")) {
      JSONObject reply = (JSONObject) o;
      if (reply.getString("postId").equals(postId)) {
        out.add(((JSONObject) reply.clone()).fluentPut("apiSimpleUserVO", user(c, reply.getString("userId"))));
      }
    }
    return out;
  }

  /** A forum user as lists show them: from the forum's users, else the account's name and picture. */
  static JSONObject user(BackendServer.Call c, String id) {
    JSONObject user = BackendServer.find(forum(c).getJSONArray("users"), "id", String.valueOf(id));
    if (user != null) return user;
    JSONObject account = BackendServer.find(c.store.getJSONArray("accounts"), "id", String.valueOf(id));
    return account == null ? null : new JSONObject(true).fluentPut("id", id).fluentPut("nickName", account.getString("nick_name"))
        .fluentPut("headImg", account.getString("image_url"));
  }

  /** get_default, publish and update/{id} of the activity-component service. */
  private static void component(BackendServer s, HttpExchange ex) throws IOException {
    String action = ex.getRequestURI().getPath().substring(COMPONENT.length());
    Map<String, String> query = new LinkedHashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      if (kv.length == 2) query.put(kv[0], java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
    }
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    JSONObject reply = new JSONObject(true);
    synchronized (s.store) {
      JSONObject account = new BackendServer.Call(ex.getRequestMethod(), query.get("session_id"), s.store).account();
      JSONArray votes = s.store.getJSONArray("forum_votes");
      if (account == null) {
        reply.fluentPut("status", false).fluentPut("info", "请先登录");
      } else if (action.equals("get_default")) {
        reply.fluentPut("status", true).fluentPut("data", new JSONObject().fluentPut("vote", s.store.get("forum_vote_default")));
      } else if (action.equals("publish")) {
        String id = "v" + (votes.size() + 1);
        votes.add(new JSONObject(true).fluentPut("vote_id", id).fluentPut("app_id", query.get("app_id"))
            .fluentPut("account_id", account.getString("id")).fluentPut("data", JSON.parseObject(body)));
        reply.fluentPut("status", true).fluentPut("data", new JSONObject().fluentPut("vote_id", id));
      } else if (action.startsWith("update/")) {
        JSONObject vote = BackendServer.find(votes, "vote_id", action.substring("update/".length()));
        if (vote == null || !account.getString("id").equals(vote.getString("account_id"))) {
          reply.fluentPut("status", false).fluentPut("info", "活动不存在");
        } else {
          vote.put("data", JSON.parseObject(body));
          reply.fluentPut("status", true).fluentPut("data", new JSONObject().fluentPut("vote_id", vote.getString("vote_id")));
        }
      } else {
        reply.fluentPut("status", false).fluentPut("message", "no endpoint " + action);
      }
    }
    byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  static JSONObject forum(BackendServer.Call c) {
    return c.store.getJSONObject("forum");
  }

  static JSONArray admins(JSONObject subject) {
    JSONArray admins = subject.getJSONArray("admins");
    return admins == null ? new JSONArray() : admins;
  }

  static JSONObject subject(BackendServer.Call c, String id) {
    for (Object o : forum(c).getJSONArray("categories")) {
      JSONObject subject = BackendServer.find(((JSONObject) o).getJSONArray("subjectList"), "id", String.valueOf(id));
      if (subject != null) return subject;
    }
    return null;
  }

  static JSONObject post(BackendServer.Call c, String id) {
    JSONObject post = BackendServer.find(forum(c).getJSONArray("posts"), "id", String.valueOf(id));
    if (post == null) throw new BackendServer.Failure(404, "帖子不存在");
    return post;
  }

  private static void seed(JSONObject store) {
    JSONObject data = BackendServer.readData(DATA_FILE);
    for (String key : data.keySet()) {
      if (!store.containsKey(key)) store.put(key, data.get(key));
    }
  }
}
