/*
 * Exposes each setting as a property that reads from and writes to the preferences repository on
 * every access, keeping no copy of its own. Vibration and colour use raw keys with casts; volume
 * and sound type use the repository's named keys and typed readers.
 */
package com.solvovia.maquinilla.presentation

import androidx.lifecycle.ViewModel
import data.PreferencesRepository

/**
 * The settings that the razor screen reads: vibration, background colour, sound volume and sound set.
 */
class SettingsViewModel(
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    var vibration: Boolean
        get() = preferencesRepository.getPreference("vibration") as Boolean
        set(value) = preferencesRepository.setPreference("vibration", value)

    var color: Int
        get() = preferencesRepository.getPreference("color") as Int
        set(value) = preferencesRepository.setPreference("color", value)

    var soundVolume: Float
        get() = preferencesRepository.soundVolume()
        set(value) = preferencesRepository.setPreference(PreferencesRepository.SOUND_VOLUME, value)

    var soundType: Int
        get() = preferencesRepository.soundType()
        set(value) = preferencesRepository.setPreference(PreferencesRepository.SOUND_TYPE, value)
}
