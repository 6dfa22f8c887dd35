package searchres;

import me.ondoc.patient.R;

/**
 * Layout ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class LayoutResources {
    public static int fragment_complex_search_results = R.layout.fragment_complex_search_results;
    public static int fragment_search_country_prefix = R.layout.fragment_search_country_prefix;
    public static int layout_quick_filter_toolbar_button = R.layout.layout_quick_filter_toolbar_button;
    public static int partial_filter_button_round = R.layout.partial_filter_button_round;
}
