// Stand-in for the AMap location SDK (not served; a device service): a location fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
  public AMapLocation(String provider) {
    super(provider);
  }
}
