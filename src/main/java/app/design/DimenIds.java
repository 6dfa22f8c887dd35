package app.design;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_default = R.dimen.margin_default;
    public static int margin_quarter = R.dimen.margin_quarter;
}
