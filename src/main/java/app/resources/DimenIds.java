package app.resources;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_default = R.dimen.margin_default;
    public static int margin_half = R.dimen.margin_half;
    public static int margin_quarter = R.dimen.margin_quarter;
    public static int margin_three_quarters = R.dimen.margin_three_quarters;
    public static int margin_tiny = R.dimen.margin_tiny;
}
