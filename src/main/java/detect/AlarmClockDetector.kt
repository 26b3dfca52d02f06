/*
 * Fires the shared pending broadcast through an alarm-clock alarm, on Android M and later only.
 */
package detect

import android.app.AlarmManager
import android.content.Context
import android.os.Build

class AlarmClockDetector(context: Context) : AlarmDetector(context) {

    override fun scheduleAlarm() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The trigger time is wall-clock milliseconds, five seconds from now, with no show
            // intent.
            val alarmClockInfo = AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 5000L, null)
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)
        }
    }

}
