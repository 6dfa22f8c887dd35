package app.search.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int fcsr_btn_filter = R.id.fcsr_btn_filter;
    public static int fcsr_btn_map = R.id.fcsr_btn_map;
    public static int search_btn_clear = R.id.search_btn_clear;
    public static int search_container = R.id.search_container;
    public static int search_et_query = R.id.search_et_query;
}
