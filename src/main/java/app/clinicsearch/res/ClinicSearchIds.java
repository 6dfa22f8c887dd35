package app.clinicsearch.res;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class ClinicSearchIds {
    public static int fcsr_btn_add_clinic = R.id.fcsr_btn_add_clinic;
    public static int fcsr_btn_city = R.id.fcsr_btn_city;
    public static int fcsr_btn_remove_direction = R.id.fcsr_btn_remove_direction;
    public static int fcsr_container_direction = R.id.fcsr_container_direction;
    public static int fcsr_label_direction = R.id.fcsr_label_direction;
    public static int fcsr_scroll_quick_filters = R.id.fcsr_scroll_quick_filters;
}
