package ui.strings;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int additional = R.string.additional;
    public static int date = R.string.date;
    public static int description = R.string.description;
    public static int finances_acts_number = R.string.finances_acts_number;
    public static int sum = R.string.sum;
}
