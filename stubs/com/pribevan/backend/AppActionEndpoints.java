// Backend stand-in: the share-card H5 page (it asks the app's "shareCard" bridge for the article
// and shows it) and the offline-push click report (kept in store.push_clicks).
package com.pribevan.backend;

import com.alibaba.fastjson.JSONArray;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AppActionEndpoints {
  static final String CARD_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
      + "<h3 id=\"title\"></h3><p id=\"summary\"></p><p id=\"from\"></p><script>"
      + "function render(d){title.innerText=d.detail.doc_title||'';summary.innerText=d.detail.summary||'';"
      + "from.innerText=d.shareFromClient;document.body.style.borderTop='6px solid '+d.themeColor;}"
      + "if(window.shareCard)shareCard.getNewsJson('render');</script></body></html>";

  public static void register(BackendServer s) {
    if (!s.store.containsKey("push_clicks")) s.store.put("push_clicks", new JSONArray());
    s.on("push/click", call -> {
      s.store.getJSONArray("push_clicks").add(call.body);
      return s.store.getJSONArray("push_clicks").size();
    });
    s.raw("/share/card.html", ex -> {
      byte[] out = CARD_PAGE.getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
      ex.sendResponseHeaders(200, out.length);
      try (OutputStream os = ex.getResponseBody()) {
        os.write(out);
      }
    });
  }
}
