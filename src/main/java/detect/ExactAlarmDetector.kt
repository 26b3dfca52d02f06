/*
 * Arms the shared pending broadcast with an exact elapsed-realtime alarm 5 s ahead that may fire
 * while the device is idle, on Android M and later.
 */
package detect

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.SystemClock

class ExactAlarmDetector(context: Context) : AlarmDetector(context) {

    override fun scheduleAlarm() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            val interval = 5000L
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent)
        }
    }

}
