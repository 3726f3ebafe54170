// Stand-in for the MSA OAID SDK (not served; a device service): the SDK's callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
  void a(IdSupplier supplier);
}
