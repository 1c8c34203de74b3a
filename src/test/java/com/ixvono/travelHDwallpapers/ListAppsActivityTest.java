/*
 * Checks the other apps screen. Its list has 20 rows built from the apps_names and apps_links
 * arrays. A row click, the rate text and the header must each start the expected activity, and the
 * banner ad must have been requested. The second test makes unresolvable activities fail, so the
 * store path can be seen falling back to a toast.
 */
package com.ixvono.travelHDwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListAppsActivityTest {

    @Test
    public void rowsOpenTheirStorePagesAndTheHeaderReturnsHome() {
        ListAppsActivity activity = Robolectric.buildActivity(ListAppsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_apps);
        assertEquals(20, list.getAdapter().getCount());
        // Row 19 is the last row, built straight from the adapter. Its name is apps_names[19], its
        // icon is app_halwiat and its button text is get_app.
        View row = list.getAdapter().getView(19, null, list);
        assertEquals(activity.getResources().getStringArray(R.array.apps_names)[19],
                ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(R.mipmap.app_halwiat,
                shadowOf(((ImageView) row.findViewById(R.id.iv_app_image)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.get_app), ((TextView) row.findViewById(R.id.tv_get_app)).getText().toString());

        list.performItemClick(row, 19, 19);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getResources().getStringArray(R.array.apps_links)[19],
                store.getDataString());
        // The rate text opens the app's own store page, using its package name.
        activity.findViewById(R.id.tv_rate_app).performClick();
        assertEquals("market://details?id=com.ixvono.travelHDwallpapers",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The header returns to MainActivity.
        activity.findViewById(R.id.layout_app_container).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The banner only gets a background once loadAd has run, so a non-null background shows
        // the screen requested an ad.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void withoutAStoreAppTheScreenToastsAndStays() {
        // checkActivities(true) makes startActivity throw when no activity handles the intent, as
        // with market links here. The screen then starts nothing and shows its fixed toast text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ListAppsActivity activity = Robolectric.buildActivity(ListAppsActivity.class).setup().get();
        activity.findViewById(R.id.tv_rate_app).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("تعذر فتح التطبيق.", ShadowToast.getTextOfLatestToast());
    }
}
