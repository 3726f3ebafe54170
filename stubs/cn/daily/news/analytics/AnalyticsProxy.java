// Stand-in for the maker's analytics SDK (cn.daily.news.analytics): reports are written to the log.
package cn.daily.news.analytics;

import android.app.Application;
import android.util.Log;

public class AnalyticsProxy {
  public static void initSdk(Application application) {
  }

  public static void reportEvent(String event, String articleId, String id, String url, Object extra1, Object extra2) {
    Log.d("AnalyticsProxy", event + " " + articleId + " " + id + " " + url);
  }

  public static void post(String event, String newsId, String mlfId, String url, String extra1, String extra2) {
    Log.d("AnalyticsProxy", event + " " + newsId + " " + mlfId + " " + url);
  }
}
