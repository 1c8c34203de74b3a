/*
 * Checks the static wallpapers screen. Tapping a thumbnail changes the preview. The set button
 * applies that image as the system wallpaper, stops any running rotation and shows a toast. The
 * interstitial is requested on a fixed pattern of openings, tracked in the static openPageNumber
 * counter.
 */
package com.ixvono.travelHDwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaticWallpapersActivityTest {

    @Test
    public void setsTheChosenThumbnailAsWallpaperAndStopsTheRotation() {
        StaticWallpapersActivity activity = Robolectric.buildActivity(StaticWallpapersActivity.class).setup().get();
        // The rotation is agreed after this activity is built, so the set button has an alarm to
        // cancel.
        ChangedWallpapersActivityTest.agreeRotation(R.id.action_time_hour);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());

        ImageView preview = (ImageView) activity.findViewById(R.id.iv_shown_image);
        // The preview starts at image1, and tapping iv_image7 switches it to image7.
        assertEquals(R.mipmap.image1, shadowOf(preview.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.iv_image7).performClick();
        assertEquals(R.mipmap.image7, shadowOf(preview.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.btn_set_wallpaper).performClick();

        Resources resources = activity.getResources();
        // One pixel is compared. image1 and image7 are first shown to differ at (0, 0), so a
        // matching pixel proves the wallpaper is image7 and not the first image.
        int image7 = BitmapFactory.decodeResource(resources, R.mipmap.image7).getPixel(0, 0);
        assertNotEquals(BitmapFactory.decodeResource(resources, R.mipmap.image1).getPixel(0, 0), image7);
        assertEquals(image7, shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("need_change", true));
        assertEquals(activity.getString(R.string.wallpaper_changed), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void interstitialIsShownOnTheSecondAndFifthOpeningOnly() {
        // openPageNumber is static and outlives each activity, so it is reset to 1 before
        // counting.
        StaticWallpapersActivity.openPageNumber = 1;
        StringBuilder counts = new StringBuilder();
        for (int opening = 1; opening <= 6; opening++) {
            // Only create runs, so each pass is one opening. The ad's load callback is posted to
            // the main looper and runs on idle.
            Robolectric.buildActivity(StaticWallpapersActivity.class).create();
            // An opening that asks for the ad counts only once the ad has loaded and shown.
            counts.append(StaticWallpapersActivity.openPageNumber).append('>');
            shadowOf(Looper.getMainLooper()).idle();
            counts.append(StaticWallpapersActivity.openPageNumber).append(' ');
        }
        // Each pair is before>after idle. 2>2 means create raised 1 to 2 with no ad. 2>3 means the
        // second opening requested the ad and counted only once it loaded. 5>6 is the same for the
        // fifth opening, and the rest show no ad.
        assertEquals("2>2 2>3 4>4 5>5 5>6 7>7 ", counts.toString());
    }
}
