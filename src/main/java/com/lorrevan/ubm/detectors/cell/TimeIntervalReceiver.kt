/*
 * Turns each broadcast it receives, whatever its action or extras, into a CheckCellEvent posted on
 * the default EventBus.
 */
package com.lorrevan.ubm.detectors.cell

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import trip.CheckCellEvent

class TimeIntervalReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        EventBus.getDefault().post(CheckCellEvent())
    }
}
