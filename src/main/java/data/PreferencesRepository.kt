package data

import android.app.Application
import android.content.Context
import android.graphics.Color

/**
 * The app's settings in SharedPreferences; a setting that was never stored reads as its default.
 */
class PreferencesRepository(application: Application) {
    private val preferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A stored value wins, then DEFAULTS. A name in neither throws NoSuchElementException.
     */
    fun getPreference(name: String): Any = preferences.all[name] ?: DEFAULTS.getValue(name)

    fun setPreference(name: String, value: Any) {
        val editor = preferences.edit()
        // Only these three types are written; a value of any other type writes nothing.
        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Float -> editor.putFloat(name, value)
        }
        // apply() writes to disk later, but memory is updated at once, so the next read sees the
        // value.
        editor.apply()
    }

    /** From 0 (silent) to 1 (full). */
    fun soundVolume(): Float = getPreference(SOUND_VOLUME) as Float

    /** The index of the sound set. */
    fun soundType(): Int = getPreference(SOUND_TYPE) as Int

    companion object {
        const val SOUND_VOLUME = "soundVolume"
        const val SOUND_TYPE = "soundType"

        private val DEFAULTS = mapOf(
            "adsRemoved" to false,
            "vibration" to true,
            "color" to Color.WHITE,
            SOUND_VOLUME to 1f,
            SOUND_TYPE to 0,
        )
    }
}
