package app.res;

import me.ondoc.patient.R;

/**
 * Plural ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class PluralRes {
    public static int affiliates = R.plurals.affiliates;
    public static int branches = R.plurals.branches;
    public static int selected_branches = R.plurals.selected_branches;
}
