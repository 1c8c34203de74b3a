/*
 * Receives the repeating alarm broadcast that SetAlarmService schedules and starts
 * ChangeWallpaperService, which advances the wallpaper one step each time.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.ChangeWallpaperService;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, ChangeWallpaperService.class);
        context.startService(i);
    }
}
