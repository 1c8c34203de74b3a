/*
 * Shows a set of bundled wallpaper images, lets the user preview one in a large image view and set
 * it as the device wallpaper, and loads ads. A thumbnail click stores an index in imagePosition
 * and redraws the preview. The set-wallpaper button reads that same index, so it applies whatever
 * the preview last showed, which is the first image until a thumbnail is clicked. Setting a
 * wallpaper first cancels the periodic wallpaper-change alarm and clears its preference flag. A
 * static counter decides on which opens of this screen a full-screen ad is loaded.
 */
package com.ixvono.travelHDwallpapers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import receivers.AlarmReceiver;

import utilities.AppConstants;
import utilities.AppUtilities;

public class StaticWallpapersActivity extends ActionBarActivity {

    ImageView wallpaperImageView ;

    /**
     * Resource ids of the images in thumbnail order, so index i belongs to thumbnail
     * iv_image(i+1).
     */
    int[] wallpapersImages;

    /**
     * Index into wallpapersImages of the previewed image; thumbnail clicks write it and the
     * set-wallpaper button reads it, and it must stay within the array's bounds.
     */
    int imagePosition = 0;
    private static final int OPEN_PAGE_SECOND_TIME =  2;
    private static final int OPEN_PAGE_FIFTH_TIME =  5;

    /**
     * Static, so the count outlives each instance of this screen for the life of the process; it
     * starts at 1 and only grows, either in handleShowInterstatial or after an interstitial is
     * shown.
     */
    static int openPageNumber = 1;
    /**
     * Order matters here: the image view and the image array must be assigned before
     * setImageViewSrc, which reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_wallpapers);

        wallpaperImageView = (ImageView) findViewById(R.id.iv_shown_image);

        wallpapersImages = AppUtilities.getOriginalImages();

        setImageViewSrc(imagePosition);

        showAdmobAdvertisement();

        handleShowInterstatial();

    }




    /**
     * Maps thumbnail id iv_imageN to position N-1 (for example iv_image12 gives 11) and redraws
     * the preview; any other id leaves both the position and the preview unchanged.
     */
    public void onImageWallpaperClick (View imageView){

        switch(imageView.getId()){

            case R.id.iv_image1:
                imagePosition = 0;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image2:
                imagePosition = 1;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image3:
                imagePosition = 2;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image4:
                imagePosition = 3;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image5:
                imagePosition = 4;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image6:
                imagePosition = 5;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image7:
                imagePosition = 6;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image8:
                imagePosition = 7;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image9:
                imagePosition = 8;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image10:
                imagePosition = 9;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image11:
                imagePosition = 10;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image12:
                imagePosition = 11;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image13:
                imagePosition = 12;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image14:
                imagePosition = 13;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image15:
                imagePosition = 14;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image16:
                imagePosition = 15;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image17:
                imagePosition = 16;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image18:
                imagePosition = 17;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image19:
                imagePosition = 18;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image20:
                imagePosition = 19;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image21:
                imagePosition = 20;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image22:
                imagePosition = 21;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image23:
                imagePosition = 22;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image24:
                imagePosition = 23;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image25:
                imagePosition = 24;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image26:
                imagePosition = 25;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image27:
                imagePosition = 26;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image28:
                imagePosition = 27;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image29:
                imagePosition = 28;
                setImageViewSrc(imagePosition);
                break;
            case R.id.iv_image30:
                imagePosition = 29;
                setImageViewSrc(imagePosition);
                break;


        }

    }

    /**
     * The position must be a valid index into wallpapersImages; a value outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setImageViewSrc(int imagePosition){

        wallpaperImageView.setImageResource(wallpapersImages[imagePosition]);
    }



    /**
     * Uses the stored imagePosition rather than anything from the clicked view, so it applies the
     * image currently in the preview.
     */
    public void onSetWallpaperButtonClick (View view){
        setBitmapAsWallpaper(wallpapersImages[imagePosition]);

    }

    /**
     * Method to set an image as wallpaper
     * @param wallpaperResId the image resource id
     *
     */
    private void setBitmapAsWallpaper(int wallpaperResId) {

        // Runs before the bitmap is set, so the alarm is cancelled and NEED_CHANGE cleared even
        // when setting the wallpaper then fails.
        cancelAlarm();

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {

            // The default display's size in pixels becomes the size hint passed to
            // suggestDesiredDimensions.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int height = metrics.heightPixels;
            int width = metrics.widthPixels;

            // If setBitmap throws IOException, the size hint and the success toast are skipped and
            // the failure toast is shown instead.
            wallpaperManager.setBitmap(BitmapFactory.decodeResource(getResources(), wallpaperResId));
            wallpaperManager.suggestDesiredDimensions(width, height);
            AppUtilities.showToastMessage(this,R.string.wallpaper_changed);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtilities.showToastMessage(this,R.string.wallpaper_not_changed);
        }
    }

    /**
     * Cancel the alarm if the user want to change to wallpaper manually
     *
     */
    private void cancelAlarm() {

        AlarmManager alarmMgr = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlarmReceiver.class);
        // AlarmManager.cancel removes only alarms whose PendingIntent matches this one, so the
        // AlarmReceiver target and request code 0 must match those used when the alarm was
        // scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmMgr!= null) {
            alarmMgr.cancel(pendingIntent);
            // NEED_CHANGE is written false only when the alarm service was found, so the flag
            // follows the cancelled alarm.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor sharedPreferencesEditor= sharedPreferences.edit();
            sharedPreferencesEditor.putBoolean(AppConstants.NEED_CHANGE, false).apply();
        }
    }



    /**
     * Any exception while finding the banner view or loading its ad is printed and swallowed, so
     * the screen still opens without the banner.
     */
    private void showAdmobAdvertisement() {
        try{
            AdView adView = (AdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);}catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Method to handle showing full advertise banner
     */
    private void handleShowInterstatial() {
        // Trace from a fresh process: open 1 raises the count to 2; open 2 loads an ad, and if it
        // is shown the listener raises the count to 3; opens 3 and 4 raise it to 5; open 5 loads
        // another ad and moves the count to 6; after that the count only grows, so no more
        // interstitials are requested. If an ad at 2 or 5 never loads, the count stays where it is
        // and the next open tries again.
        if (OPEN_PAGE_SECOND_TIME == openPageNumber || OPEN_PAGE_FIFTH_TIME ==  openPageNumber){
            loadFullAdvertiseBanner();
        }else{
            openPageNumber++;
        }

    }

    /**
     * Method to load full advertise banner
     *
     */
    private void loadFullAdvertiseBanner() {
        try{
            // The ad is shown from onAdLoaded as soon as loading finishes, not held for a later
            // moment.
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AppConstants.INTERSTATIAL_ID);

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitialAd.loadAd(adRequest);


            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // The count advances only after a successful show, which moves it off 2 or
                        // 5 so that open number does not trigger again.
                        openPageNumber++;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });

        }catch (Exception e){
            // A failure while creating or loading the interstitial is printed and ignored, which
            // leaves openPageNumber unchanged.
            e.printStackTrace();
        }

    }

}
