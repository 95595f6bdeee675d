/*
 * Checks that the manifest's launcher entry starts MenuActivity in the injected app, that its
 * MenuViewModel is kept per activity, and that the start button is shown. launch resolves the
 * launcher activity the way the home screen would, then builds it with Robolectric.
 */
package com.solvovia.maquinilla

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.solvovia.maquinilla.presentation.MenuViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherIntentStartsMenuWithItsViewModelFromTheGraph() {
        val app = RuntimeEnvironment.getApplication() as RazorApp
        val menu = launch(app)

        // Two separate providers on the same activity must return one instance, because the
        // activity's view model store holds it.
        val viewModel = ViewModelProvider(menu)[MenuViewModel::class.java]
        assertSame(viewModel, ViewModelProvider(menu)[MenuViewModel::class.java])
        assertTrue(menu.findViewById<android.view.View>(R.id.startButton).isShown)
        println("Started ${app.javaClass.simpleName} and ${menu.javaClass.simpleName} (${menu.lifecycle.currentState})")
    }

    companion object {
        /** Starts the manifest's launcher activity with the launcher intent, as the home screen does. */
        fun launch(app: RazorApp): MenuActivity {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single throws unless exactly one activity in this package answers the launcher
            // intent.
            val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
            intent.setClassName(info.packageName, info.name)
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(info.name) as Class<MenuActivity>
            // setup drives the activity through create, start, resume and visible.
            return Robolectric.buildActivity(activityClass, intent).setup().get()
        }
    }
}
