/*
 * Holds the string resource ids used from this package, each copied from R.string when the class
 * is first initialized. The fields are not final, so Java callers read each value at run time
 * rather than inlining a constant, and an assignment to a field is seen by every later reader. The
 * fields are listed in name order; several read the same R.string fields as classes in other
 * packages, so their values are equal ids.
 */
package core;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int address = R.string.address;
    /**
     * Same R.string field as commonres.StringRes.address_no_data, so the two fields hold one id.
     */
    public static int address_no_data = R.string.address_no_data;
    public static int analyzes_showcase_checkout_title = R.string.analyzes_showcase_checkout_title;
    public static int analyzes_showcase_confirm = R.string.analyzes_showcase_confirm;
    public static int analyzes_showcase_pay = R.string.analyzes_showcase_pay;
    public static int appointment = R.string.appointment;
    public static int appointment_empty_text = R.string.appointment_empty_text;
    /**
     * These four branch_filter_mode ids read the same R.string fields as common.StringResources,
     * so either class gives equal values.
     */
    public static int branch_filter_mode_all_branches = R.string.branch_filter_mode_all_branches;
    public static int branch_filter_mode_by_city = R.string.branch_filter_mode_by_city;
    public static int branch_filter_mode_current = R.string.branch_filter_mode_current;
    public static int branch_filter_mode_my_branches = R.string.branch_filter_mode_my_branches;
    /**
     * Same R.string field as common.StringResources.branches_empty.
     */
    public static int branches_empty = R.string.branches_empty;
    public static int branches_has_not_single_time = R.string.branches_has_not_single_time;
    public static int cancel = R.string.cancel;
    public static int card_add_primary_confirm_desc = R.string.card_add_primary_confirm_desc;
    public static int check_certificate_data = R.string.check_certificate_data;
    /**
     * Same R.string field as commonres.StringRes.city_all.
     */
    public static int city_all = R.string.city_all;
    public static int city_no_data = R.string.city_no_data;
    public static int clinic_cashback_10 = R.string.clinic_cashback_10;
    public static int confirm = R.string.confirm;
    public static int confirm_email_text = R.string.confirm_email_text;
    /**
     * confirm_email_text and confirmation_code_email are separate fields sorted by name, the
     * underscore ordering before the letter a.
     */
    public static int confirmation_code_email = R.string.confirmation_code_email;
    public static int delete = R.string.delete;
    public static int delete_card = R.string.delete_card;
    public static int discard = R.string.discard;
    public static int email = R.string.email;
    public static int error_confirm_code_must_contain_only_digits = R.string.error_confirm_code_must_contain_only_digits;
    public static int error_general = R.string.error_general;
    public static int error_get_current_time_zone = R.string.error_get_current_time_zone;
    public static int esia = R.string.esia;
    public static int family_access = R.string.family_access;
    /**
     * filter reads the same R.string field here, in commonres.StringRes and in coreui.StringRes.
     */
    public static int filter = R.string.filter;
    public static int finances_no_cards_hint = R.string.finances_no_cards_hint;
    public static int finances_no_cards_saved = R.string.finances_no_cards_saved;
    public static int hint_email = R.string.hint_email;
    /**
     * The course start and stop ids each come with a _desc id read from its own R.string field.
     */
    public static int medicine_course_start = R.string.medicine_course_start;
    public static int medicine_course_start_desc = R.string.medicine_course_start_desc;
    public static int medicine_course_stop = R.string.medicine_course_stop;
    public static int medicine_course_stop_desc = R.string.medicine_course_stop_desc;
    public static int medicine_start_by_schedule = R.string.medicine_start_by_schedule;
    public static int medicine_start_today = R.string.medicine_start_today;
    /**
     * The two message_dialog_clinic ids and title_dialog_clinic_online_info are separate R.string
     * fields, so each resolves to its own text.
     */
    public static int message_dialog_clinic_cashback_info = R.string.message_dialog_clinic_cashback_info;
    public static int message_dialog_clinic_online_info = R.string.message_dialog_clinic_online_info;
    public static int message_dialog_logout = R.string.message_dialog_logout;
    public static int nav_item_user_feedback = R.string.nav_item_user_feedback;
    public static int next = R.string.next;
    public static int notifications_medicament = R.string.notifications_medicament;
    /**
     * Same R.string field as commonres.StringRes.ok.
     */
    public static int ok = R.string.ok;
    public static int places_search_hint = R.string.places_search_hint;
    /**
     * Same R.string field as commonres.StringRes.rationale_location_permission.
     */
    public static int rationale_location_permission = R.string.rationale_location_permission;
    public static int retry = R.string.retry;
    public static int save = R.string.save;
    public static int saved_cards = R.string.saved_cards;
    public static int select_doctor = R.string.select_doctor;
    public static int select_only_date = R.string.select_only_date;
    public static int select_sex = R.string.select_sex;
    public static int set_card_as_primary_title = R.string.set_card_as_primary_title;
    public static int settings = R.string.settings;
    public static int settings_timezone = R.string.settings_timezone;
    public static int title_dialog_clinic_online_info = R.string.title_dialog_clinic_online_info;
    /**
     * Reads its own R.string field like the others; the id is turned into text only where a caller
     * looks it up in the resources.
     */
    public static int title_dialog_edit_email_bind_new = R.string.title_dialog_edit_email_bind_new;
    public static int title_dialog_medicine_notification_type = R.string.title_dialog_medicine_notification_type;
    public static int title_screen_insurance_certificate_connect = R.string.title_screen_insurance_certificate_connect;
    public static int title_screen_pin_code = R.string.title_screen_pin_code;
    public static int user_sex_female = R.string.user_sex_female;
    public static int user_sex_male = R.string.user_sex_male;
    public static int yes = R.string.yes;
}
