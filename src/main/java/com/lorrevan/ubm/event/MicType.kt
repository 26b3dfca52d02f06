/*
 * Microphone source kinds, with UNKNOWN for any source not classified.
 */
package com.lorrevan.ubm.event

enum class MicType {
    UNKNOWN,
    PHONE_MIC,
    WIRED_HEADSET_MIC,
    BLUETOOTH_HEADSET_MIC
}
