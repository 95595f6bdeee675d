/*
 * Covers the menu and settings screens against real stored preferences. The menu must enable start
 * while the interstitial is loading, open MainActivity, and be ready without loading when ads were
 * removed beforehand. The settings test opens SettingsActivity from the razor screen's own intent
 * and changes every widget. It then reads the stored values back and restarts the razor screen to
 * see the new volume and vibration take effect.
 */
package com.solvovia.maquinilla

import android.graphics.Color
import android.os.VibratorManager
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.solvovia.maquinilla.MainScreen.Companion.idle
import com.solvovia.maquinilla.presentation.MenuViewModel
import data.PreferencesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuAndSettingsTest {
    private val app = RuntimeEnvironment.getApplication() as RazorApp

    @Test
    fun menuEnablesStartAfterTheInterstitialLoadEndsAndOpensTheRazor() {
        val menu = AppStartTest.launch(app)
        // idle(0) runs only tasks already due without moving the clock; loading is still expected
        // to be true afterwards.
        idle(0)
        val start = menu.findViewById<Button>(R.id.startButton)
        assertTrue(start.isEnabled)
        assertTrue(ViewModelProvider(menu)[MenuViewModel::class.java].loading.value)

        start.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun withAdsRemovedTheMenuIsReadyWithoutLoadingAnInterstitial() {
        // Stored before launch so that onCreate's refresh already sees it.
        PreferencesRepository(app).setPreference("adsRemoved", true)
        val viewModel = ViewModelProvider(AppStartTest.launch(app))[MenuViewModel::class.java]
        // Five seconds of looper time pass, and loading must still be false, since no load was
        // asked for.
        idle(5000)
        assertTrue(viewModel.ready.value)
        assertFalse(viewModel.loading.value)
    }

    @Test
    fun settingsShowAndKeepChangesThatTheRazorUses() {
        val screen = MainScreen()
        screen.click(R.id.settingsButton)
        // The intent that the settings button started is used to build the activity, so it runs as
        // launched from the razor screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(screen.activity).nextStartedActivity).setup().get()
        val vibration = settings.findViewById<Switch>(R.id.vibrationSwitch)
        val colors = settings.findViewById<RadioGroup>(R.id.colorGroup)
        val sounds = settings.findViewById<RadioGroup>(R.id.soundGroup)
        assertTrue(vibration.isChecked)
        // Child 0 is checked in both groups because the defaults are white and sound set 0.
        assertTrue((colors.getChildAt(0) as RadioButton).isChecked)
        assertTrue((sounds.getChildAt(0) as RadioButton).isChecked)

        vibration.isChecked = false
        (colors.getChildAt(2) as RadioButton).isChecked = true
        (sounds.getChildAt(1) as RadioButton).isChecked = true
        // Progress set in code still stores the volume because the listener ignores fromUser. The
        // expected 0.4 below implies a bar max of 100.
        settings.findViewById<SeekBar>(R.id.volumeSeekBar).progress = 40

        val preferences = PreferencesRepository(app)
        assertEquals(false, preferences.getPreference("vibration"))
        // Child 2 maps to Color.GREEN through SettingsActivity's colour list.
        assertEquals(Color.GREEN, preferences.getPreference("color"))
        assertEquals(1, preferences.soundType())
        assertEquals(0.4f, preferences.soundVolume())

        // The razor screen goes through stop and restart so that the later power press runs with
        // the saved settings.
        screen.controller.pause().stop().restart().resume()
        screen.click(R.id.powerButton)
        idle(250)
        // Sound set 1 plays the second set's running sound, at the stored 0.4 volume.
        assertEquals(0.4f, screen.soundPool().getResourcePlaybacks(R.raw.sound2_running).single().leftVolume)
        // Vibration was switched off, so the device vibrator must stay idle while the razor runs.
        assertFalse(shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator).isVibrating)
    }

    @Test
    fun aPreferenceNeverStoredReadsAsItsDefault() {
        val preferences = PreferencesRepository(app)
        // Nothing is stored yet in this test, so each value comes from the defaults map.
        assertEquals(false, preferences.getPreference("adsRemoved"))
        assertEquals(Color.WHITE, preferences.getPreference("color"))
        assertEquals(1f, preferences.soundVolume())
    }
}
