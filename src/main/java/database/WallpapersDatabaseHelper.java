package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;
import java.util.TreeMap;

import utilities.WallpapersTemplate;

/**
 * Stores favourite wallpapers in one table with integer columns position, image_resource and
 * checked, and no key.
 */
public class WallpapersDatabaseHelper extends SQLiteOpenHelper {


    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "travelsDB";

    // table name
    private static final String KEY_TABLE_NAME = "travels_table";

    // Table column names

    private static final String KEY_IMAGE_RESOURCE = "image_resource";
    private static final String KEY_IMAGE_POSITION = "position";
    private static final String KEY_IS_CHECKED = "checked";

    public WallpapersDatabaseHelper (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // This column order fixes the getInt indexes used when reading rows back: 0 position, 1
        // image_resource, 2 checked.
        String CREATE_WALLPAPERS_TABLE = "CREATE TABLE " + KEY_TABLE_NAME+ "( "  + KEY_IMAGE_POSITION + " INTEGER,"
                + KEY_IMAGE_RESOURCE + " INTEGER "
                + "," + KEY_IS_CHECKED  + " INTEGER " + ");";
        db.execSQL(CREATE_WALLPAPERS_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + KEY_TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    // Save all wallpapers in favourites data base
    public  void addWallpapersInFavourute(Map<Integer,WallpapersTemplate> choosedWallpapers ){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Rows are appended without removing earlier ones, so saving the same map twice stores
        // duplicates unless deleteAllWallpapers runs first. An empty map inserts nothing.
        for (Map.Entry<Integer, WallpapersTemplate> entry : choosedWallpapers.entrySet()) {

            WallpapersTemplate wallpapersTemplate = entry.getValue();

            values.put(KEY_IMAGE_POSITION, wallpapersTemplate.imagePosition); // wallpaper position in the data base
            values.put(KEY_IMAGE_RESOURCE,wallpapersTemplate.imageResource); // image resource
            values.put(KEY_IS_CHECKED,wallpapersTemplate.isChecked);  // check status

            // Inserting wallpaper row
            db.insert(KEY_TABLE_NAME, null, values);
            // One ContentValues is reused, so it is emptied before the next row.
            values.clear();
        }
        // 3. close
        db.close();
    }

    // Get favourites wallpapers map, or null when there are none
    public TreeMap<Integer, WallpapersTemplate> getAllFavouritesWallpapers() {

        TreeMap<Integer, WallpapersTemplate> favouritesList = new TreeMap<>();
        // Keys in the returned map are a running count from 0 in cursor order, not the stored
        // position column.
        int position = 0 ;    // position in treemap


        // 1. build the query
        String query = "SELECT  * FROM " + KEY_TABLE_NAME;

        // 2. get reference to writable DB
        SQLiteDatabase db = this.getWritableDatabase();


        // 3. go over each row, build wallpaper and add it to list
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            System.out.println("we have data in DB");
            do {

                // The indexes rely on SELECT * returning columns in the order created in onCreate.
                favouritesList.put(position,new  WallpapersTemplate (cursor.getInt(0),cursor.getInt(1),cursor.getInt(2)));
                position++;
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
        } else {
            cursor.close();
            db.close();
            favouritesList =  null;
        }


        // return wallpapers
        return favouritesList;
    }

    // Deleting all wallpapers
    public void deleteAllWallpapers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(KEY_TABLE_NAME, null, null);
        db.close();
    }
}
