package app.design;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DesignDimenRes {
    public static int design_navigation_icon_size = R.dimen.design_navigation_icon_size;
}
