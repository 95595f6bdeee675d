package feedback

import android.app.Application
import android.media.SoundPool
import com.solvovia.maquinilla.R

/**
 * Plays the razor's sounds: 1 switch on, 2 switch off, 3 running, 4 cutting, from the sound set
 * chosen in the settings.
 */
class SoundPoolPlayer(private val application: Application) {
    private var soundPool: SoundPool? = null
    private var volume = 1f
    /**
     * Keys are sound numbers 1 to 4; values are SoundPool sound ids.
     */
    private val soundIds = mutableMapOf<Int, Int>()
    /**
     * The last stream id per sound, so stop can end it.
     */
    private val streamIds = mutableMapOf<Int, Int>()

    /**
     * (Re)creates the pool with sound set [type] at [volume].
     */
    fun play(volume: Float, type: Int) {
        // Free the old pool first; every stored sound and stream id belongs to it.
        release()
        this.volume = volume
        val pool = SoundPool.Builder()
            .setMaxStreams(SOUND_SETS[type].size)
            .build()
        // Index 0 becomes sound 1, so the running clip is sound 3.
        SOUND_SETS[type].forEachIndexed { index, resId ->
            soundIds[index + 1] = pool.load(application, resId, 1)
        }
        soundPool = pool
    }

    fun playOnce(sound: Int) {
        playSound(sound, 0)
    }

    /** Plays [sound] on a loop until [stop]. */
    fun start(sound: Int) {
        playSound(sound, -1)
    }

    fun stop(sound: Int) {
        streamIds.remove(sound)?.let { soundPool?.stop(it) }
    }

    fun release() {
        soundPool?.release()
        soundPool = null
        soundIds.clear()
        streamIds.clear()
    }

    private fun playSound(sound: Int, loop: Int) {
        // Does nothing before play() or for an unknown sound number.
        val pool = soundPool ?: return
        val soundId = soundIds[sound] ?: return
        // A newer play of the same sound replaces the stored stream, and stop then ends only the
        // newest.
        streamIds[sound] = pool.play(soundId, volume, volume, 1, loop, 1f)
    }

    companion object {
        private val SOUND_SETS = arrayOf(
            intArrayOf(R.raw.sound1_on, R.raw.sound1_off, R.raw.sound1_running, R.raw.sound1_cutting),
            intArrayOf(R.raw.sound2_on, R.raw.sound2_off, R.raw.sound2_running, R.raw.sound2_cutting),
        )
    }
}
