/*
 * Shows a screen of six tappable rows, each leading to another app's store listing. onCreate
 * inflates the layout, gets the analytics instance and then wires the rows. Each tap logs a lead
 * event and then opens the listing. Both steps go through the analytics field, which is shared
 * state set once in onCreate.
 */
package com.solvovia.maquinilla;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MoreActivity extends AppCompatActivity {

  /**
   * Assigned in onCreate before any click listener exists, so logAppClick can rely on it being
   * set.
   */
  private FirebaseAnalytics analytics;
  LinearLayout airhornLayout, taserLayout, realWhipLayout, chainsawLayout, geographyChallengeLayout, sirensLayout;


  /**
   * Tries the market: scheme first. If no installed app handles it, ActivityNotFoundException is
   * caught and the same package is opened as a web listing instead.
   */
  private void openAppStore(String packageName) {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  /**
   * Builds the item name by appending a suffix to the id, e.g. "com.example.taser" becomes
   * "com.example.taserCLICKED". The destination parameter is the same for every tap.
   */
  private void logAppClick(String appID) {
    Bundle params = new Bundle();
    params.putString(FirebaseAnalytics.Param.ITEM_ID, appID);
    params.putString(FirebaseAnalytics.Param.ITEM_NAME, appID + "CLICKED");
    params.putString("destination", "Play Store");
    analytics.logEvent(FirebaseAnalytics.Event.GENERATE_LEAD, params);
  }

  /**
   * Must run after setContentView, since findViewById searches the inflated activity_more
   * hierarchy.
   */
  private void initViews() {
    // The fields assume these ids are LinearLayouts in activity_more; a missing id gives null and
    // the setOnClickListener calls below throw.
    airhornLayout = findViewById(R.id.app1layout);
    taserLayout = findViewById(R.id.app2layout);
    realWhipLayout = findViewById(R.id.app3layout);
    chainsawLayout = findViewById(R.id.app4layout);
    geographyChallengeLayout = findViewById(R.id.app5layout);
    sirensLayout = findViewById(R.id.app6layout);

    // Each listener passes one package id to both logging and opening, so the logged event names
    // the listing that was opened.
    airhornLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.airhorn");
        openAppStore("com.example.airhorn");
      }
    });
    taserLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.taser");
        openAppStore("com.example.taser");
      }
    });
    realWhipLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.realwhip");
        openAppStore("com.example.realwhip");
      }
    });
    chainsawLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.chainsaw");
        openAppStore("com.example.chainsaw");
      }
    });
    geographyChallengeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.geographychallenge");
        openAppStore("com.example.geographychallenge");
      }
    });
    sirensLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        logAppClick("com.example.sirens");
        openAppStore("com.example.sirens");
      }
    });

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more);
    // Obtain the FirebaseAnalytics instance.
    analytics = FirebaseAnalytics.getInstance(this);
    // Called after the analytics assignment so that no listener can fire while the field is still
    // unset.
    initViews();

  }
}
