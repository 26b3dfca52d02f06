/*
 * Reports the outcome of an SDK request, either success or failure with a message.
 */
package com.lorrevan.ubm.api

interface UBICallback {
    fun onSuccess()
    fun onFailure(msg: String)
}
