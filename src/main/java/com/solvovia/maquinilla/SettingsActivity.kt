/*
 * Builds the settings screen from the view model's current values and writes each widget change
 * straight back through it. Colour and sound choices become radio buttons created from string
 * arrays. The colour choice maps to a colour through COLORS by index, while the sound choice
 * stores the index itself. The volume seek bar converts between the stored 0–1 fraction and its
 * own 0..max range.
 */
package com.solvovia.maquinilla

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import androidx.activity.viewModels
import app.di.SettingsActivityInjector
import com.solvovia.maquinilla.presentation.SettingsViewModel

/**
 * Shows the current settings; each change is stored at once.
 */
class SettingsActivity : InjectedActivityBase() {

    private val viewModel: SettingsViewModel by viewModels()

    override fun inject(activityComponent: Any) {
        (activityComponent as SettingsActivityInjector).injectSettingsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val vibrationSwitch = findViewById<Switch>(R.id.vibrationSwitch)
        vibrationSwitch.isChecked = viewModel.vibration
        vibrationSwitch.setOnCheckedChangeListener { _, checked -> viewModel.vibration = checked }

        // indexOf returns -1 for a stored colour that is not in COLORS, and then no button starts
        // checked.
        fillChoices(findViewById(R.id.colorGroup), R.array.color_names, COLORS.indexOf(viewModel.color)) {
            viewModel.color = COLORS[it]
        }
        fillChoices(findViewById(R.id.soundGroup), R.array.sound_names, viewModel.soundType) {
            viewModel.soundType = it
        }

        val volumeSeekBar = findViewById<SeekBar>(R.id.volumeSeekBar)
        // The fraction scales to the bar's range: with a max of 100, a volume of 0.4 shows as 40.
        // toInt truncates any remainder.
        volumeSeekBar.progress = (viewModel.soundVolume * volumeSeekBar.max).toInt()
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so progress set in code also stores the volume. The initial
                // progress above is set before this listener exists, so it stores nothing.
                viewModel.soundVolume = progress.toFloat() / seekBar.max
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * One radio button per name of [namesId], the one at [checked] checked; [onChoice] gets the
     * index of a new choice.
     */
    private fun fillChoices(group: RadioGroup, namesId: Int, checked: Int, onChoice: (Int) -> Unit) {
        resources.getStringArray(namesId).forEachIndexed { index, name ->
            group.addView(RadioButton(this).apply {
                // Each button needs its own id so the group can keep one checked and its listener
                // can find the button again.
                id = View.generateViewId()
                text = name
                isChecked = index == checked
            })
        }
        // The checked id maps back to the button's position, which equals the name's index because
        // the buttons are added in array order.
        group.setOnCheckedChangeListener { _, id -> onChoice(group.indexOfChild(group.findViewById(id))) }
    }

    private companion object {
        /**
         * A colour's position here must match its name's index in the colour names array, since
         * choices are mapped by index.
         */
        val COLORS = listOf(Color.WHITE, Color.RED, Color.GREEN, Color.BLUE)
    }
}
