/*
 * Classifies the device's current connection and SIM operator into short labels used in stat
 * request headers. getNetworkType reads the active network from ConnectivityManager and maps
 * Wi-Fi, mobile radio subtypes and a few subtype names to a NetworkType. getNetworkOperatorName
 * reads the SIM operator code from TelephonyManager and maps it through CarrierType.fromMccMnc.
 * Both enums carry a reportName, which is the string that is reported instead of the enum name.
 */
package com.dranotec.heracles.hybrid.stat

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_GSM
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_IWLAN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import androidx.annotation.RequiresPermission

object StatUtils {

    /**
     * reportName is the value sent in the network-type header, e.g. NETWORK_4G is sent as "4G" and
     * NETWORK_NO as "none".
     */
    enum class NetworkType(val reportName: String) {
        NETWORK_WIFI("wifi"),
        NETWORK_5G("5G"),
        NETWORK_4G("4G"),
        NETWORK_3G("3G"),
        NETWORK_2G("2G"),
        NETWORK_UNKNOWN("unknown"),
        NETWORK_NO("none")
    }

    /**
     * In every constant, reportName equals the constant's own name.
     */
    enum class CarrierType(val reportName: String) {
        CMCC("CMCC"),
        CUCC("CUCC"),
        CTCC("CTCC"),
        Other("Other"),
        NoSim("NoSim");

        companion object {
            /**
             * Null or empty gives NoSim, only the listed codes map to the first three types, and
             * any other string gives Other. For example, "46001" gives CUCC, "46005" gives CTCC
             * and "12345" gives Other.
             */
            fun fromMccMnc(code: String?): CarrierType {
                return when (code) {
                    "", null -> NoSim
                    "46000" -> CMCC
                    "46001" -> CUCC
                    "46002" -> CMCC
                    "46003" -> CTCC
                    "46004" -> CMCC
                    "46005" -> CTCC
                    "46006" -> CUCC
                    "46007" -> CMCC
                    "46008" -> CMCC
                    "46009" -> CUCC
                    "46011" -> CTCC
                    else -> Other
                }
            }
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // Needs ACCESS_NETWORK_STATE. It returns null when no network is active, and
        // getNetworkType treats that as no connection.
        return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun getNetworkType(context: Context): NetworkType {
        val info = getActiveNetworkInfo(context)
        return if (info == null || !info.isAvailable)
            NetworkType.NETWORK_NO
        else if (info.type == ConnectivityManager.TYPE_WIFI)
            NetworkType.NETWORK_WIFI
        else if (info.type == ConnectivityManager.TYPE_MOBILE) {
            // Maps the radio subtype to a generation, e.g. EDGE gives NETWORK_2G, LTE gives
            // NETWORK_4G and NR gives NETWORK_5G. IWLAN is grouped with LTE here.
            when (info.subtype) {
                NETWORK_TYPE_GSM, NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT, NETWORK_TYPE_IDEN ->
                    NetworkType.NETWORK_2G
                NETWORK_TYPE_TD_SCDMA, NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_HSDPA, NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EHRPD, NETWORK_TYPE_HSPAP ->
                    NetworkType.NETWORK_3G
                NETWORK_TYPE_IWLAN, NETWORK_TYPE_LTE ->
                    NetworkType.NETWORK_4G
                NETWORK_TYPE_NR ->
                    NetworkType.NETWORK_5G
                else -> {
                    // Subtypes not listed above fall back to a case-insensitive name check, so a
                    // name of "wcdma" still counts as 3G. A null or unmatched name gives
                    // NETWORK_UNKNOWN.
                    val subTypeName = info.subtypeName
                    if (subTypeName.equals("TD-SCDMA", ignoreCase = true) ||
                        subTypeName.equals("WCDMA", ignoreCase = true) ||
                        subTypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        NetworkType.NETWORK_3G
                    } else NetworkType.NETWORK_UNKNOWN
                }
            }
        } else NetworkType.NETWORK_UNKNOWN
    }

    /**
     * Returns the carrier's reportName, so an empty operator code reports "NoSim" and an unlisted
     * one reports "Other".
     */
    fun getNetworkOperatorName(context: Context): String {
        return CarrierType.fromMccMnc((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .simOperator).reportName
    }
}
