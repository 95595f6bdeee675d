/*
 * Provides the app-wide dependencies through Hilt. Sensor, ad, preferences, sound and vibration
 * objects are each built from the Application and scoped as singletons, so every injection point
 * in the singleton component shares one instance.
 */
package di

import android.app.Application
import android.content.Context.VIBRATOR_MANAGER_SERVICE
import android.content.Context.VIBRATOR_SERVICE
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S
import android.os.Vibrator
import android.os.VibratorManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.PreferencesRepository
import feedback.SoundPoolPlayer
import feedback.VibratorController
import javax.inject.Singleton
import monetization.InterstitialManager
import sensors.ProximitySensor
import sensors.ProximitySensorImpl

/**
 * Installed in SingletonComponent, so Hilt supplies the Application parameter and each provider
 * runs at most once.
 */
@InstallIn(SingletonComponent::class)
@Module
class HiltModule {
    /**
     * SENSORS
     */
    @Provides
    @Singleton
    fun provideSensor(application: Application): ProximitySensor =
        ProximitySensorImpl(application)


    /**
     *  MONETIZATION
     */
    @Provides
    @Singleton
    fun provideInterstitialManager(): InterstitialManager =
        InterstitialManager.getInstance()


    /**
     * DATA
     */
    @Provides
    @Singleton
    fun provideDataSource(application: Application) =
        PreferencesRepository(application)


    /**
     * FEEDBACK
     */
    @Provides
    @Singleton
    fun provideSoundPoolPlayer(application: Application) =
        SoundPoolPlayer(application)

    @Provides
    @Singleton
    fun provideVibrator(application: Application): VibratorController {
        val vibrator: Vibrator
        // From Android 12 (API S) the vibrator is the default one from VibratorManager. Older
        // versions fall back to the VIBRATOR_SERVICE lookup, which is deprecated on newer APIs.
        if (SDK_INT >= S) {
            val vm = application.getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vm.defaultVibrator
        } else {
            vibrator = application.getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        return VibratorController(vibrator)
    }

}
