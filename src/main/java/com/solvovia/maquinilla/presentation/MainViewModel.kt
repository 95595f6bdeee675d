/*
 * Runs a toggled machine whose status moves OFF, TURNING_ON, ON and back through TURNING_OFF, and
 * publishes it to the UI as a MachineUiState flow. toggle picks turnOn or turnOff from the current
 * status. Each of those launches a coroutine that first cancels the other one's job if it is still
 * active, so a second tap reverses a transition partway through. Starting plays sounds, may
 * vibrate and registers this view model as the proximity listener. Stopping unregisters the sensor
 * before anything else. Proximity events only change the isNear flag and sound 4, and clearing the
 * view model calls reset, which releases the sound player, the sensor and the vibrator.
 */
package com.solvovia.maquinilla.presentation

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.PreferencesRepository
import domain.MachineState
import domain.MachineState.MachineStatus
import feedback.SoundPoolPlayer
import feedback.VibratorController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import sensors.ProximitySensor
import ui.MachineUiState

class MainViewModel(
    private val proximitySensor: ProximitySensor,
    private val preferencesRepository: PreferencesRepository,
    private val soundPoolPlayer: SoundPoolPlayer,
    private val vibratorController: VibratorController,
) : ViewModel(), SensorEventListener {

    /**
     * Each direction keeps only its latest job, so the opposite transition can cancel it.
     */
    private var startRazorJob: Job? = null
    private var stopRazorJob: Job? = null

    private val _state = MutableStateFlow(MachineUiState())
    val state: StateFlow<MachineUiState> = _state.asStateFlow()

    init {
        proximitySensor.setListener(this)
    }

    fun toggle() {
        // The transitional states map to the opposite action: a tap during TURNING_ON turns off,
        // and a tap during TURNING_OFF turns on.
        when (_state.value.machineState.status) {
            MachineStatus.OFF, MachineStatus.TURNING_OFF -> turnOn()
            MachineStatus.ON, MachineStatus.TURNING_ON -> turnOff()
        }
    }

    fun playSound() {
        val soundVolume = preferencesRepository.soundVolume()
        val soundType = preferencesRepository.soundType()
        soundPoolPlayer.play(soundVolume, soundType)
    }

    fun toggleVibration() {
        val currentState = _state.value
        // If vibration is being switched on while the machine is ON or TURNING_ON, the machine is
        // turned off first. The new flag is the negation of the value captured here, not a fresh
        // read.
        if (currentState.vibrationEnabled.not() && currentState.machineState.status in listOf(
                MachineStatus.ON,
                MachineStatus.TURNING_ON,
            )
        ) {
            turnOff()
        }
        _state.value = _state.value.copy(vibrationEnabled = currentState.vibrationEnabled.not())
    }

    fun reset() {
        // Reset to initial state
        _state.value = MachineUiState()

        // Reset system components
        proximitySensor.stopListening()
        soundPoolPlayer.release()
        stopVibrator()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used but required by SensorEventListener
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val distance = sensorEvent.values[0]
        // Without a known threshold the reading never counts as near
        val threshold = proximitySensor.maxRange ?: sensorEvent.values[0]
        val isNear = distance < threshold
        // Repeated readings on the same side return early, so sound 4 is started or stopped only
        // when near/far actually flips.
        if (isNear == _state.value.machineState.isNear) return

        if (isNear) {
            soundPoolPlayer.start(4)
        } else {
            soundPoolPlayer.stop(4)
        }
        // The status carries over unchanged and only isNear is replaced.
        _state.value = _state.value.copy(machineState = MachineState(_state.value.machineState.status, isNear))
    }

    private fun turnOn() {
        startRazorJob = viewModelScope.launch {
            // Cancelling a pending stop keeps it from setting OFF after this job sets ON.
            stopRazorJob?.takeIf { it.isActive }?.cancel()
            _state.value = _state.value.copy(machineState = MachineState(status = MachineStatus.TURNING_ON))
            soundPoolPlayer.playOnce(1)
            // delay and yield are cancellation points: if turnOff cancels this job here, the
            // vibration, sound 3 and sensor registration below never happen.
            delay(220)
            yield()
            vibrateIfEnabled()
            soundPoolPlayer.start(3)
            registerSensor()
            _state.value = _state.value.copy(machineState = MachineState(status = MachineStatus.ON))
        }
    }

    fun turnOff() {
        stopRazorJob = viewModelScope.launch {
            startRazorJob?.takeIf { it.isActive }?.cancel()
            // The sensor is unregistered before sound 4 is stopped, so no late proximity event can
            // start it again.
            unregisterSensor()
            _state.value = _state.value.copy(machineState = MachineState(status = MachineStatus.TURNING_OFF))
            soundPoolPlayer.stop(3)
            soundPoolPlayer.stop(4)
            soundPoolPlayer.playOnce(2)
            delay(150)
            yield()
            // Vibration stops only after the delay, so a turnOn that cancels this job during the
            // wait leaves vibration as it was.
            stopVibrator()
            _state.value = _state.value.copy(machineState = MachineState(status = MachineStatus.OFF))
        }
    }

    override fun onCleared() {
        reset()
    }

    fun readPreference(prefName: String) = preferencesRepository.getPreference(prefName)

    /**
     * The stored value is cast directly, so the key must hold a non-null Boolean.
     */
    fun isAdsRemoved(): Boolean = preferencesRepository.getPreference("adsRemoved") as Boolean

    private fun registerSensor() {
        proximitySensor.startListening(this)
    }

    private fun unregisterSensor() {
        proximitySensor.stopListening()
        // Also clears the listener; registerSensor passes this listener back in through startListening.
        proximitySensor.setListener(null)
    }

    private fun vibrateIfEnabled() {
        // This reads the stored "vibration" preference, not the vibrationEnabled flag that
        // toggleVibration flips.
        if (preferencesRepository.getPreference("vibration") as Boolean) vibrate()
    }

    private fun stopVibrator() {
        vibratorController.stop()
    }

    private fun vibrate() {
        vibratorController.vibrate()
    }
}
