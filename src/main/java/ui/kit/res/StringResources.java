package ui.kit.res;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringResources {
    public static int analyzes_showcase_map_empty = R.string.analyzes_showcase_map_empty;
    public static int appointment_clinics_filter_apply = R.string.appointment_clinics_filter_apply;
    public static int appointment_clinics_selection_restriction = R.string.appointment_clinics_selection_restriction;
    public static int search_clinics = R.string.search_clinics;
}
