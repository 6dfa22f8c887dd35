package coreui;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int doctor_search_time_day = R.string.doctor_search_time_day;
    public static int doctor_search_time_evening = R.string.doctor_search_time_evening;
    public static int doctor_search_time_morning = R.string.doctor_search_time_morning;
    public static int doctor_search_time_night = R.string.doctor_search_time_night;
    public static int filter = R.string.filter;
}
