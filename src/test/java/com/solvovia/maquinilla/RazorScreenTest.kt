/*
 * Robolectric tests that drive the razor screen through the MainScreen helper: the power button's
 * state changes, sounds, vibration and animation, proximity readings while on, the banner ad calls
 * and the activity lifecycle. Each test builds a fresh MainScreen after writing any preferences it
 * needs, because the screen reads them when it starts. The @Before method always registers a
 * proximity sensor first, and a test can switch the feature off before building its screen. Ad
 * behaviour is checked only through the ShadowLog lines that the ad stubs write.
 */
package com.solvovia.maquinilla

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.VibratorManager
import android.widget.ImageView
import com.solvovia.maquinilla.MainScreen.Companion.idle
import data.PreferencesRepository
import domain.MachineState.MachineStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class RazorScreenTest {
    /**
     * JUnit creates a new instance for each test, so these fields, the vibrator shadow and the
     * sensor are never shared between tests.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesRepository(app)
    private val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java).defaultVibrator)
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)

    @Before
    fun proximitySensor() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true)
        // The maximum range of 5 sets the near threshold: readings 0, 1 and 2 count as near and 5
        // counts as far.
        shadowOf(sensor).setMaximumRange(5f)
        shadowOf(sensorManager).addSensor(sensor)
    }

    private fun MainScreen.turnOn() {
        // 250 ms is enough for TURNING_ON to become ON, as the first test checks.
        click(R.id.powerButton)
        idle(250)
    }

    @Test
    fun powerButtonTurnsTheRazorOnAndOff() {
        preferences.setPreference("color", Color.RED)
        val screen = MainScreen()
        screen.click(R.id.powerButton)
        assertEquals(MachineStatus.TURNING_ON, screen.status)
        // The second argument follows SoundPool's loop count: 0 plays once and -1 repeats.
        assertEquals(1, screen.plays(R.raw.sound1_on, 0))

        idle(250)
        assertEquals(MachineStatus.ON, screen.status)
        assertEquals(1, screen.plays(R.raw.sound1_running, -1))
        assertTrue(vibrator.isVibrating)
        // The proximity listener exists only while ON, and it is removed as soon as TURNING_OFF
        // begins, before the 200 ms wait.
        assertEquals(1, shadowOf(sensorManager).listeners.size)
        val background = screen.activity.findViewById<ImageView>(R.id.backgroundView)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), background.colorFilter)
        val razor = screen.activity.findViewById<ImageView>(R.id.razor)
        // Four frames 30 ms apart span 120 ms, and a set ignores order and repeats, so this only
        // proves that the razor alternates between both drawables.
        val frames = (1..4).map { idle(30); shadowOf(razor.drawable).createdFromResId }.toSet()
        assertEquals(setOf(R.drawable.razor_on, R.drawable.razor_off), frames)

        screen.click(R.id.powerButton)
        assertEquals(MachineStatus.TURNING_OFF, screen.status)
        assertEquals(1, screen.plays(R.raw.sound1_off, 0))
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
        idle(200)
        assertEquals(MachineStatus.OFF, screen.status)
        assertFalse(vibrator.isVibrating)
    }

    @Test
    fun turnOffCancelsPendingTurnOnAndTapDuringTurningOffRestarts() {
        val screen = MainScreen()
        // With no idle between the two taps, the second tap cancels the pending switch to ON, and
        // the running loop never starts.
        screen.click(R.id.powerButton)
        screen.click(R.id.powerButton)
        idle(500)
        assertEquals(MachineStatus.OFF, screen.status)
        assertEquals(0, screen.plays(R.raw.sound1_running, -1))

        screen.turnOn()
        screen.click(R.id.powerButton)
        // A tap during TURNING_OFF goes straight back to TURNING_ON rather than waiting for OFF.
        screen.click(R.id.powerButton)
        assertEquals(MachineStatus.TURNING_ON, screen.status)
        idle(500)
        assertEquals(MachineStatus.ON, screen.status)
    }

    @Test
    fun proximityStartsAndStopsCuttingOnChangeOnly() {
        val screen = MainScreen()
        screen.turnOn()
        fun reading(distance: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(sensor, floatArrayOf(distance)).build()
        )
        reading(1f)
        // The second near reading does not change state, so cutting starts only once.
        reading(2f)
        assertEquals(1, screen.plays(R.raw.sound1_cutting, -1))
        assertTrue(screen.viewModel.state.value.machineState.isNear)
        reading(5f)
        // Two far readings switch isNear off once, leaving the next near reading to count as a
        // change.
        reading(5f)
        assertFalse(screen.viewModel.state.value.machineState.isNear)
        reading(0f)
        // 0 is near again, so cutting starts a second time, for two plays in total.
        assertEquals(2, screen.plays(R.raw.sound1_cutting, -1))
    }

    @Test
    fun withoutProximityFeatureNothingIsRegistered() {
        // This overrides the flag set in @Before. The sensor itself is still registered, so only
        // the feature flag keeps the listener away.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, false)
        val screen = MainScreen()
        screen.turnOn()
        assertEquals(MachineStatus.ON, screen.status)
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
    }

    @Test
    fun bannerFollowsTheActivityWithItsRatingExtras() {
        MainScreen().controller.pause().stop().destroy()
        val calls = ShadowLog.getLogsForTag("AdView").map { it.msg }
        // The first word of each line is taken and an Ad suffix removed, so "loadAd …" becomes
        // "load". The banner must follow the activity in the order load, resume, pause, destroy.
        assertEquals(listOf("load", "resume", "pause", "destroy"), calls.map { it.substringBefore(" ").removeSuffix("Ad") })
        // The AdRequest stub prints its extras bundles, so the content rating appears in the load
        // line.
        assertTrue(calls[0].contains("max_ad_content_rating=PG"))
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size)
    }

    @Test
    fun withAdsRemovedNoBannerAndNoAdsSdk() {
        preferences.setPreference("adsRemoved", true)
        MainScreen().controller.pause().stop().destroy()
        assertTrue(ShadowLog.getLogsForTag("AdView").isEmpty())
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty())
    }

    @Test
    fun leavingTurnsOffAndReleasesComingBackPreparesSounds() {
        preferences.setPreference(PreferencesRepository.SOUND_TYPE, 1)
        preferences.setPreference(PreferencesRepository.SOUND_VOLUME, 0.5f)
        val screen = MainScreen()
        screen.turnOn()
        screen.controller.pause()
        // Pausing starts turning off; stopping then forces OFF without the 200 ms wait.
        assertEquals(MachineStatus.TURNING_OFF, screen.status)
        screen.controller.stop()
        assertEquals(MachineStatus.OFF, screen.status)
        assertFalse(vibrator.isVibrating)
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())

        screen.controller.start().resume()
        screen.turnOn()
        // SOUND_TYPE 1 selects the sound2 set. single() requires exactly one playback after coming
        // back, at the stored volume of 0.5.
        val playback = screen.soundPool().getResourcePlaybacks(R.raw.sound2_on).single()
        assertEquals(0.5f, playback.leftVolume)
    }

    /** MainActivity's clock is System.currentTimeMillis, which Robolectric shadows in instrumented packages. */
    @Test
    @Config(instrumentedPackages = ["com.solvovia.maquinilla"])
    fun comingBackAfterThirtyMinutesFinishesEarlierReturnDoesNot() {
        val screen = MainScreen()
        // The 40 minutes spent in the foreground do not count; only time away matters. One minute
        // away keeps the activity, while 31 minutes away, past the 30-minute limit, finishes it.
        idle(40 * 60 * 1000)
        screen.controller.pause().stop()
        idle(60 * 1000)
        screen.controller.restart().resume()
        assertFalse(screen.activity.isFinishing)

        screen.controller.pause().stop()
        idle(31 * 60 * 1000)
        screen.controller.restart().resume()
        assertTrue(screen.activity.isFinishing)
    }
}
