// Stand-in for the MSA OAID SDK (not served; a device service): what the SDK hands its listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
  String getOAID();
}
