package app.core.res;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int error_cant_get_location = R.string.error_cant_get_location;
    public static int list = R.string.list;
    public static int map = R.string.map;
    public static int not_found_clinics = R.string.not_found_clinics;
    public static int ok = R.string.ok;
    public static int rationale_gps_is_off = R.string.rationale_gps_is_off;
    public static int rationale_location_permission = R.string.rationale_location_permission;
    public static int search_clinics = R.string.search_clinics;
}
