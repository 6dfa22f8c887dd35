package resources;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int empty_view_simple_search = R.layout.empty_view_simple_search;
    public static int fragment_search_simple = R.layout.fragment_search_simple;
    public static int fragment_search_with_city = R.layout.fragment_search_with_city;
    public static int fragment_select_simple = R.layout.fragment_select_simple;
}
