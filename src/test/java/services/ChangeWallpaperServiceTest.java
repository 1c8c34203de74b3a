/*
 * Checks the path an alarm takes: AlarmReceiver starts ChangeWallpaperService, which sets the next
 * wallpaper in the set. With no choice agreed, the default set is used, and the fourth alarm wraps
 * back to the first image. Other tests use runStartedService to run a started service to
 * completion.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.ixvono.travelHDwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import database.WallpapersDatabaseHelper;
import receivers.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class ChangeWallpaperServiceTest {

    /** Runs the service the app last started, as the system would, until its worker thread is idle. */
    public static void runStartedService(Class<? extends Service> serviceClass) {
        // Takes the oldest queued start intent and checks that it names the expected service
        // before running it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(serviceClass.getName(), started.getComponent().getClassName());
        // The service is created, then given a start command with flags 0 and start id 1, as for a
        // first start.
        Robolectric.buildService(serviceClass, started).create().startCommand(0, 1);
        // Every looper is idled, not just the main one, so work the service hands to a worker
        // thread finishes before the caller asserts.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void eachAlarmSetsTheNextDefaultWallpaperAndWrapsAfterTheLast() {
        Application app = RuntimeEnvironment.getApplication();
        // The defaults are image2, image4 and image6; the fourth alarm going back to image2 shows
        // the index wraps after the last one.
        int[] expected = {R.mipmap.image2, R.mipmap.image4, R.mipmap.image6, R.mipmap.image2};
        for (int image : expected) {
            app.sendBroadcast(new Intent(app, AlarmReceiver.class));
            shadowOf(Looper.getMainLooper()).idle();
            runStartedService(ChangeWallpaperService.class);
            assertEquals(BitmapFactory.decodeResource(app.getResources(), image).getPixel(0, 0),
                    shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        }
        // The database holds all 30 wallpapers after the alarms, though no screen ever stored a
        // choice.
        assertEquals(30, new WallpapersDatabaseHelper(app).getAllFavouritesWallpapers().size());
    }
}
