/*
 * Checks that each of MainActivity's four buttons reaches its target: three start the static
 * wallpapers, auto change and other apps activities, and the stop button shows the cancel dialog.
 */
package com.ixvono.travelHDwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheThreeScreensAndTheStopDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // getNextStartedActivity takes each intent off the queue, so each assertion sees only the
        // intent from the click just before it.
        activity.findViewById(R.id.btn_static_wallpapers).performClick();
        assertEquals(StaticWallpapersActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_changed_wallpapers).performClick();
        assertEquals(ChangedWallpapersActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_other_apps).performClick();
        assertEquals(ListAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_cancel_alarm).performClick();
        // The dialog is shown through a fragment transaction, so the main looper is idled before
        // the dialog can be found showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
