package app.clinics.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicsIds {
    public static int fcsr_container_filter_button = R.id.fcsr_container_filter_button;
    public static int fcsr_container_map = R.id.fcsr_container_map;
    public static int fcsr_container_quick_filters = R.id.fcsr_container_quick_filters;
    public static int fcsr_scroll_quick_filters = R.id.fcsr_scroll_quick_filters;
}
