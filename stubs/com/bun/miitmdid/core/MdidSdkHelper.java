// Stand-in for the MSA OAID SDK (not served; a device service). The device's OAID is a stable id
// derived from its ANDROID_ID; the SDK answers only once a non-empty cert has been given, and
// otherwise reports the cert error code, as the real SDK does.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
  public static final int INIT_ERROR_CERT_ERROR = 1008616;
  public static final int INIT_INFO_RESULT_OK = 1008614;
  private static boolean certValid;

  public static boolean InitCert(Context context, String cert) {
    certValid = cert != null && cert.contains("BEGIN CERTIFICATE");
    return certValid;
  }

  public static void setGlobalTimeout(long timeoutMs) {
  }

  public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
    if (!certValid) {
      return INIT_ERROR_CERT_ERROR;
    }
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
    listener.a(() -> oaid);
    return INIT_INFO_RESULT_OK;
  }
}
