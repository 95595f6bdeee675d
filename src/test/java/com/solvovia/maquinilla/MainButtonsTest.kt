/*
 * Drives the razor screen's side buttons through MainScreen. Help must hide the share, developer
 * and settings buttons together and flip vibration, and a second tap must undo both. Share must
 * start a chooser around a plain-text send of the store link. The developer button must open the
 * developer URL. Under strict activity checks it shows a toast until a handler for the fallback
 * URL exists.
 */
package com.solvovia.maquinilla

import android.content.Intent
import android.net.Uri
import android.view.View
import com.solvovia.maquinilla.MainScreen.Companion.handleView
import com.solvovia.maquinilla.MainScreen.Companion.idle
import domain.MachineState.MachineStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainButtonsTest {
    private val screen = MainScreen()
    /**
     * This is a getter, so each read takes the next started intent from the shadow and consumes
     * it.
     */
    private val started get() = shadowOf(screen.activity).nextStartedActivity
    private val sideButtons = listOf(R.id.shareButton, R.id.developerButton, R.id.settingsButton)

    /**
     * distinct().single() fails unless all three buttons share one visibility.
     */
    private fun visibility() = sideButtons.map { screen.activity.findViewById<View>(it).visibility }.distinct().single()

    @Test
    fun helpHidesTheSideButtonsAndFlipsVibrationSecondTapRestores() {
        // The razor is switched on before help, yet the status must be OFF once 500 ms of looper
        // time have passed.
        screen.click(R.id.powerButton)
        screen.click(R.id.helpButton)
        assertEquals(View.INVISIBLE, visibility())
        assertTrue(screen.viewModel.state.value.vibrationEnabled)
        idle(500)
        assertEquals(MachineStatus.OFF, screen.status)

        screen.click(R.id.helpButton)
        assertEquals(View.VISIBLE, visibility())
        assertFalse(screen.viewModel.state.value.vibrationEnabled)
    }

    @Test
    fun shareStartsAChooserAroundThePlayStoreLink() {
        screen.click(R.id.shareButton)
        val chooser = started
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(screen.activity.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.solvovia.maquinilla", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun developerButtonOpensTheDeveloperPage() {
        screen.click(R.id.developerButton)
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse(screen.activity.getString(R.string.developer_url))).data, started.data)
    }

    @Test
    fun developerPageFallsBackToHttpsThenToAToast() {
        // With activity checks on, starting an intent that nothing resolves fails, and the screen
        // reports this as a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        screen.click(R.id.developerButton)
        assertEquals("Could not load developer page", ShadowToast.getTextOfLatestToast())

        val fallback = screen.activity.getString(R.string.fallback_url)
        // Only the fallback URL gets a handler, so the second click must end there after the
        // developer URL fails.
        handleView(fallback)
        screen.click(R.id.developerButton)
        assertEquals(Uri.parse(fallback), started.data)
    }
}
