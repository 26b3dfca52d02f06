package detect

import android.content.Context
import android.media.MediaPlayer
import com.lorrevan.ubm.R

class SilentAudioDetector(context: Context) : CellDetector(context) {

    /**
     * Looping silent track; isPlaying checks make repeated start or stop calls no-ops. Stopping
     * pauses it, so a later start plays it again; it is released when the detector is destroyed.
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
            silentPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        silentPlayer.release()
    }

}
