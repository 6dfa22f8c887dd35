/*
 * Holds string resource ids for this package, each copied from R.string when the class is first
 * initialized; since the fields are not final, Java callers read them at run time instead of
 * inlining a constant, and an assignment to one is seen by later readers.
 */
package commonres;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * Reads the same R.string field as core.StringRes.address_no_data, so both hold one id;
     * city_all, filter, ok and rationale_location_permission here likewise match fields in
     * core.StringRes.
     */
    public static int address_no_data = R.string.address_no_data;
    public static int after = R.string.after;
    public static int city_all = R.string.city_all;
    public static int clinic_chat_is_not_available = R.string.clinic_chat_is_not_available;
    public static int consultation_will_start = R.string.consultation_will_start;
    public static int error_cant_get_location = R.string.error_cant_get_location;
    public static int filter = R.string.filter;
    public static int interval = R.string.interval;
    public static int loyalty_terms_changed_desc = R.string.loyalty_terms_changed_desc;
    public static int loyalty_terms_changed_title = R.string.loyalty_terms_changed_title;
    public static int medicine_recommendations_start_before = R.string.medicine_recommendations_start_before;
    public static int messages = R.string.messages;
    public static int ok = R.string.ok;
    public static int rationale_gps_is_off = R.string.rationale_gps_is_off;
    public static int rationale_location_permission = R.string.rationale_location_permission;
    public static int remind_about_consultation_in_clinic = R.string.remind_about_consultation_in_clinic;
    public static int remind_about_examination_full = R.string.remind_about_examination_full;
    public static int remind_about_online_consultation = R.string.remind_about_online_consultation;
    public static int specializations_no_data = R.string.specializations_no_data;
}
