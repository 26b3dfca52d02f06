/*
 * Infers whether the app went to the foreground or the background, and whether the user caused it
 * or it happened passively, into one shared appState. The process lifecycle observer decides on
 * each stop and start using three flags: a Home/Recents reason from the system dialog receiver, a
 * call flag from the call listener, and its own launcher check. The screen receiver overwrites
 * appState directly, but only while this app's package is the top task. onStart reads the flags
 * and then clears all three, so each flag covers at most one background/foreground round trip.
 */
package com.lorrevan.ubm.event

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import sdk.log.UbiLogger

/**
 * 根据进程生命周期、屏幕广播、系统对话框广播及通话状态推断 App 的前后台状态.
 */
class AppStateHelper constructor(val context: Context) {
    enum class AppState {
        // 空状态：lastAppState 的初始值
        EMPTY,
        // 后台被动：包括息屏；来电
        BACKGROUND_PASSIVE,
        // 前台被动：包括来电后回到前台
        FOREGROUND_PASSIVE,
        // 后台主动：包括用户按下Home键或Overview键
        BACKGROUND_ACTIVE,
        // 前台主动：包括用户解锁、亮屏或按键后回到前台
        FOREGROUND_ACTIVE,
    }

    /**
     * Public and mutable; the nested observer and receivers write it through their weak back
     * references.
     */
    var appState = AppState.FOREGROUND_PASSIVE
    var lastAppState = AppState.EMPTY

    /**
     * Set only in onStop's launcher branch and cleared on every onStart that reaches a live
     * helper.
     */
    private var homeVisited = false // onStop 时前台为桌面

    /**
     * Each collaborator keeps only a WeakReference to this helper, so if the helper is collected
     * their callbacks skip the state updates.
     */
    val processObserver: ProcessLifecycleObserver = ProcessLifecycleObserver(this)
    val screenReceiver: ScreenReceiver = ScreenReceiver(this)
    val systemDialogReceiver: SystemDialogReceiver = SystemDialogReceiver(this)
    val callStateListener: CallStateListener = CallStateListener(this)

    class ProcessLifecycleObserver(appStateHelper: AppStateHelper): DefaultLifecycleObserver {
        val helperRef = WeakReference(appStateHelper)
        // True between onStart and onStop; SystemDialogReceiver drops dialog broadcasts while this
        // is false.
        var started = false
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            started = true
            helperRef.get()?.apply {
                // Example: Home is pressed while started, which leaves reason "homekey". onStop
                // set BACKGROUND_ACTIVE, and because broadcasts were ignored while stopped, the
                // same reason is still here, giving FOREGROUND_ACTIVE.
                if(systemDialogReceiver.isHomeOrRecentsPressed()){
                    appState = AppState.FOREGROUND_ACTIVE
                    UbiLogger.instance.log("PlayPhoneFlow", "onStart -> pressedKey -> appState = ${appState}")
                }else if(callStateListener.callOccurred){
                    // Inside this branch callOccurred is true, so this yields FOREGROUND_PASSIVE.
                    appState = if(callStateListener.callOccurred) AppState.FOREGROUND_PASSIVE else AppState.FOREGROUND_ACTIVE
                    UbiLogger.instance.log("PlayPhoneFlow", "onStart -> call -> appState = ${appState}")
                }else if(homeVisited){
                    appState = AppState.FOREGROUND_ACTIVE
                    UbiLogger.instance.log("PlayPhoneFlow", "onStart -> home -> appState = ${appState}")
                }else{
                    UbiLogger.instance.log("PlayPhoneFlow", "onStart -> unknown")
                }
                // 清空
                systemDialogReceiver.reason = null
                callStateListener.callOccurred = false
                homeVisited = false
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            started = false
            helperRef.get()?.apply {
                // Nothing is cleared on stop: the flags must survive until onStart reads them to
                // choose the matching foreground state.
                if(systemDialogReceiver.isHomeOrRecentsPressed()){
                    appState = AppState.BACKGROUND_ACTIVE
                    UbiLogger.instance.log("PlayPhoneFlow", "onStop -> pressedKey -> appState = ${appState}")
                }else if(callStateListener.callOccurred){
                    appState = if(callStateListener.callOccurred) AppState.BACKGROUND_PASSIVE else AppState.BACKGROUND_ACTIVE
                    UbiLogger.instance.log("PlayPhoneFlow", "onStop -> call -> appState = ${appState}")
                }else{
                    // With no key or call flag, the code checks whether the top task belongs to
                    // any package that resolves ACTION_MAIN with CATEGORY_HOME, meaning an
                    // installed launcher.
                    val homeLauncherList= ArrayList<String>()
                    val pm: PackageManager = context.packageManager
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    for (resolveInfo in pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                        homeLauncherList.add(resolveInfo.activityInfo.packageName)
                    }
                    // If the top package is not a launcher, or is empty, appState keeps its
                    // previous value.
                    if(homeLauncherList.contains(getForegroundPackage())) {
                        appState = AppState.BACKGROUND_ACTIVE
                        homeVisited = true
                        UbiLogger.instance.log("PlayPhoneFlow", "onStop -> home -> appState = ${appState}")
                    }else{
                        UbiLogger.instance.log("PlayPhoneFlow", "onStop -> unknown")
                    }
                }
            }
        }

    }

    /**
     * Screen events change appState only when this app is the top task; otherwise they are only
     * logged.
     */
    class ScreenReceiver(appStateHelper: AppStateHelper): BroadcastReceiver(){
        val helperRef = WeakReference(appStateHelper)
        override fun onReceive(ctx: Context?, intent: Intent?) {
            UbiLogger.instance.log("PlayPhoneFlow", "ScreenReceiver -> action = ${intent?.action}")
            // A null intent or action becomes an empty string, which matches no branch.
            when(intent?.action?:""){
                Intent.ACTION_USER_PRESENT->{
                    helperRef.get()?.apply {
                        // getForegroundPackage() 必须为自己的 app
                        if(getForegroundPackage() == context.packageName){
                            appState = AppState.FOREGROUND_ACTIVE
                            UbiLogger.instance.log("PlayPhoneFlow", "handleUserPresent -> appState = ${appState}")
                        }
                    }
                }
                Intent.ACTION_SCREEN_OFF->{
                    helperRef.get()?.apply {
                        // getForegroundPackage() 必须为自己的 app
                        if(getForegroundPackage() == context.packageName){
                            appState = AppState.BACKGROUND_PASSIVE
                            UbiLogger.instance.log("PlayPhoneFlow", "handleScreenOff -> appState = ${appState}")
                        }
                    }
                }
                Intent.ACTION_SCREEN_ON->{
                    helperRef.get()?.apply {
                        // getForegroundPackage() 必须为自己的 app
                        if(getForegroundPackage() == context.packageName){
                            appState = AppState.FOREGROUND_ACTIVE
                            UbiLogger.instance.log("PlayPhoneFlow", "handleScreenOn -> appState = ${appState}")
                        }
                    }
                }
            }
        }


    }

    class SystemDialogReceiver(appStateHelper: AppStateHelper): BroadcastReceiver(){
        val helperRef = WeakReference(appStateHelper)
        /**
         * The reason extra from the last ACTION_CLOSE_SYSTEM_DIALOGS seen while started. It is
         * null after onStart clears it or when the extra is absent.
         */
        var reason: String? = null
        override fun onReceive(context: Context?, intent: Intent?) {
            if((intent?.action?:"")==Intent.ACTION_CLOSE_SYSTEM_DIALOGS){
                // If the helper was collected, started reads as null, which is not false, so the
                // reason is still recorded.
                if(helperRef.get()?.processObserver?.started == false) return // App 不在前台时丢弃回调
                reason = intent?.getStringExtra("reason")
                UbiLogger.instance.log("PlayPhoneFlow", "reason = ${reason}")
            }
        }

        /**
         * Only the exact strings "recentapps" and "homekey" count; null or any other reason
         * returns false.
         */
        fun isHomeOrRecentsPressed():Boolean{
            return "recentapps" == reason
                    || "homekey" == reason
        }
    }

    /**
     * Flags a call that starts ringing while this app is on top, so the observer classifies the
     * next stop and start as passive.
     */
    class CallStateListener(appStateHelper: AppStateHelper): PhoneStateListener(){
        val helperRef = WeakReference(appStateHelper)
        var callState = TelephonyManager.CALL_STATE_IDLE
        /**
         * Kept to detect the idle-to-ringing edge; updated even when the helper is gone.
         */
        private var oldCallState = TelephonyManager.CALL_STATE_IDLE
        var callOccurred = false
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            callState = state
            UbiLogger.instance.log("PlayPhoneFlow", "onCallStateChanged -> oldState = $oldCallState, currentState = $callState")
            helperRef.get()?.apply {
                // 自己的 app 在前台时由空闲转为响铃
                if((oldCallState==TelephonyManager.CALL_STATE_IDLE)
                    && (getForegroundPackage() == context.packageName)
                    && (callState == TelephonyManager.CALL_STATE_RINGING)
                ){
                    callOccurred = true
                }
            }
            // Stored last so the next callback compares against this state. For example, idle then
            // ringing then offhook sets the flag once, on ringing.
            oldCallState = callState
        }

    }

    /**
     * Returns the package of the top task from getRunningTasks(1). A null or empty list yields "",
     * which callers treat as no match.
     */
    private fun getForegroundPackage():String{
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningTasks(1)?.let {
            if(it.isEmpty()) "" else it[0].topActivity.packageName
        }?:""
    }
}
