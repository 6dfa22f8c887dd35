package widgets;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ItemLayoutRes {
    public static int empty_view_with_image = R.layout.empty_view_with_image;
}
