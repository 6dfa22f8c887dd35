package common;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralResources {
    public static int branches = R.plurals.branches;
}
