package ui.kit.res;

import me.ondoc.patient.R;

/**
 * Drawable ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class DrawableResources {
    public static int uikit_illustration_no_results_found = R.drawable.uikit_illustration_no_results_found;
}
