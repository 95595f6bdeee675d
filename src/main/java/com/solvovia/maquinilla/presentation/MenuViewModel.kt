/*
 * Holds two flags for a menu screen. ready mirrors the stored adsRemoved preference. loading is
 * set false when an interstitial load starts, then true when either callback override fires or
 * after four seconds, whichever comes first.
 */
package com.solvovia.maquinilla.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.PreferencesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import monetization.InterstitialManager
import u3.c_2
import u3.k_2

class MenuViewModel(
    private val application: Application,
    private val interstitialManager: InterstitialManager,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _loading = MutableStateFlow(value = false)
    val loading: StateFlow<Boolean> = _loading

    private val _ready = MutableStateFlow(value = false)
    val ready: StateFlow<Boolean> = _ready

    fun refreshAdsRemoved() {
        _ready.value = preferencesRepository.getPreference("adsRemoved") as Boolean
    }

    fun loadInterstitial() {
        // The flag is reset before each attempt, so observers see false again on a repeat load.
        _loading.value = false

        viewModelScope.launch {
            interstitialManager.load(application, object : c_2() {
                override fun e(error: k_2) {
                    super.e(error)
                    _loading.value = true
                }

                override fun g() {
                    super.g()
                    _loading.value = true
                }
            })
            // The wait is capped at 4000 ms. Setting true again after a callback already did
            // changes nothing, because StateFlow ignores equal values.
            delay(4000)
            _loading.value = true
        }
    }
}
