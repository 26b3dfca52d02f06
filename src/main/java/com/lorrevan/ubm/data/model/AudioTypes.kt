/*
 * Pairs a microphone type with an output device, both defaulting to UNKNOWN.
 */
package com.lorrevan.ubm.data.model

import com.lorrevan.ubm.event.MicType
import com.lorrevan.ubm.event.OutputDevice

data class AudioTypes(val input: MicType = MicType.UNKNOWN, val output: OutputDevice = OutputDevice.UNKNOWN)
