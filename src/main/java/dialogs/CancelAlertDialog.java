/*
 * Confirmation dialog that lets the user stop the periodic wallpaper-change alarm. Choosing agree
 * cancels the alarm, clears the NEED_CHANGE preference and shows a toast. Choosing cancel only
 * dismisses the dialog, because that button has no listener.
 */
package dialogs;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.ixvono.travelHDwallpapers.R;

import receivers.AlarmReceiver;
import utilities.AppConstants;

public class CancelAlertDialog extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.cancel_wallpaper_alarm);
        builder.setMessage(R.string.cancel_alarm_message);

        // Add action buttons
        builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                cancelChangeWallpapersAlarm();
                // The toast appears even when no alarm service was obtained inside
                // cancelChangeWallpapersAlarm.
                Toast.makeText(getActivity(),R.string.alarm_canceld,Toast.LENGTH_LONG).show();
            }
        }).setNegativeButton(R.string.cancel, null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Cancel the periodic wallpaper change alarm
     *
     */
    private void cancelChangeWallpapersAlarm() {

        AlarmManager alarmMgr = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        // Builds the same PendingIntent as the activity's cancelAlarm (AlarmReceiver, request code
        // 0), because AlarmManager.cancel removes only alarms whose PendingIntent matches.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmMgr!= null) {
            alarmMgr.cancel(pendingIntent);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor sharedPreferencesEditor= sharedPreferences.edit();
            // Cleared only when the alarm service was obtained, keeping the flag in step with the
            // cancelled alarm.
            sharedPreferencesEditor.putBoolean(AppConstants.NEED_CHANGE, false).apply();
        }
    }

}
