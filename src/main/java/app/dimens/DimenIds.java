package app.dimens;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_and_half = R.dimen.margin_and_half;
    public static int margin_default = R.dimen.margin_default;
    public static int margin_half = R.dimen.margin_half;
    public static int margin_quadruple = R.dimen.margin_quadruple;
    public static int margin_quarter = R.dimen.margin_quarter;
    public static int margin_triple = R.dimen.margin_triple;
}
