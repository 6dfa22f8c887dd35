package res;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int radius_corner_big = R.dimen.radius_corner_big;
    public static int uikit_button_min_height = R.dimen.uikit_button_min_height;
}
