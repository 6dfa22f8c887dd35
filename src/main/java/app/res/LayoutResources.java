package app.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int fragment_complex_search_overlay = R.layout.fragment_complex_search_overlay;
    public static int fragment_search_and_clinic = R.layout.fragment_search_and_clinic;
}
