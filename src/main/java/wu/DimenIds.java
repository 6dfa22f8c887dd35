package wu;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_0dp = R.dimen.margin_0dp;
    public static int radius_corner_double = R.dimen.radius_corner_double;
}
