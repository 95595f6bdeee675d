/*
 * Razor power status plus a near flag; defaults are off and not near.
 */
package domain

data class MachineState(
    val status: MachineStatus = MachineStatus.OFF,
    val isNear: Boolean = false,
) {
    enum class MachineStatus { OFF, TURNING_ON, ON, TURNING_OFF }
}
