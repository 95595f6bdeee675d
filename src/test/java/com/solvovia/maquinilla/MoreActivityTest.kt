/*
 * Tests MoreActivity's six app rows. Each click must log an analytics lead event for its package
 * and open that package's store page through a market URI. When only the web page has a handler,
 * the click must open the web page instead.
 */
package com.solvovia.maquinilla

import android.content.Intent
import android.net.Uri
import android.view.View
import com.solvovia.maquinilla.MainScreen.Companion.handleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val more = Robolectric.buildActivity(MoreActivity::class.java, Intent(app, MoreActivity::class.java)).setup().get()
    private val rows = listOf(R.id.app1layout, R.id.app2layout, R.id.app3layout, R.id.app4layout, R.id.app5layout, R.id.app6layout)
    /**
     * Kept in the same order as rows, so zip pairs each row with its package.
     */
    private val apps = listOf("airhorn", "taser", "realwhip", "chainsaw", "geographychallenge", "sirens").map { "com.example.$it" }

    @Test
    fun eachRowLogsALeadAndOpensItsStorePage() {
        rows.zip(apps).forEach { (row, app) ->
            more.findViewById<View>(row).performClick()
            // The logged message is split on spaces and compared as a set, so field order does not
            // matter. The destination value splits into two words.
            val event = ShadowLog.getLogsForTag("FirebaseAnalytics").last().msg
            assertEquals(
                setOf("generate_lead", "item_id=$app", "item_name=${app}CLICKED", "destination=Play", "Store"),
                event.split(" ").toSet(),
            )
            // nextStartedActivity removes the intent it returns, so each pass reads only its own
            // row's launch.
            val started = shadowOf(more).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse("market://details?id=$app"), started.data)
        }
    }

    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        // Strict checks make the unresolved market intent fail. Only the https page is registered,
        // so it is the one started.
        shadowOf(app).checkActivities(true)
        handleView("https://play.google.com/store/apps/details?id=com.example.sirens")
        more.findViewById<View>(R.id.app6layout).performClick()
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sirens"), shadowOf(more).nextStartedActivity.data)
    }
}
