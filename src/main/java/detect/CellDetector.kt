/*
 * Polls the cell id on the shared handler. Message 0 reads and records the id every 5 s from
 * register() until unregister(). Message 2 re-queues itself each second from onStarted() until
 * cancelPending().
 */
package detect

import android.content.Context

open class CellDetector(context: Context) : BaseDetector(context) {

    override fun onTick(what: Int) {
        when(what){
            // The end of the speed window is handled by DetectHandler after onTick returns.
            DetectHandler.SPEED_DETECTION -> {}
            0 -> {
                val cellId = getCurrentCellId()
                if(cellId != -1){
                    recordCellId(cellId)
                }
                handler.sendEmptyMessageDelayed(0, 5000)
            }
            2 -> {
                handler.sendEmptyMessageDelayed(2, 1000)
            }
            else -> {}
        }
    }

    override fun onStarted() {
        handler.sendEmptyMessage(2)
    }

    override fun cancelPending() {
        handler.removeMessages(DetectHandler.SPEED_DETECTION)
        // Message 0 is removed earlier by unregister during stop.
        handler.removeMessages(2)
    }

    override fun register() {
        handler.sendEmptyMessage(0)
    }

    override fun unregister() {
        handler.removeMessages(0)
    }

}
