/*
 * Drives periodic cell checks with one-shot alarms. register() registers the TimeIntervalReceiver
 * for TIME_INTERVAL_ACTION and arms the first alarm, whose pending intent broadcasts that action.
 * Each CheckCellEvent from EventBus re-arms the alarm before it records the current cell id, so
 * the chain continues even when the reading is -1. Subclasses set the alarm on Android M and later
 * through scheduleAlarm. Older versions get an exact elapsed-realtime alarm 5 s ahead.
 */
package detect

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import com.lorrevan.ubm.detectors.cell.TimeIntervalReceiver
import sdk.log.UbiLogger
import org.greenrobot.eventbus.Subscribe
import trip.CheckCellEvent

abstract class AlarmDetector(context: Context) : BaseDetector(context) {

    val receiver = TimeIntervalReceiver()
    val alarmManager : AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val pendingIntent : PendingIntent

    init {
        val intent = Intent()
        intent.action = "TIME_INTERVAL_ACTION"
        // A fixed request code with FLAG_UPDATE_CURRENT yields one pending intent, so each new
        // alarm replaces the last, and cancel() in unregister matches it.
        this.pendingIntent = PendingIntent.getBroadcast(context, 50001, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    abstract fun scheduleAlarm()


    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun onCheckCellMsg(msg : CheckCellEvent){
        UbiLogger.log("check_time", "the check cell starts")
        scheduleCheck()
        val cellId = getCurrentCellId()
        if (cellId != -1) {
            recordCellId(cellId)
        }
    }

    override fun register() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("TIME_INTERVAL_ACTION")
        context.registerReceiver(receiver, intentFilter)
        scheduleCheck()
    }

    fun scheduleCheck(){
        val interval = 5000L
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            scheduleAlarm()
        }else{
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, pendingIntent)
        }
    }

    override fun unregister() {
        context.unregisterReceiver(receiver)
        try {
            alarmManager.cancel(pendingIntent)
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }
}
