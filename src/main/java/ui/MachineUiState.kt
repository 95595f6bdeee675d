package ui

import domain.MachineState
import domain.MachineState.MachineStatus

/**
 * The defaults describe the razor before any state arrives: off, nothing near, no vibration.
 */
data class MachineUiState(
    val machineState: MachineState = MachineState(),
    val vibrationEnabled: Boolean = false,
) {
    /**
     * True from the start of turning on until turning off begins.
     */
    val isOn: Boolean
        get() = machineState.status == MachineStatus.TURNING_ON || machineState.status == MachineStatus.ON
}
