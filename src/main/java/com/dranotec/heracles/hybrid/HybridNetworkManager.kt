/*
 * Wi-Fi helpers over ConnectivityManager, which is always fetched from the application context.
 * One helper registers callbacks for Wi-Fi networks appearing and disappearing. The other checks
 * whether the active network is a connected Wi-Fi network.
 */
package com.dranotec.heracles.hybrid

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Wi-Fi 网络监听与状态
 */
object HybridNetworkManager {

    @JvmStatic
    fun registerWifiCallback(context: Context, onAvailable: (Network) -> Unit, onLost: (Network) -> Unit) {
        // The request matches any network with Wi-Fi transport, so onAvailable and onLost fire
        // once per such network, each with its own Network.
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        connectivity(context).registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onAvailable(network)

            override fun onLost(network: Network) = onLost(network)
        })
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiConnected(context: Context): Boolean {
        val info = connectivity(context).activeNetworkInfo
        // False when there is no active network, and also when the active network is not Wi-Fi,
        // such as mobile data.
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    private fun connectivity(context: Context) =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
