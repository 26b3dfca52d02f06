/*
 * Declares the start, stop and teardown calls that SensorCollector implements.
 */
package app.ubm.collect

interface CollectorLifecycle {
    fun start()

    fun stop()

    fun onDestroy()
}
