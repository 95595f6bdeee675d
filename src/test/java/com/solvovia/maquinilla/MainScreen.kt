package com.solvovia.maquinilla

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.SoundPool
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.solvovia.maquinilla.presentation.MainViewModel
import domain.MachineState.MachineStatus
import feedback.SoundPoolPlayer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSoundPool
import java.time.Duration

/** The razor screen as the app starts it, and what the tests read of it. */
class MainScreen {
    /**
     * setup() runs create, start and resume, so the screen is ready to click.
     */
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    /**
     * Each read asks the provider, which returns the instance the activity holds.
     */
    val viewModel: MainViewModel get() = ViewModelProvider(activity)[MainViewModel::class.java]
    val status: MachineStatus get() = viewModel.state.value.machineState.status

    fun click(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
    }

    /** The sound pool that MainViewModel's player holds now. */
    fun soundPool(): ShadowSoundPool {
        // Reads private fields by name, so renaming soundPoolPlayer or soundPool breaks this.
        val player = field(MainViewModel::class.java, "soundPoolPlayer", viewModel)
        // The pool is null before the first play(), and the cast then fails.
        return shadowOf(field(SoundPoolPlayer::class.java, "soundPool", player) as SoundPool)
    }

    /** How often [resId] was played with [loop] (0 once, -1 looping). */
    fun plays(resId: Int, loop: Int) = soundPool().getResourcePlaybacks(resId).count { it.loop == loop }

    private fun field(owner: Class<*>, name: String, of: Any): Any =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(of)!!

    companion object {
        /** Lets an app handle ACTION_VIEW of [url], as a browser or store app would. */
        fun handleView(url: String) {
            // A made-up app whose only role is to let ACTION_VIEW of url resolve.
            val handler = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
            shadowOf(RuntimeEnvironment.getApplication().packageManager)
                .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), handler)
        }

        fun idle(millis: Long) {
            // Runs main-looper tasks due within millis, moving the test clock forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        }
    }
}
