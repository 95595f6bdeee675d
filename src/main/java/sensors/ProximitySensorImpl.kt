/*
 * Binds ProximitySensor to the proximity feature name, the UI sampling delay and the proximity
 * sensor type, and adds nothing else.
 */
package sensors

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager

class ProximitySensorImpl(context: Context) : ProximitySensor(
    context,
    PackageManager.FEATURE_SENSOR_PROXIMITY,
    SensorManager.SENSOR_DELAY_UI,
    Sensor.TYPE_PROXIMITY,
)
