package common;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int branches = R.plurals.branches;
    public static int label_minutes = R.plurals.label_minutes;
    public static int label_points_formatted = R.plurals.label_points_formatted;
}
