/*
 * Shows the menu, whose start button opens MainActivity. The button is enabled whenever the view
 * model reports loading or ready. onCreate first refreshes the ads-removed state and asks for an
 * interstitial only if the menu is not ready yet. It then collects both flows while the activity
 * is at least started.
 */
package com.solvovia.maquinilla

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di.MenuActivityInjector
import com.solvovia.maquinilla.presentation.MenuViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MenuActivity : InjectedActivityBase() {

    private val viewModel: MenuViewModel by viewModels()

    override fun inject(activityComponent: Any) {
        (activityComponent as MenuActivityInjector).injectMenuActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        val startButton = findViewById<Button>(R.id.startButton)
        startButton.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // The ready check right below reads the result of this refresh, so the refresh must come
        // first.
        viewModel.refreshAdsRemoved()
        // Without ads the menu is ready at once; otherwise it waits for the interstitial load.
        if (!viewModel.ready.value) {
            viewModel.loadInterstitial()
        }

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on start, so the button is not
            // touched while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Either flag enables the button: loading true with ready false still leaves start
                // enabled.
                combine(viewModel.loading, viewModel.ready) { loading, ready -> loading || ready }
                    .collect { startButton.isEnabled = it }
            }
        }
    }
}
