package metrics

import app.host.UbmTracking

/**
 * Keeps the time of the trip's last saved data as LAST_SAVE_TIME, which decides after a restart
 * whether the trip resumes (saved within 15 minutes) or is stopped.
 */
object MetricsTracker {
    /** The trip starts: its start counts as the first save. */
    fun recordStart(time: Long) {
        UbmTracking.saveLastSaveTime(time)
    }

    /** A batch of records was written at [time]. */
    fun track(time: Long) {
        UbmTracking.saveLastSaveTime(time)
    }
}
