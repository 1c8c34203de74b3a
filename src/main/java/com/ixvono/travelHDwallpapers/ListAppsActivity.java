/*
 * Shows a list of other apps built from a string-array resource of names and a matching hard-coded
 * array of icon ids. Tapping a row opens the store page for the package id at the same index in a
 * second string array. The rate text opens the store page for this app's own package, and a tap on
 * the app container opens MainActivity. A banner ad is requested at the end of onCreate.
 */
package com.ixvono.travelHDwallpapers;

import adapters.ListAppsAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ListAppsActivity extends ActionBarActivity implements AdapterView.OnItemClickListener, View.OnClickListener {


    ListView listApps;
    RelativeLayout layoutAppContainer ;
    TextView rateAppTextView ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_apps);

        layoutAppContainer = (RelativeLayout) findViewById(R.id.layout_app_container);
        listApps = (ListView) findViewById(R.id.list_apps);

        // The names, the icons from getAppsImages and the links read in showAppInGoogle are
        // matched only by index, so the three must stay in the same order and length.
        String appsNames[] = getResources().getStringArray(R.array.apps_names);
        int appsImages[] = getAppsImages();

        listApps.setAdapter(new ListAppsAdapter(this , appsNames , appsImages));
        listApps.setOnItemClickListener(this);

        layoutAppContainer.setOnClickListener(this);

        rateAppTextView = (TextView) findViewById(R.id.tv_rate_app);
        rateAppTextView.setOnClickListener(this);

        showBannerAdvertisement();
    }


    public void showAppInGoogle(int itemPosition) {

        String [] appsLinks = getResources().getStringArray(R.array.apps_links);
        // The market: scheme is handled by an installed store app; when none can take the intent,
        // startActivity throws ActivityNotFoundException and a long toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" +appsLinks[itemPosition]);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "تعذر فتح التطبيق.",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The order of these ids must follow the apps_names and apps_links resource arrays, because
     * the adapter and the click handler read them by the same position.
     */
    int [] getAppsImages(){

        return new int[]{R.mipmap.app_nature_wallpapers , R.mipmap.app_beautiful_wallpapers ,
                R.mipmap.app_inspiration_wallpapers ,R.mipmap.app_flowers_wallpapers ,
                R.mipmap.app_hd_love_wallpapers,R.mipmap.app_esm_habibtak  ,R.mipmap.app_esmak_esm_habibak,
                R.mipmap.app_el3edia,R.mipmap.ic_ramadan_ahla,R.mipmap.appel3id_ahla ,R.mipmap.app_rasaiel_el3id ,
                R.mipmap.app_rasaiel_ramadan_3id,R.mipmap.app_naghmat_islamia ,R.mipmap.app_rasaiel_mobaile,R.mipmap.app_nagmat_islamia2,
                R.mipmap.app_mozakera ,R.mipmap.app_animation,R.mipmap.app_matbakhy,R.mipmap.app_mashrobat ,R.mipmap.app_halwiat

        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the index into the links array.
        showAppInGoogle(position);
    }

    @Override
    public void onClick(View v) {
        // Only the rate text and the app container register this listener, so any view other than
        // the rate text is the container and leads to MainActivity.
        if(v.getId() == R.id.tv_rate_app)
            rateApp();

        else
            startActivity(new Intent(this , MainActivity.class));
    }



    public void rateApp() {
        // getPackageName gives this app's own id, so the store opens its page.
        Uri uri = Uri.parse("market://details?id=" +getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "تعذر فتح التطبيق.",
                    Toast.LENGTH_LONG).show();
        }
    }

    private void showBannerAdvertisement(){
        try {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }catch(Exception e){
            // A failed ad request is printed and ignored, leaving the rest of the screen working.
            e.printStackTrace();
        }

    }
}
