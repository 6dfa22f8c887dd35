package design;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int clinic_chat_is_not_available = R.string.clinic_chat_is_not_available;
    public static int empty_list_med_record_all_new = R.string.empty_list_med_record_all_new;
    public static int medical_record_title = R.string.medical_record_title;
    public static int not_found_generic = R.string.not_found_generic;
    public static int not_found_hint = R.string.not_found_hint;
    public static int search_medical_card = R.string.search_medical_card;
    public static int user_sex_female = R.string.user_sex_female;
    public static int user_sex_male = R.string.user_sex_male;
}
