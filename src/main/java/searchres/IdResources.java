package searchres;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int fcsr_btn_filter = R.id.fcsr_btn_filter;
    public static int fcsr_container_filter_button = R.id.fcsr_container_filter_button;
    public static int fcsr_container_quick_filters = R.id.fcsr_container_quick_filters;
    public static int fcsr_scroll_quick_filters = R.id.fcsr_scroll_quick_filters;
    public static int search_btn_clear = R.id.search_btn_clear;
    public static int search_container = R.id.search_container;
    public static int search_et_query = R.id.search_et_query;
}
