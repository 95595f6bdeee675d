/*
 * Inflates the main layout once and hands each view, found by id in the inflated root, to the
 * constructor, so callers reach views as typed properties. The private constructor leaves inflate
 * as the only way to build one.
 */
package com.solvovia.maquinilla.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import com.google.android.gms.ads.AdView
import com.solvovia.maquinilla.R

/**
 * View binding of res/layout/activity_main.xml.
 */
class ActivityMainBinding private constructor(
    val root: View,
    val adView: AdView,
    val backgroundView: ImageView,
    val razor: ImageView,
    val powerButton: Button,
    val helpButton: ImageButton,
    val shareButton: Button,
    val developerButton: Button,
    val settingsButton: Button,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // With a null parent, the root gets no layout params from its parent; the lookups
            // below search only this inflated tree.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(
                root,
                root.findViewById(R.id.adView),
                root.findViewById(R.id.backgroundView),
                root.findViewById(R.id.razor),
                root.findViewById(R.id.powerButton),
                root.findViewById(R.id.helpButton),
                root.findViewById(R.id.shareButton),
                root.findViewById(R.id.developerButton),
                root.findViewById(R.id.settingsButton),
            )
        }
    }
}
