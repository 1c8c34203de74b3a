/*
 * Shared names and values: database and table names, the shared-preference keys the services read
 * and write, an ad unit id, and the alarm intervals.
 */
package utilities;

public class AppConstants {
    public static final String DATABASE_NAME = "travelsDB";
    public static final String TABLE_NAME = "travels_table";
    public static final String INTERSTATIAL_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String WALLPAPER_NUMBER="wallpaper_number";
    public static final String CHANGE_TIME_POSITION = "time_position";
    public static final String REPEAT_TIME = "repeat";
    public static final String LIST_LENGTH="list_length";
    public static final String NEED_CHANGE="need_change";


    /**
     * Intervals are in milliseconds, as AlarmManager expects; 3600000 ms is 60 × 60 × 1000.
     */
    public static final long REPEAT_1_HOUR = 3600000;

    public static final long REPEAT_30_MINUTES = 1800000;

    public static final long REPEAT_15_MINUTES = 900000;
    public static final long REPEAT_HALF_DAY = 43200000;
    public static final long REPEAT_1_DAY = 86400000;
}
