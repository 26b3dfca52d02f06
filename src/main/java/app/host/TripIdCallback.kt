/*
 * Reports a trip-id result: the id on success, or an optional message on failure.
 */
package app.host

interface TripIdCallback {
    fun onFinish(tripId: String)
    fun onFail(msg: String?)
}
