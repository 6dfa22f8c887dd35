package resources;

import me.ondoc.patient.R;

/**
 * Dimension ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DimenIds {
    public static int margin_default = R.dimen.margin_default;
    public static int radius_analyzes_image = R.dimen.radius_analyzes_image;
    public static int uikit_button_min_height = R.dimen.uikit_button_min_height;
    public static int uikit_button_radius = R.dimen.uikit_button_radius;
}
