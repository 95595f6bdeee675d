/*
 * Wraps one Android sensor as a SensorEventListener that registers itself with SensorManager and
 * relays readings to a client listener. startListening checks the device feature, looks up the
 * default sensor of the given type on first use, then registers, and stopListening unregisters.
 * maxRange stays null until a sensor has been found.
 */
package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

abstract class ProximitySensor(
    private val context: Context,
    private val sensorFeature: String,
    private val samplingPeriod: Int,
    private val sensorType: Int
) : SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var listener: SensorEventListener? = null

    private fun hasFeature(): Boolean {
        val pm = context.packageManager
        return pm.hasSystemFeature(sensorFeature)
    }

    val maxRange: Float?
        get() = sensor?.maximumRange

    /**
     * Swaps the forwarding target without touching registration, so passing null drops readings
     * while the sensor stays registered.
     */
    fun setListener(listener: SensorEventListener?) {
        this.listener = listener
    }

    fun startListening(sensorEventListener: SensorEventListener) {
        if (!hasFeature()) return
        listener = sensorEventListener
        // The sensor is looked up once and reused on later calls
        if (sensor == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensor = sensorManager!!.getDefaultSensor(sensorType)
        }
        // If no default sensor exists, nothing registers and the lookup repeats on the next call.
        sensor?.let { sensorManager!!.registerListener(this, it, samplingPeriod) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        listener?.onSensorChanged(sensorEvent)
    }

    fun stopListening() {
        if (!hasFeature()) return
        sensorManager?.unregisterListener(this)
    }

}
