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

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bootSchedulesTheAgreedRotationAgain() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppConstants.NEED_CHANGE, true)
                .putLong(AppConstants.REPEAT_TIME, AppConstants.REPEAT_HALF_DAY).apply();
        boot();
        ChangeWallpaperServiceTest.runStartedService(SetAlarmService.class);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AppConstants.REPEAT_HALF_DAY, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootStartsNothingOnceTheRotationIsStopped() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(AppConstants.NEED_CHANGE, false).apply();
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
