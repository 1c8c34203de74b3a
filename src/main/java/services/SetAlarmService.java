/*
 * Schedules a repeating alarm that broadcasts to AlarmReceiver, using the interval stored under
 * REPEAT_TIME or one hour when none is stored. Each start rebuilds the same PendingIntent (request
 * code 0, same receiver), so scheduling again replaces the earlier alarm rather than adding a
 * second one. The first broadcast comes two seconds after scheduling on the elapsed-time clock and
 * wakes the device.
 */
package services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import receivers.AlarmReceiver;
import utilities.AppConstants;

public class SetAlarmService extends IntentService {

    public SetAlarmService() {
        super("SetAlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        startAlarmAgain(this);
    }

    private void startAlarmAgain(Context ct) {
        Intent intent = new Intent(ct, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ct, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT); // creating a pending intent
        AlarmManager alarmManager = (AlarmManager) ct.getSystemService(ALARM_SERVICE); //getting instance of Alarm Manager
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ct);
        long repeatTime = prefs.getLong(AppConstants.REPEAT_TIME, AppConstants.REPEAT_1_HOUR);
        //for older version of android
        if (Build.VERSION.SDK_INT < 19) {
            System.out.println("repeat time ="+repeatTime);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000, repeatTime, pendingIntent);

        } else //if newer version of android
        {
            // From API 19 inexact repeating is used and only the five known intervals are matched;
            // any other stored value falls through to one day, so for example 7200000 ms gives a
            // daily alarm.
            if (repeatTime == AppConstants.REPEAT_30_MINUTES) {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000,
                        AppConstants.REPEAT_30_MINUTES, pendingIntent);
            } else if (repeatTime == AppConstants.REPEAT_15_MINUTES) {
                // The fifteen-minute case uses the platform's INTERVAL_FIFTEEN_MINUTES constant,
                // which has the same 900000 ms value as REPEAT_15_MINUTES.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000,
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
            } else if (repeatTime == AppConstants.REPEAT_1_HOUR) {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000,
                        AppConstants.REPEAT_1_HOUR, pendingIntent);
            } else if (repeatTime == AppConstants.REPEAT_HALF_DAY) {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000,
                        AppConstants.REPEAT_HALF_DAY, pendingIntent);
            } else {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000,
                        AppConstants.REPEAT_1_DAY, pendingIntent);
            }

        }
        System.out.println("set alarm again");


    }

}
