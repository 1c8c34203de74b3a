/*
 * Checks the dialog that MainActivity's stop button opens. The test first checks the dialog's
 * title and message. The negative button must only close the dialog and leave the scheduled
 * rotation alarm in place. The positive button must remove the alarm, write need_change as false
 * and show a toast. The rotation is agreed through the auto change screen first, so there is an
 * alarm to cancel.
 */
package com.ixvono.travelHDwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancelAlertDialogTest {

    /**
     * Clicks the stop button and then idles the main looper, because the dialog is a fragment
     * shown through a transaction that commits on a later turn; only after that does the latest
     * alert dialog exist and show.
     */
    private AlertDialog showDialog(MainActivity activity) {
        activity.findViewById(R.id.btn_cancel_alarm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cancelKeepsTheRotationAndAgreeStopsIt() {
        ChangedWallpapersActivityTest.agreeRotation(R.id.action_time_day);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The alarm that the auto change screen scheduled is seen through this activity's
        // AlarmManager, so both activities share one scheduler.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));

        AlertDialog dialog = showDialog(activity);
        assertEquals(activity.getString(R.string.cancel_wallpaper_alarm), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.cancel_alarm_message), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Exactly one alarm is still scheduled after the negative button: the one that
        // agreeRotation set.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // A fresh dialog is opened, because the first one was dismissed.
        showDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // The default of true means this passes only when need_change was written as false, not
        // when the key is simply absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("need_change", true));
        assertEquals(activity.getString(R.string.alarm_canceld), ShadowToast.getTextOfLatestToast());
    }
}
