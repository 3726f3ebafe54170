// Backend stand-in: listen-news — the audio news of the panel's channels (store.listen_articles,
// seeded when absent), their audio (/audio/<id>.mp3: two minutes of silence), and the listened time
// that the "listen a minute" task (type 47) counts per user (store.listen_minutes).
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ListenEndpoints {
  private ListenEndpoints() {
  }

  public static void register(BackendServer s) {
    if (!s.store.containsKey("listen_articles")) {
      JSONArray items = new JSONArray();
      String[][] channels = {{"listen_1", "要闻"}, {"listen_2", "本地"}};
      for (String[] ch : channels) {
        for (int i = 1; i <= 3; i++) {
          String id = ch[0] + "_" + i;
          items.add(new JSONObject(true).fluentPut("id", id).fluentPut("newsId", id).fluentPut("channel_id", ch[0])
              .fluentPut("doc_title", ch[1] + "播报 " + i).fluentPut("list_title", ch[1] + "播报 " + i)
              .fluentPut("url", "https://news.example/article/" + id).fluentPut("sort_number", 100 - i)
              .fluentPut("audio_url", "/audio/" + id + ".mp3"));
        }
        items.add(new JSONObject(true).fluentPut("id", ch[0] + "_text").fluentPut("channel_id", ch[0])
            .fluentPut("doc_title", ch[1] + "图文（无音频）").fluentPut("sort_number", 90));
      }
      s.store.put("listen_articles", items);
    }
    if (!s.store.containsKey("listen_minutes")) s.store.put("listen_minutes", new JSONObject());

    // a page of a channel's items, newest first, after sort_number start; audio links made absolute
    s.on("article/channel_list_more", c -> {
      long start = c.param("start") == null || c.param("start").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("start"));
      int size = c.intParam("size", 20);
      List<JSONObject> matching = new ArrayList<>();
      for (Object o : c.store.getJSONArray("listen_articles")) {
        JSONObject a = (JSONObject) o;
        if (a.getString("channel_id").equals(c.param("channel_id")) && a.getLongValue("sort_number") < start) {
          JSONObject copy = new JSONObject(true);
          copy.putAll(a);
          if (a.getString("audio_url") != null) copy.put("audio_url", s.url(a.getString("audio_url")));
          matching.add(copy);
        }
      }
      matching.sort((x, y) -> Long.compare(y.getLongValue("sort_number"), x.getLongValue("sort_number")));
      List<JSONObject> page = matching.subList(0, Math.min(size, matching.size()));
      return new JSONObject(true).fluentPut("article_list", new JSONArray(new ArrayList<>(page)))
          .fluentPut("has_more", matching.size() > page.size());
    });
    s.on("task/syncDoTask", c -> {
      String user = c.requireAccount().getString("id");
      if (c.intParam("type", 0) == 47) {
        JSONObject minutes = c.store.getJSONObject("listen_minutes");
        minutes.put(user, minutes.getIntValue(user) + 1);
      }
      return new JSONObject().fluentPut("notify_list", new JSONArray());
    });
    s.on("task/listenNewsTime", c -> {
      String user = c.requireAccount().getString("id");
      return new JSONObject().fluentPut("mins", c.store.getJSONObject("listen_minutes").getIntValue(user)).toJSONString();
    });
    s.raw("/audio/", ex -> {
      byte[] mp3 = silence(120);
      ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
      ex.sendResponseHeaders(200, mp3.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(mp3);
      }
    });
  }

  /** An MP3 of silence: MPEG-1 layer III frames (32 kbit/s, 32 kHz, mono, 36 ms each) with empty data. */
  static byte[] silence(int seconds) {
    int frames = seconds * 1000 / 36;
    ByteBuffer b = ByteBuffer.allocate(frames * 144);
    for (int i = 0; i < frames; i++) {
      b.put(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x18, (byte) 0xC0}).position((i + 1) * 144);
    }
    return b.array();
  }
}
