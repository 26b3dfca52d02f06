/*
 * Detector with no polling source, driven only by the shared EventBus handlers.
 */
package detect

import android.content.Context

class NullDetector(context: Context) : BaseDetector(context) {

    override fun register() {
    }

    override fun unregister() {
    }

}
