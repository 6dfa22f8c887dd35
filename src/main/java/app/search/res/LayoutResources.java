package app.search.res;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int empty_view_simple_search = R.layout.empty_view_simple_search;
    public static int fragment_search_base = R.layout.fragment_search_base;
    public static int layout_quick_filter_toolbar_button = R.layout.layout_quick_filter_toolbar_button;
    public static int partial_filter_button_map_round = R.layout.partial_filter_button_map_round;
}
