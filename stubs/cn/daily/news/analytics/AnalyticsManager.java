// Stand-in for the maker's analytics SDK (cn.daily.news.analytics): its configuration, which is
// offline here, so the app sends no start-up event.
package cn.daily.news.analytics;

public class AnalyticsManager {
  public static GsConfig gsConfig = new GsConfig();

  public static class GsConfig {
    private String userId;

    public boolean isOnline() {
      return false;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }
}
