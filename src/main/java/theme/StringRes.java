package theme;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int cancel = R.string.cancel;
    public static int medicine_duration_period_title = R.string.medicine_duration_period_title;
    public static int medicine_title = R.string.medicine_title;
    public static int ok = R.string.ok;
    public static int title_screen_medicine_reception = R.string.title_screen_medicine_reception;
}
