// Part of the backend stand-in (see BackendServer): the news home's under-floor — its
// configuration and its article list (the articles of channel "under_floor", paged like a channel).
package com.pribevan.backend;

public final class NewsHomeEndpoints {
  private NewsHomeEndpoints() {
  }

  public static void register(BackendServer s) {
    s.on("minus1floor/config", c -> c.store.get("under_floor"));
    s.on("minus1floor/article_list", c -> StartEndpoints.articles(c, "under_floor"));
  }
}
