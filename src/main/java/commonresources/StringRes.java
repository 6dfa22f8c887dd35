package commonresources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int activate_clinic_desc_custom = R.string.activate_clinic_desc_custom;
    public static int add_clinic = R.string.add_clinic;
    public static int adding_clinic_to_fav_desc = R.string.adding_clinic_to_fav_desc;
    public static int clinic_add_to_favorite = R.string.clinic_add_to_favorite;
    public static int do_find_your_clinic = R.string.do_find_your_clinic;
    public static int enter_clinic_code = R.string.enter_clinic_code;
    public static int feed_hello_activate_title = R.string.feed_hello_activate_title;
    public static int find_clinic = R.string.find_clinic;
    public static int view_my_clinics_placeholder = R.string.view_my_clinics_placeholder;
}
