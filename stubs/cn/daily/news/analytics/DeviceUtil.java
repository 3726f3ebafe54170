// Stand-in for the maker's analytics SDK (cn.daily.news.analytics): the device id, here the
// platform's ANDROID_ID.
package cn.daily.news.analytics;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
  public static String c(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }
}
