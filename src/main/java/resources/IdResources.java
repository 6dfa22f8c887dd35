package resources;

import me.ondoc.patient.R;

/**
 * View id ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class IdResources {
    public static int action_clear_choice = R.id.action_clear_choice;
    public static int fss_btn_select = R.id.fss_btn_select;
    public static int search_btn_clear = R.id.search_btn_clear;
    public static int search_btn_location = R.id.search_btn_location;
    public static int search_container = R.id.search_container;
    public static int search_container_city = R.id.search_container_city;
    public static int search_et_city = R.id.search_et_city;
    public static int search_et_query = R.id.search_et_query;
}
