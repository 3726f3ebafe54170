// Stand-in for the AMap location SDK (not served; a device service): a location fix.
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {
  private String province, city, district, street, address;
  private int errorCode;

  public AMapLocation(String provider) {
    super(provider);
  }

  public AMapLocation(Location location) {
    super(location);
  }

  public String getProvince() { return province; }
  public void setProvince(String province) { this.province = province; }
  public String getCity() { return city; }
  public void setCity(String city) { this.city = city; }
  public String getDistrict() { return district; }
  public void setDistrict(String district) { this.district = district; }
  public String getStreet() { return street; }
  public void setStreet(String street) { this.street = street; }
  public String getAddress() { return address; }
  public void setAddress(String address) { this.address = address; }
  /** 0 for a fix; 12 when there is none (no permission or no location source), as AMap answers. */
  public int getErrorCode() { return errorCode; }
  public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(province);
    dest.writeString(city);
    dest.writeString(district);
    dest.writeString(street);
    dest.writeString(address);
    dest.writeInt(errorCode);
  }

  public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
    @Override
    public AMapLocation createFromParcel(Parcel in) {
      AMapLocation l = new AMapLocation(Location.CREATOR.createFromParcel(in));
      l.province = in.readString();
      l.city = in.readString();
      l.district = in.readString();
      l.street = in.readString();
      l.address = in.readString();
      l.errorCode = in.readInt();
      return l;
    }

    @Override
    public AMapLocation[] newArray(int size) {
      return new AMapLocation[size];
    }
  };
}
