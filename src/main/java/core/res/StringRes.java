package core.res;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int clinic = R.string.clinic;
    public static int doctor = R.string.doctor;
    public static int patient = R.string.patient;
    public static int today = R.string.today;
    public static int yesterday = R.string.yesterday;
}
