// Stand-in for the maker's analytics SDK (cn.daily.news.analytics, not served by any registry):
// an event is built as the app calls it and written to the log instead of being reported.
package cn.daily.news.analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Analytics {
  private final Map<String, Object> fields;

  private Analytics(Map<String, Object> fields) {
    this.fields = fields;
  }

  public static AnalyticsBuilder create(Context context, String eventCode, String page, boolean pageView) {
    return new AnalyticsBuilder().put("eventCode", eventCode).put("page", page);
  }

  public void send() {
    Log.d("Analytics", fields.toString());
  }

  public static class AnalyticsBuilder {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    AnalyticsBuilder put(String key, Object value) {
      fields.put(key, value);
      return this;
    }

    public AnalyticsBuilder setEventName(String v) { return put("eventName", v); }
    public AnalyticsBuilder setObjectName(String v) { return put("objectName", v); }
    public AnalyticsBuilder setObjectId(String v) { return put("objectId", v); }
    public AnalyticsBuilder setActionName(String v) { return put("actionName", v); }
    public AnalyticsBuilder eventDetail(String v) { return put("eventDetail", v); }
    public AnalyticsBuilder shareType(String v) { return put("shareType", v); }
    public AnalyticsBuilder objectId(Object v) { return put("objectId", v); }
    public AnalyticsBuilder articleId(Object v) { return put("articleId", v); }
    public AnalyticsBuilder channelId(String v) { return put("channelId", v); }
    public AnalyticsBuilder channelName(String v) { return put("channelName", v); }
    public AnalyticsBuilder objectName(String v) { return put("objectName", v); }
    public AnalyticsBuilder url(String v) { return put("url", v); }
    public AnalyticsBuilder objectType(String v) { return put("objectType", v); }

    public Analytics build() {
      return new Analytics(fields);
    }
  }
}
