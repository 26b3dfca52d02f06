/*
 * Reports a trip upload result: a nullable trip id on success, or a failure message.
 */
package app.host

interface TripUploadCallback {
    fun onFinish(tripId: String?)
    fun onFail(msg: String?)
}
