package app.filters;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int fragment_filter_clinics = R.layout.fragment_filter_clinics;
    public static int item_filter_subways = R.layout.item_filter_subways;
}
