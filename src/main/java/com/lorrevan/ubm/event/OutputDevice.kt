/*
 * Audio output routes, with UNKNOWN for any route not classified.
 */
package com.lorrevan.ubm.event

enum class OutputDevice {
    UNKNOWN,
    PHONE_RECEIVER,
    WIRED_HEADSET,
    BLUETOOTH_HEADSET,
    PHONE_SPEAKER,
}
