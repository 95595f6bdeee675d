package feedback

import android.os.Vibrator

/**
 * Vibrates on repeat while the razor runs.
 */
class VibratorController(private val vibrator: Vibrator) {

    @Suppress("DEPRECATION")
    fun vibrate() {
        vibrator.vibrate(PATTERN, 0)
    }

    fun stop() {
        vibrator.cancel()
    }

    private companion object {
        /**
         * Wait 0 ms, vibrate 400 ms, pause 100 ms; repeat index 0 loops it all.
         */
        val PATTERN = longArrayOf(0, 400, 100)
    }
}
