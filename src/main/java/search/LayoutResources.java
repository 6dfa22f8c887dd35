package search;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int fragment_search_base = R.layout.fragment_search_base;
}
