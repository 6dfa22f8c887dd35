package core;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int label_filter_experience_equal = R.plurals.label_filter_experience_equal;
}
