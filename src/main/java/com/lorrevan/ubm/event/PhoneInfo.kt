/*
 * One phone snapshot: the raw call state int, audio types, the inferred foreground/background
 * state, and the cell and Wi-Fi scan lists.
 */
package com.lorrevan.ubm.event

import android.net.wifi.ScanResult
import android.telephony.CellInfo
import com.lorrevan.ubm.data.model.AudioTypes

data class PhoneInfo(
    val callState: Int, // 通话状态
    val audio: AudioTypes, // 音频状态
    val appState: AppStateHelper.AppState, // 前台/后台是否主动/被动
    val cellInfoList: List<CellInfo>, // Cell
    val wifiInfoList: List<ScanResult>, // Wifi
)
