// Part of the backend stand-in (see BackendServer): the e-newspaper — papers, their issues by date,
// the pages of an issue with their article areas, the directory and the articles. Data under the
// store key "newspaper" (seeded here when absent).
package com.pribevan.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class NewsPaperEndpoints {
  private static final String SEED = """
      {"departments": [{"id": 1, "name": "城市日报"}],
       "issues": [{"id": 11, "paper_id": 1, "paper_date": "2024-05-06"}, {"id": 12, "paper_id": 1, "paper_date": "2024-05-08"}],
       "pages": [
        {"id": 101, "paper_time_id": 11, "paper_id": "1", "news_name": "第01版：要闻", "paper_time": "2024-05-06", "news_img": "https://paper.example/0506/01.jpg", "width": "1000", "height": "1500", "weizi": "50,50,950,50,950,700,50,700,,新区规划公布,,5001||50,750,950,1450,,市民文化节开幕,,5002"},
        {"id": 121, "paper_time_id": 12, "paper_id": "1", "news_name": "第01版：要闻", "paper_time": "2024-05-08", "news_img": "https://paper.example/0508/01.jpg", "width": "1000", "height": "1500", "weizi": "50,50,950,1450,,地铁新线开通,,5003"}],
       "articles": [
        {"b_id": 5001, "section_id": "101", "paper_id": "1", "news_title": "新区规划公布", "content": "<p>新区规划今日公布。</p>"},
        {"b_id": 5002, "section_id": "101", "paper_id": "1", "news_title": "市民文化节开幕", "content": "<p>市民文化节开幕。</p>"},
        {"b_id": 5003, "section_id": "121", "paper_id": "1", "news_title": "地铁新线开通", "content": "<p>地铁新线开通。</p>"}]}
      """;

  private NewsPaperEndpoints() {
  }

  public static void register(BackendServer s) {
    if (!s.store.containsKey("newspaper")) s.store.put("newspaper", JSON.parseObject(SEED));
    s.on("newspaper/department/list", c -> paper(c).getJSONArray("departments"));
    // order 1: the latest issue, 2: the earliest; with paper_date: the issue of that day
    s.on("newspaper/time", c -> {
      String paperId = c.param("paper_id");
      String date = c.param("paper_date");
      JSONObject found = null;
      for (JSONObject issue : list(paper(c), "issues")) {
        if (!issue.getString("paper_id").equals(paperId)) continue;
        String day = issue.getString("paper_date");
        boolean better = date != null ? day.equals(date)
            : found == null || (c.intParam("order", 1) == 1) == (day.compareTo(found.getString("paper_date")) > 0);
        if (better) found = issue;
      }
      if (found == null) throw new BackendServer.Failure(1, date != null ? "该日期暂无报纸" : "暂无报纸");
      return new JSONObject().fluentPut("id", found.get("id")).fluentPut("paper_date", found.get("paper_date"));
    });
    s.on("newspaper/page/list", c -> pages(c));
    s.on("newspaper/directory/list", c -> {
      JSONArray sections = new JSONArray();
      for (JSONObject page : pages(c)) {
        JSONArray titles = new JSONArray();
        for (JSONObject article : list(paper(c), "articles")) {
          if (!article.getString("section_id").equals(page.getString("id"))) continue;
          titles.add(new JSONObject().fluentPut("news_title", article.get("news_title")).fluentPut("b_id", article.get("b_id"))
              .fluentPut("paper_id", article.get("paper_id")).fluentPut("section_id", article.get("section_id")));
        }
        sections.add(new JSONObject().fluentPut("news_name", page.get("news_name")).fluentPut("news_list", titles));
      }
      return sections;
    });
    s.on("newspaper/detail", c -> {
      for (JSONObject article : list(paper(c), "articles")) {
        if (article.getString("b_id").equals(c.param("b_id")) && article.getString("paper_id").equals(c.param("paper_id"))
            && article.getString("section_id").equals(c.param("section_id"))) {
          return new JSONObject().fluentPut("news_title", article.get("news_title")).fluentPut("content", article.get("content"))
              .fluentPut("shareInfo", new JSONObject().fluentPut("url", "https://paper.example/article/" + article.get("b_id")));
        }
      }
      throw new BackendServer.Failure(404, "文章不存在");
    });
  }

  private static JSONObject paper(BackendServer.Call c) {
    return c.store.getJSONObject("newspaper");
  }

  private static List<JSONObject> list(JSONObject paper, String key) {
    return paper.getJSONArray(key).toJavaList(JSONObject.class);
  }

  /** The pages of the issue paper_time_id, in order. */
  private static List<JSONObject> pages(BackendServer.Call c) {
    List<JSONObject> pages = new ArrayList<>();
    for (JSONObject page : list(paper(c), "pages")) {
      if (page.getString("paper_time_id").equals(c.param("paper_time_id"))) pages.add(page);
    }
    return pages;
  }
}
