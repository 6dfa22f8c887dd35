package app.res.strings;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int city_no_data = R.string.city_no_data;
    public static int doctor = R.string.doctor;
    public static int specializations_no_data = R.string.specializations_no_data;
}
