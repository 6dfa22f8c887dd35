package commonres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int empty_view_simple_search = R.layout.empty_view_simple_search;
}
