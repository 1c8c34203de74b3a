/*
 * Drives the auto change screen through its toolbar menu and wallpaper grid, then checks what
 * agreeing stores. The chosen set goes to the wallpapers database, the interval and counters go to
 * default shared preferences, and a repeating alarm is aimed at AlarmReceiver. Other tests call
 * agreeRotation to put the app into the rotating state. Agreeing with fewer than three wallpapers
 * ticked must leave preferences, alarms and database untouched.
 */
package com.ixvono.travelHDwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import database.WallpapersDatabaseHelper;
import receivers.AlarmReceiver;
import utilities.WallpapersTemplate;

@RunWith(RobolectricTestRunner.class)
public class ChangedWallpapersActivityTest {

    /** Agrees on the default set at the given interval, as a user would on the auto change screen. */
    public static void agreeRotation(int intervalItemId) {
        ChangedWallpapersActivity activity = Robolectric.buildActivity(ChangedWallpapersActivity.class).setup().get();
        // The interval item is chosen before agree, so the interval that is stored and scheduled
        // is this one; the default ticks are kept.
        menu(activity).performIdentifierAction(intervalItemId, 0);
        menu(activity).performIdentifierAction(R.id.action_agree, 0);
    }

    /**
     * The actions live on the toolbar view's Menu, so they are run through it and not through an
     * options menu callback.
     */
    private static Menu menu(ChangedWallpapersActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Returns the checkbox states of the first six grid children as a string, x for ticked and .
     * for not; for example .x.x.x means cells 1, 3 and 5 are ticked. The main looper is idled
     * first so the grid has its children laid out.
     */
    private static String ticks(ChangedWallpapersActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.gv_wallpapers);
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            ticks.append(((CheckBox) grid.getChildAt(i).findViewById(R.id.cb_grid_item_checkbox)).isChecked() ? 'x' : '.');
        }
        return ticks.toString();
    }

    @Test
    public void chosenSetAndIntervalAreStoredAndScheduled() {
        ChangedWallpapersActivity activity = Robolectric.buildActivity(ChangedWallpapersActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_wallpapers);
        // A new screen shows 30 wallpapers, with cells 1, 3 and 5 ticked among the first six, the
        // hourly interval checked and agree disabled.
        assertEquals(30, grid.getCount());
        assertEquals(".x.x.x", ticks(activity));
        assertTrue(menu(activity).findItem(R.id.action_time_hour).isChecked());
        assertFalse(menu(activity).findItem(R.id.action_agree).isEnabled());

        // Ticking cell 0's checkbox is a change, and it enables agree.
        grid.getChildAt(0).findViewById(R.id.cb_grid_item_checkbox).performClick();
        assertTrue(menu(activity).findItem(R.id.action_agree).isEnabled());
        // Clicking the whole item also toggles: cell 3 goes from ticked to unticked, leaving cells
        // 0, 1 and 5 (xx...x).
        grid.getChildAt(3).performClick();
        menu(activity).performIdentifierAction(R.id.action_time_half_day, 0);
        menu(activity).performIdentifierAction(R.id.action_agree, 0);

        assertEquals(activity.getString(R.string.wallpapers_selected), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // wallpaper_number restarts at 0. list_length counts the ticked cells (0, 1 and 5 make 3).
        // repeat is 12 × 60 × 60 × 1000 = 43200000 ms. time_position is 3 after choosing half day.
        assertEquals(0, prefs.getInt("wallpaper_number", -1));
        assertEquals(3, prefs.getInt("list_length", -1));
        assertEquals(43200000, prefs.getLong("repeat", -1));
        assertEquals(3, prefs.getInt("time_position", -1));
        assertTrue(prefs.getBoolean("need_change", false));
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(43200000, alarm.interval);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // All 30 rows are stored with isChecked as 1 or 0, so a tick and an untick are both saved.
        Map<Integer, WallpapersTemplate> stored = new WallpapersDatabaseHelper(activity).getAllFavouritesWallpapers();
        assertEquals(30, stored.size());
        assertEquals(1, stored.get(0).isChecked);
        assertEquals(0, stored.get(3).isChecked);

        // A fresh activity reads the stored ticks and interval back, so the choice survives
        // leaving the screen.
        ChangedWallpapersActivity reopened = Robolectric.buildActivity(ChangedWallpapersActivity.class).setup().get();
        assertEquals("xx...x", ticks(reopened));
        assertTrue(menu(reopened).findItem(R.id.action_time_half_day).isChecked());
    }

    @Test
    public void agreeWithFewerThanThreeTickedStoresNothing() {
        ChangedWallpapersActivity activity = Robolectric.buildActivity(ChangedWallpapersActivity.class).setup().get();
        // Select all and unselect all change every tick at once.
        menu(activity).performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("xxxxxx", ticks(activity));
        menu(activity).performIdentifierAction(R.id.action_unselect_all, 0);
        assertEquals("......", ticks(activity));
        assertFalse(menu(activity).findItem(R.id.action_agree).isEnabled());
        GridView grid = (GridView) activity.findViewById(R.id.gv_wallpapers);
        // Two ticks are one short of the minimum of three.
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        menu(activity).performIdentifierAction(R.id.action_agree, 0);

        assertEquals(activity.getString(R.string.wallpapers_is_minimum), ShadowToast.getTextOfLatestToast());
        // Nothing happens: no activity is started, need_change is never written, no alarm is
        // scheduled, and cell 0's tick is not saved to the database.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("need_change"));
        assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals(0, new WallpapersDatabaseHelper(activity).getAllFavouritesWallpapers().get(0).isChecked);
    }
}
