/*
 * Runs the razor-machine screen: taps on power, help, share, developer and settings are forwarded
 * to MainViewModel or to other activities, and the UI is redrawn from the view model's state flow.
 * A collector that runs only while the activity is resumed compares each new state with the
 * previous one kept in machineState. It swaps icons when the machine flips on or off, and starts
 * or stops a razor flicker coroutine. That coroutine reads machineState on every pass, so it ends
 * by itself once the stored status leaves ON. Lifecycle callbacks turn a running machine off on
 * pause, reset it on stop and finish the activity after a long absence, while banner ads follow
 * the lifecycle only when the view model says ads were not removed.
 */
package com.solvovia.maquinilla

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.DrawableResources
import app.di.StringResources
import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.solvovia.maquinilla.databinding.ActivityMainBinding
import com.solvovia.maquinilla.presentation.MainViewModel
import domain.MachineState.MachineStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import monetization.InterstitialManager
import ui.MachineUiState

class MainActivity : InjectedMainActivityBase() {

    // --- State ---
    private var wasStopped = false
    /**
     * Set by the help button; refreshHelpIcons reads it to choose between the help images and the
     * normal images.
     */
    private var helpVisible = false
    /**
     * Snapshot of the last collected state. The collector's branch tests read it before it is
     * replaced, and the flicker loop's exit condition reads it too.
     */
    private var machineState: MachineUiState = MachineUiState()
    /**
     * Holds only the most recently launched flicker coroutine; cancelAnimationJob cancels just
     * this one.
     */
    private var animationJob: Job? = null

    // --- Bindings ---
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val viewModel: MainViewModel by viewModels()
    /**
     * Compared in onResume against the current time; it is rewritten in onCreate and onStop.
     */
    private var lastActiveTime: Long = System.currentTimeMillis()

    // --- Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Keeps the display awake while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lastActiveTime = System.currentTimeMillis()

        // Interstitials and the banner are set up only without the ads-removed flag; the banner
        // request asks the AdMob adapter for a PG content rating ceiling.
        if (viewModel.isAdsRemoved() == false) {
            InterstitialManager.getInstance().init(this)
            val extras = Bundle()
            extras.putString("max_ad_content_rating", "PG")
            binding.adView.loadAd(
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            )
        }

        setupClickListeners()

        lifecycleScope.launch {
            // Collection restarts on each resume and is cancelled on pause, so states emitted
            // while paused are never drawn and machineState keeps its value from before the pause.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.state.collect {
                    // An on/off flip goes to updateButtons at once. The other branches test the
                    // status being left, held in machineState until the end of the pass: leaving
                    // TURNING_ON starts the flicker, leaving TURNING_OFF resets the background.
                    if (machineState.isOn != it.isOn) {
                        updateButtons(it.isOn)
                    } else if (machineState.machineState.status == MachineStatus.TURNING_ON) {
                        startAnimation()
                    } else if (machineState.machineState.status == MachineStatus.OFF) {
                        cancelAnimationJob()
                        binding.powerButton.isEnabled = true
                        binding.razor.setImageResource(DrawableResources.razorOff)
                    } else if (machineState.machineState.status == MachineStatus.TURNING_OFF) {
                        loadDrawableIntoImage(binding.backgroundView, DrawableResources.backgroundOff)
                        binding.backgroundView.clearColorFilter()
                    }
                    // Stored after the branches so that the next emission compares against this
                    // one; the flicker loop also stops once this holds a status other than ON.
                    machineState = it
                }
            }
        }
    }

    override fun onDestroy() {
        // Uses the same ads-removed check as the load in onCreate, so only a banner that was
        // loaded is destroyed.
        if (!viewModel.isAdsRemoved()) {
            binding.adView.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        cancelAnimationJob()
        if (viewModel.isAdsRemoved() == false) {
            binding.adView.pause()
        }
        // A machine that is ON or TURNING_ON is switched off when the screen loses focus; the
        // flicker is cancelled first, above.
        if (listOf(MachineStatus.ON, MachineStatus.TURNING_ON).contains(machineState.machineState.status)) {
            viewModel.turnOff()
        }
        super.onPause()
    }

    override fun onResume() {

        super.onResume()

        // Hardware volume keys then change the music stream rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

        binding.powerButton.isEnabled = true

        // Finishes the activity only when it has been stopped and lastActiveTime is over 30
        // minutes old (30 * 60 * 1000 = 1,800,000 ms). lastActiveTime is set in onCreate and
        // onStop, so the age is measured from when the user left.
        if (wasStopped && System.currentTimeMillis() - lastActiveTime > 30 * 60 * 1000) {
            finish()
        } else wasStopped = false

        // Redraws help and razor images and resets the background, which also plays the view
        // model's sound.
        refreshHelpIcons()

        if (viewModel.isAdsRemoved() == false) {
            binding.adView.resume()
        }
    }

    override fun onStart() {
        super.onStart()
        // A return from the stopped state reaches playSound here and again through
        // refreshHelpIcons in onResume.
        viewModel.playSound()
    }

    override fun onStop() {
        wasStopped = true
        lastActiveTime = System.currentTimeMillis()
        viewModel.reset()
        super.onStop()
    }

    // --- UI setup ---

    private fun refreshHelpIcons() {
        viewModel.playSound()
        if (helpVisible) {
            loadDrawableIntoImage(binding.helpButton, DrawableResources.helpActive)
            loadDrawableIntoImage(binding.razor, DrawableResources.razorHelp)
        } else {
            loadDrawableIntoImage(binding.helpButton, DrawableResources.helpIcon)
            loadDrawableIntoImage(binding.razor, DrawableResources.razorOff)
        }
        loadDrawableIntoImage(binding.backgroundView, DrawableResources.backgroundOff)
        binding.backgroundView.clearColorFilter()
    }

    // --- Click listeners ---

    private fun setupClickListeners() {

        binding.powerButton.setOnClickListener {
            viewModel.toggle()
        }

        // Each tap toggles vibration in the view model and flips help mode; while help is shown,
        // the share, developer and settings buttons are hidden.
        binding.helpButton.setOnClickListener {
            viewModel.toggleVibration()
            if (helpVisible == false) {
                // Stops the flicker so its frames do not overwrite the help razor image.
                cancelAnimationJob()
                helpVisible = true
                loadDrawableIntoImage(binding.helpButton, DrawableResources.helpActive)
                loadDrawableIntoImage(binding.razor, DrawableResources.razorHelp)
                binding.shareButton.visibility = View.INVISIBLE
                binding.developerButton.visibility = View.INVISIBLE
                binding.settingsButton.visibility = View.INVISIBLE
            } else {
                helpVisible = false
                loadDrawableIntoImage(binding.helpButton, DrawableResources.helpIcon)
                binding.settingsButton.visibility = View.VISIBLE
                loadDrawableIntoImage(binding.razor, DrawableResources.razorOff)
                binding.shareButton.visibility = View.VISIBLE
                binding.developerButton.visibility = View.VISIBLE
            }
        }

        binding.shareButton.setOnClickListener {
            wasStopped = false
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=com.solvovia.maquinilla"
                )
                type = "text/plain"
            }
            startActivity(
                Intent.createChooser(
                    sharingIntent,
                    resources.getText(StringResources.shareTitle)
                )
            )
        }

        binding.developerButton.setOnClickListener {
            wasStopped = false
            // Tries developerUrl first. If no app can open it, fallbackUrl is tried, and a failure
            // there, of any kind, only shows a toast.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(StringResources.developerUrl))
                    )
                )
            } catch (e: ActivityNotFoundException) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(StringResources.fallbackUrl))
                        )
                    )
                } catch (e: Exception) {
                    Toast.makeText(this, "Could not load developer page", Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.settingsButton.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    // --- State and animation ---

    private fun updateButtons(on: Boolean) {
        val helpDrawable = if (on) DrawableResources.helpActive else DrawableResources.helpIcon
        val razorDrawable = if (on) DrawableResources.razorHelp else DrawableResources.razorOff
        loadDrawableIntoImage(binding.helpButton, helpDrawable)
        loadDrawableIntoImage(binding.razor, razorDrawable)
        val vis = if (on) View.INVISIBLE else View.VISIBLE
        binding.shareButton.visibility = vis
        binding.developerButton.visibility = vis
        binding.settingsButton.visibility = vis
    }

    private fun cancelAnimationJob() {
        animationJob?.cancel()
    }

    /**
     * Tints the on background with the stored "color" preference using multiply blending, then
     * flips the razor between two frames. The preference value must be a Number, or the cast
     * throws.
     */
    private fun startAnimation() {

        runOnUiThread {
            binding.powerButton.isEnabled = true
            binding.backgroundView.setColorFilter(
                (viewModel.readPreference("color") as Number).toInt(),
                PorterDuff.Mode.MULTIPLY
            )
            loadDrawableIntoImage(binding.backgroundView, DrawableResources.backgroundOn)
        }

        // At a 30 ms delay each pass shows one frame, so an on/off cycle takes about 60 ms,
        // roughly 16 cycles a second, until machineState stops being ON or the job is cancelled.
        animationJob = lifecycleScope.launch {
            var showingOffFrame = false
            while (machineState.machineState.status == MachineStatus.ON) {
                // Lets other main-thread coroutines run before each frame and checks for
                // cancellation before drawing.
                yield()
                runOnUiThread {
                    binding.razor.setImageResource(
                        if (showingOffFrame) DrawableResources.razorOff else DrawableResources.razorOn
                    )
                }
                showingOffFrame = !showingOffFrame
                delay(30)
            }
        }
    }

    /**
     * The drawable is resolved with ResourcesCompat and no theme, then handed to Glide on the UI
     * thread; Glide.with(this) ties the request to this activity's lifecycle.
     */
    private fun loadDrawableIntoImage(view: ImageView, resId: Int) {
        runOnUiThread {
            Glide.with(this)
                .load(ResourcesCompat.getDrawable(resources, resId, null))
                .into(view)
        }
    }
}
