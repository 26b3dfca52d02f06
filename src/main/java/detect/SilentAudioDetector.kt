package detect

import android.content.Context
import android.media.MediaPlayer
import com.lorrevan.ubm.R

class SilentAudioDetector(context: Context) : CellDetector(context) {

    /**
     * Looping silent track; isPlaying checks make repeated start or stop calls no-ops.
     */
    private val silentPlayer: MediaPlayer = MediaPlayer.create(context, R.raw.silent).apply {
        isLooping = true
    }

    override fun onStarting() {
        if (!silentPlayer.isPlaying) {
            silentPlayer.start()
        }
    }

    override fun onStopping() {
        if (silentPlayer.isPlaying) {
            silentPlayer.stop()
        }
    }

}
