/*
 * Lets the user choose which wallpapers to rotate and how often, then saves the choice and
 * schedules a repeating alarm. onCreate loads the favourites map from the database, seeding it
 * from the built-in list when the database returns null, and hands that same map to
 * GridImagesAdapter, which replaces entries as cells are tapped. The options menu holds the
 * interval choices, select all, unselect all and an agree item. Agree starts disabled and is
 * enabled through the static changeAgreeMenuItem. It needs at least three checked entries, then
 * rewrites the database, stores the rotation settings in default shared preferences, re-arms the
 * alarm for AlarmReceiver and returns to MainActivity. Banner and interstitial ads are requested
 * during onCreate.
 */
package com.ixvono.travelHDwallpapers;

import adapters.GridImagesAdapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import database.WallpapersDatabaseHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import receivers.AlarmReceiver;

import utilities.AppConstants;
import utilities.AppUtilities;
import utilities.WallpapersTemplate;

public class ChangedWallpapersActivity extends ActionBarActivity {

    GridView wallpapersGrid ;
    /**
     * Keyed by grid position and iterated in key order as a TreeMap; the adapter writes into this
     * same object.
     */
    TreeMap<Integer ,WallpapersTemplate> listWallpapers ;
    private WallpapersDatabaseHelper databaseHelper;
    /**
     * Static so the adapter can enable it through changeAgreeMenuItem without holding this
     * activity; nothing in this class assigns it before onCreateOptionsMenu runs.
     */
    static MenuItem agreeMenuItem ;
    /**
     * Index of the chosen interval: 0 half hour, 1 fifteen minutes, 2 hour, 3 half day, 4 day,
     * with the same mapping in onCreateOptionsMenu and onOptionsItemSelected.
     */
    private int timePosition ;
    long repeatTime ;
    boolean selectAll;
    boolean unSelectAll;
    /**
     * Static, so the count of page opens lives across instances of this activity within the
     * process and drives handleShowInterstatial.
     */
    static int openPageNumber = 1;
    private static final int OPEN_PAGE_FIRST_TIME = 1;
    private static  final int OPEN_PAGE_FOURTH_TIME = 4 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changed_wallpapers);
        wallpapersGrid = (GridView) findViewById(R.id.gv_wallpapers);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null)
            setSupportActionBar(toolbar);

        databaseHelper = new WallpapersDatabaseHelper(this);


        listWallpapers = databaseHelper.getAllFavouritesWallpapers();
        // Null means nothing is stored yet, so the built-in list is used and saved as the starting
        // favourites.
        if (listWallpapers == null ){
            listWallpapers = AppUtilities.getListWallpapers();
            databaseHelper.addWallpapersInFavourute(listWallpapers);
        }

        wallpapersGrid.setAdapter(new GridImagesAdapter(this ,listWallpapers));


        showAdmobAdvertisement();
        handleShowInterstatial();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_changed_wallpapers, menu);
        agreeMenuItem = menu.findItem(R.id.action_agree);
        // Agree stays disabled until a check, select all or interval change enables it.
        agreeMenuItem.setEnabled(false);

        // The defaults are position 2 and a one-hour repeat, so a first run shows the hour item
        // checked.
        timePosition =  PreferenceManager.getDefaultSharedPreferences(this).getInt(AppConstants.CHANGE_TIME_POSITION , 2);
        repeatTime =  PreferenceManager.getDefaultSharedPreferences(this).getLong(AppConstants.REPEAT_TIME , AppConstants.REPEAT_1_HOUR);

        // This only restores the check mark; a stored position outside 0 to 4 leaves every
        // interval unchecked.
        switch (timePosition) {

            case 0 :
                MenuItem halfHourMenuItem = menu.findItem(R.id.action_time_half_hour);
                if(!halfHourMenuItem.isChecked())
                    halfHourMenuItem.setChecked(true);
                break ;

            case 1:
                MenuItem fifteenMinutesMenuItem = menu.findItem(R.id.action_time_fifteen_minutes);
                if(!fifteenMinutesMenuItem.isChecked())
                    fifteenMinutesMenuItem.setChecked(true);
                break;

            case 2 :
                MenuItem oneHourMenuItem = menu.findItem(R.id.action_time_hour);
                if(!oneHourMenuItem.isChecked())
                    oneHourMenuItem.setChecked(true);
                break;

            case 3 :
                MenuItem halfDayMenuItem = menu.findItem(R.id.action_time_half_day);
                if(!halfDayMenuItem.isChecked())
                    halfDayMenuItem.setChecked(true);
                break ;

            case 4 :
                MenuItem oneDayMenuItem = menu.findItem(R.id.action_time_day);
                if(!oneDayMenuItem.isChecked())
                    oneDayMenuItem.setChecked(true);
                break ;

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean itemHandled = false ;
        int id = item.getItemId();

         switch (id){

             case R.id.action_time_half_hour :
                 item.setChecked(true);
                 timePosition = 0;
                 // 30*60*1000 = 1,800,000 ms; the value stays in memory until agree saves it to
                 // preferences.
                 repeatTime = 30*60*1000;
                 changeAgreeMenuItem();
                 itemHandled = true ;
                 break;

             case R.id.action_time_fifteen_minutes :
                 item.setChecked(true);
                 timePosition = 1 ;
                 repeatTime = 15*60*1000;
                 changeAgreeMenuItem();
                 itemHandled = true ;
                 break;

             case R.id.action_time_hour :
                 item.setChecked(true);
                 timePosition = 2 ;
                 repeatTime = 60*60*1000;
                 changeAgreeMenuItem();
                 itemHandled = true ;
                 break;

             case R.id.action_time_half_day :
                 item.setChecked(true);
                 timePosition = 3 ;
                 // 12*60*60*1000 = 43,200,000 ms and the one-day value 86,400,000 ms both fit in
                 // an int before widening to long.
                 repeatTime = 12*60*60*1000;
                 changeAgreeMenuItem();
                 itemHandled = true ;
                 break;

             case R.id.action_time_day :
                 item.setChecked(true);
                 timePosition = 4 ;
                 repeatTime = 24*60*60*1000;
                 changeAgreeMenuItem();
                 itemHandled = true ;
                 break;

             case R.id.action_select_time :
                 break;

             case R.id.action_agree :
                 //check the number of selected images.
                 int numberOfCheckedImages = 0;

                 // Counting stops at three, because only reaching the minimum matters.
                 for(Map.Entry<Integer ,WallpapersTemplate> entry : listWallpapers.entrySet()) {

                     if(entry.getValue().isChecked != 0 ){
                         numberOfCheckedImages ++;
                     }
                     if (numberOfCheckedImages == 3){
                         break;
                     }
                 }

                 // For example, with two checked entries only the toast appears; nothing is saved
                 // and the alarm is untouched.
                 if (numberOfCheckedImages < 3){
                     AppUtilities.showToastMessage(this, R.string.wallpapers_is_minimum);


                 }else{

                     if (selectAll || unSelectAll){
                         databaseHelper.deleteAllWallpapers();
                         databaseHelper.addWallpapersInFavourute(listWallpapers);
                     }

                     handleAgreeMenuItemClick();
                     AppUtilities.showToastMessage(this, R.string.wallpapers_selected);
                     // CLEAR_TOP finishes any activities stacked above an existing MainActivity
                     // instead of adding a second copy on top.
                     startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                   }

                 itemHandled = true ;
                 break ;

             case R.id.action_select_all :
                 selectAll = true ;
                 // The field takes the map returned by AppUtilities, and a fresh adapter is set so
                 // that every cell redraws with the new flags and later taps edit this map.
                 listWallpapers = AppUtilities.getWallpapersWithAllSelected(listWallpapers);
                 wallpapersGrid.setAdapter(new GridImagesAdapter(this ,listWallpapers));

                 agreeMenuItem.setEnabled(true);
                 agreeMenuItem.setIcon(R.drawable.ic_action_agree);
                 itemHandled = true ;
                 break;

             case R.id.action_unselect_all :
                 unSelectAll = true ;
                 listWallpapers = AppUtilities.getWallpapersWithAllUnSelected(listWallpapers);
                 wallpapersGrid.setAdapter(new GridImagesAdapter(this ,listWallpapers));

                 // After unselect all no entry is checked, so agree is disabled and given the
                 // disabled icon.
                 agreeMenuItem.setEnabled(false);
                 agreeMenuItem.setIcon(R.drawable.ic_action_disbale_agree);
                 itemHandled = true ;
                 break;

             default:
                 itemHandled = super.onOptionsItemSelected(item);
                 break;

         }


        return itemHandled ;
    }



    private void handleAgreeMenuItemClick(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        //replace the stored wallpapers with the current list
        databaseHelper.deleteAllWallpapers();
        databaseHelper.addWallpapersInFavourute(listWallpapers);

        List<WallpapersTemplate> listWallpapersAfterChanged = AppUtilities.getSelectedWallpapers(listWallpapers);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // WALLPAPER_NUMBER is reset to 0 and LIST_LENGTH set to the number of selected entries,
        // next to the interval, its menu position and NEED_CHANGE true; each apply commits
        // everything put on this editor so far.
        editor.putInt(AppConstants.WALLPAPER_NUMBER, 0).apply();
        editor.putInt(AppConstants.LIST_LENGTH, listWallpapersAfterChanged.size()).apply();
        editor.putLong(AppConstants.REPEAT_TIME, repeatTime).apply();
        editor.putInt(AppConstants.CHANGE_TIME_POSITION, timePosition).apply();
        editor.putBoolean(AppConstants.NEED_CHANGE, true).apply();

        // The alarm is re-armed only after the new interval has been written to preferences.
        cancelAlarmAndSetAgain();

    }


    private void cancelAlarmAndSetAgain(){
        Intent repeatingIntent = new Intent(this ,AlarmReceiver.class);
        // The same receiver intent, request code 0 and FLAG_UPDATE_CURRENT yield a matching
        // PendingIntent, so cancel removes the alarm this method set before.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, repeatingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        // Below API 19 setRepeating uses repeatTime as given; from 19 on, setInexactRepeating is
        // used with the platform interval constants where one matches. Every branch first fires 2
        // s after now on the elapsed-realtime clock and wakes the device.
        if(Build.VERSION.SDK_INT < 19){
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000, repeatTime, pendingIntent);
        }else {

            if(repeatTime == 30*60*1000){
               alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP ,SystemClock.elapsedRealtime() + 2000 , AlarmManager.INTERVAL_HALF_HOUR , pendingIntent);
            }
            else if(repeatTime == 15*60*1000){
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP ,SystemClock.elapsedRealtime() + 2000 , 15*60*1000 , pendingIntent);
            }
            else if(repeatTime == 60*60*1000){
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP ,SystemClock.elapsedRealtime() + 2000 , AlarmManager.INTERVAL_HOUR , pendingIntent);
            }
            else if (repeatTime == 12*60*60*1000){
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP ,SystemClock.elapsedRealtime() + 2000 ,12*60*60*1000, pendingIntent);
            }
            else {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP ,SystemClock.elapsedRealtime() + 2000 ,
                        AlarmManager.INTERVAL_DAY, pendingIntent);

            }

        }
    }

    /**
     * Called on every grid tap and interval choice; it changes the item only the first time, while
     * it is still disabled.
     */
    public static void changeAgreeMenuItem(){
        if (!agreeMenuItem.isEnabled()) {
            agreeMenuItem.setEnabled(true);
            agreeMenuItem.setIcon(R.drawable.ic_action_agree);
        }
    }

    private void handleShowInterstatial (){

        // Trace: the counter starts at 1, so an ad loads, and showing it raises the counter to 2.
        // The next opens raise it to 3 and then 4, the fourth loads again, and once that ad shows
        // the counter passes 4 and no further ads load. If an ad never loads, the counter stays
        // and the next open tries again.
        if ( (OPEN_PAGE_FIRST_TIME == openPageNumber) || (OPEN_PAGE_FOURTH_TIME == openPageNumber)){
            loadFullAdvertiseBanner();

        }
        else openPageNumber ++;
    }


    private void loadFullAdvertiseBanner(){
        try {


            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad is shown from onAdLoaded, and the counter advances only when isLoaded
            // confirms it.
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new AdListener(){

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    if (interstitialAd.isLoaded()){
                        interstitialAd.show();
                        openPageNumber++;
                    }
                }


                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }catch (Exception e){
            // Failures in ad setup are printed and ignored so the screen still opens.
            e.printStackTrace();
        }
    }


    private void showAdmobAdvertisement(){
        try {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
