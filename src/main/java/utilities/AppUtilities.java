/*
 * Static helpers that describe the bundled wallpapers and their selection state. Two parallel
 * 30-element resource arrays hold thumbnails and full-size images, so index i in one matches index
 * i in the other. getListWallpapers builds the default map keyed by that index, and
 * getSelectedWallpapers filters a map down to its checked entries. getWallpaperByPosition turns an
 * entry's imagePosition back into the full-size image.
 */
package utilities;

import android.content.Context;
import android.widget.Toast;

import com.ixvono.travelHDwallpapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppUtilities {
    /**
     * Thumbnail resources in position order; index 0 is the first image.
     */
    public static int[] getGridImages() {
        return new int[]{R.mipmap.image1_small, R.mipmap.image2_small, R.mipmap.image3_small, R.mipmap.image4_small,
                R.mipmap.image5_small, R.mipmap.image6_small, R.mipmap.image7_small, R.mipmap.image8_small, R.mipmap.image9_small,
                R.mipmap.image10_small, R.mipmap.image11_small, R.mipmap.image12_small, R.mipmap.image13_small, R.mipmap.image14_small,
                R.mipmap.image15_small, R.mipmap.image16_small, R.mipmap.image17_small, R.mipmap.image18_small, R.mipmap.image19_small,
                R.mipmap.image20_small, R.mipmap.image21_small, R.mipmap.image22_small, R.mipmap.image23_small, R.mipmap.image24_small,
                R.mipmap.image25_small, R.mipmap.image26_small, R.mipmap.image27_small, R.mipmap.image28_small, R.mipmap.image29_small, R.mipmap.image30_small};
    }

    public static int[] getOriginalImages() {
        return new int[]{R.mipmap.image1, R.mipmap.image2, R.mipmap.image3, R.mipmap.image4, R.mipmap.image5, R.mipmap.image6, R.mipmap.image7, R.mipmap.image8, R.mipmap.image9,
                R.mipmap.image10, R.mipmap.image11, R.mipmap.image12, R.mipmap.image13, R.mipmap.image14,
                R.mipmap.image15, R.mipmap.image16, R.mipmap.image17, R.mipmap.image18, R.mipmap.image19,
                R.mipmap.image20, R.mipmap.image21, R.mipmap.image22, R.mipmap.image23, R.mipmap.image24,
                R.mipmap.image25, R.mipmap.image26, R.mipmap.image27, R.mipmap.image28, R.mipmap.image29, R.mipmap.image30
        };
    }

    /**
     * Keys and imagePosition both equal the array index, 0 to 29, and imageResource holds the
     * thumbnail, not the full-size image.
     */
    public static TreeMap<Integer, WallpapersTemplate> getListWallpapers() {
        int[] gridImages = getGridImages();
        TreeMap<Integer, WallpapersTemplate> listImage = new TreeMap<>();
        WallpapersTemplate wp;
        for (int i = 0; i < gridImages.length; i++) {
            // Positions 1, 3 and 5 start checked, which gives three selected wallpapers by
            // default.
            if (i == 1 || i == 3 || i == 5) {
                wp = new WallpapersTemplate(i, gridImages[i], 1);
            } else {
                wp = new WallpapersTemplate(i, gridImages[i], 0);
            }
            listImage.put(i, wp);
        }
        return listImage;


    }

    public static void showToastMessage(Context ct, int message) {
        Toast.makeText(ct, message, Toast.LENGTH_LONG).show();
    }

    public static List<WallpapersTemplate> getSelectedWallpapers(Map<Integer, WallpapersTemplate> map) {
        List<WallpapersTemplate> listSelectedPapers = new ArrayList<>();
        // Output follows the map's iteration order, which for a TreeMap is ascending key order; an
        // entry counts as selected whenever isChecked is nonzero.
        for (Map.Entry<Integer, WallpapersTemplate> entry : map.entrySet()) {
            WallpapersTemplate wallpapers = entry.getValue();
            if (wallpapers.isChecked != 0) {
                listSelectedPapers.add(wallpapers);
            }

        }
        return listSelectedPapers;
    }

    /**
     * Looks up keys 0 to size minus 1, so the map's keys must be exactly that range. The entries
     * are changed in place, so the input map and the returned map share the same objects.
     */
    public static TreeMap<Integer, WallpapersTemplate> getWallpapersWithAllSelected(Map<Integer, WallpapersTemplate> listWallpapers) {
        TreeMap<Integer, WallpapersTemplate> mp = new TreeMap<>();
        for (int i = 0; i < listWallpapers.size(); i++) {
            WallpapersTemplate wallpaper = listWallpapers.get(i);
            wallpaper.isChecked = 1;
            mp.put(i, wallpaper);
        }
        return mp;

    }

    /**
     * Same as the all-selected variant, but it clears isChecked on each shared entry.
     */
    public static TreeMap<Integer, WallpapersTemplate> getWallpapersWithAllUnSelected(Map<Integer, WallpapersTemplate> listWallpapers) {
        TreeMap<Integer, WallpapersTemplate> mp = new TreeMap<>();
        for (int i = 0; i < listWallpapers.size(); i++) {
            WallpapersTemplate wallpaper = listWallpapers.get(i);
            wallpaper.isChecked = 0;
            mp.put(i, wallpaper);
        }
        return mp;

    }


    /**
     * pos must be 0 to 29; for example, pos 4 returns image5.
     */
    public static int getWallpaperByPosition(int pos) {
        return getOriginalImages()[pos];
    }


}
