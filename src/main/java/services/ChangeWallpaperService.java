/*
 * Each time it is started, for example by AlarmReceiver, the service sets the next selected
 * wallpaper and advances a rotation counter. The counter is kept in shared preferences and is an
 * index into the checked wallpapers read from the favourites database. If the database returns
 * null, it is first seeded with the default list. The chosen entry's imagePosition is mapped to
 * the full-size image, which is decoded and applied as the system wallpaper, and the counter is
 * then saved one higher.
 */
package services;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import database.WallpapersDatabaseHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import utilities.AppConstants;
import utilities.AppUtilities;
import utilities.WallpapersTemplate;

public class ChangeWallpaperService extends IntentService {


    public ChangeWallpaperService() {
        super("ChangeWallpaperService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        System.out.println("on handle intent");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int wallpaperNumberInList=prefs.getInt(AppConstants.WALLPAPER_NUMBER,0);
        int listLength=prefs.getInt(AppConstants.LIST_LENGTH,3);
        // Wraps the counter before it is used: with LIST_LENGTH 3 and a stored value of 3, index 0
        // is shown and 1 is stored.
        if(wallpaperNumberInList>=listLength)
        {
            System.out.println("wallpaper position =list length" +wallpaperNumberInList);
            wallpaperNumberInList=0;
            prefs.edit().putInt(AppConstants.WALLPAPER_NUMBER, wallpaperNumberInList).apply();

        }
        WallpapersDatabaseHelper db=new WallpapersDatabaseHelper(this);
        Map<Integer, WallpapersTemplate> listWallpapers=db.getAllFavouritesWallpapers();
        if(listWallpapers==null)
        {
            listWallpapers=AppUtilities.getListWallpapers();
            db.addWallpapersInFavourute(listWallpapers);
        }
        System.out.println("wallpaper position " + wallpaperNumberInList);
        List<WallpapersTemplate> listSelectedWallpapers = AppUtilities.getSelectedWallpapers(listWallpapers);
        // The index counts only checked entries, in map order, so with the defaults (positions 1,
        // 3 and 5 checked) index 2 picks position 5.
        WallpapersTemplate wallpapers = listSelectedWallpapers.get(wallpaperNumberInList);
        setBitmapAsWallpaper(AppUtilities.getWallpaperByPosition(wallpapers.imagePosition));
        wallpaperNumberInList = wallpaperNumberInList + 1;
        prefs.edit().putInt(AppConstants.WALLPAPER_NUMBER, wallpaperNumberInList).apply();
        System.out.println("wallpaper position after " + wallpaperNumberInList);
    }

    private void setBitmapAsWallpaper(int image) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        // An IOException from setting the bitmap is printed and swallowed, so the caller still
        // advances the counter.
        try {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            manager.setBitmap(BitmapFactory.decodeResource(this.getResources(), image));
            manager.suggestDesiredDimensions(width, height);
            System.out.println("wallpaper set");

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

}
