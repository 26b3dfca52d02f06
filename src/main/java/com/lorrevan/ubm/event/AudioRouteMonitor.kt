package com.lorrevan.ubm.event

import android.content.Context
import android.media.AudioManager

/** Gives the audio manager whose SCO, speakerphone and wired-headset state picks the audio route. */
class AudioRouteMonitor(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
