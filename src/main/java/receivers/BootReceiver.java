package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import services.SetAlarmService;
import utilities.AppConstants;

/**
 * Alarms do not outlive a reboot, so after boot the rotation is scheduled again while the user
 * still wants it (need_change).
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppConstants.NEED_CHANGE, false)) {
            context.startService(new Intent(context, SetAlarmService.class));
        }
    }
}
