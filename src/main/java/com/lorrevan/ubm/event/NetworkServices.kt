package com.lorrevan.ubm.event

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

/** Gives the telephony and Wi-Fi managers whose cells and scan results go into each sample. */
class NetworkServices(val context: Context) {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}
