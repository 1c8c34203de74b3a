package com.ixvono.travelHDwallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import dialogs.CancelAlertDialog;

/**
 * Start screen: opens the static wallpapers, auto change and other apps screens, and shows the
 * dialog that stops the auto change.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void onStaticWallpapersClick(View view) {
        startActivity(new Intent(this, StaticWallpapersActivity.class));
    }

    public void onChangedWallpapersClick(View view) {
        startActivity(new Intent(this, ChangedWallpapersActivity.class));
    }

    public void onOtherAppsClick(View view) {
        startActivity(new Intent(this, ListAppsActivity.class));
    }

    public void onCancelAlarmClick(View view) {
        new CancelAlertDialog().show(getFragmentManager(), "cancel_alarm");
    }
}
