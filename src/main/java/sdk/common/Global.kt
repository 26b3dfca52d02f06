package sdk.common

import android.content.Context
import app.host.UbmTracking

/** The application context the SDK was given, as held by UbmTracking. */
object Global {
    val context: Context
        get() = UbmTracking.getContext()
}
