/*
 * Checks that a boot broadcast restarts the rotation only while need_change is true. After a
 * fifteen minute rotation is agreed, boot starts SetAlarmService, which schedules the same
 * interval to AlarmReceiver again. With need_change false, no service is started.
 */
package receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixvono.travelHDwallpapers.ChangedWallpapersActivityTest;
import com.ixvono.travelHDwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import services.ChangeWallpaperServiceTest;
import services.SetAlarmService;
import utilities.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The broadcast reaches the receiver on the main looper, so the looper is idled before
     * anything that was started is checked.
     */
    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootSchedulesTheAgreedFifteenMinutesAgain() {
        ChangedWallpapersActivityTest.agreeRotation(R.id.action_time_fifteen_minutes);
        // 15 × 60 × 1000 = 900000 ms is stored, which equals
        // AlarmManager.INTERVAL_FIFTEEN_MINUTES.
        assertEquals(15 * 60 * 1000, PreferenceManager.getDefaultSharedPreferences(app).getLong(AppConstants.REPEAT_TIME, -1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Taking the agreed alarm off the list stands for the reboot clearing it.
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarms.getNextScheduledAlarm().interval);
        boot();
        // Starting a service only queues its intent here; this creates and runs it.
        ChangeWallpaperServiceTest.runStartedService(SetAlarmService.class);

        // This alarm comes from the service, since the agreed alarm was already taken off the
        // list.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootStartsNothingOnceTheRotationIsStopped() {
        // need_change is written as false, as the stop paths leave it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppConstants.NEED_CHANGE, false).apply();
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
