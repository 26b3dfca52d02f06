package com.lorrevan.ubm.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.host.UbmTracking

/**
 * Receives the 5-minute wake-up alarm: restores tracking and auto-detection, then arms the next
 * alarm, since each alarm fires once.
 */
class UbmAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        UbmTracking.restoreTracking(context.applicationContext)
        UbmTracking.scheduleAlarm(context.applicationContext)
    }
}
