/*
 * Creates the app-state helper, audio route monitor and network services from one shared context.
 */
package com.lorrevan.ubm.event

import android.content.Context

class EventHub constructor(context: Context) {
    val appStateHelper= AppStateHelper(context)
    val audioRouteMonitor = AudioRouteMonitor(context)
    val networkServices = NetworkServices(context)
}
