/*
 * Holds string ids of the app's R class in mutable static int fields, each copied from R.string
 * once, when the class is first initialized. Callers use these ids through this class instead of
 * R. Because none of the fields is final, none is a constant expression, so they can't appear in
 * switch case labels or annotation values. Any assignment to a field changes the id that every
 * later reader gets.
 */
package app.resources;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    public static int analysis = R.string.analysis;
    /**
     * The app_update_ ids form a force pair and a soft pair, each with a title and a description,
     * plus a cta button label and a skip button label.
     */
    public static int app_update_cta_button_android = R.string.app_update_cta_button_android;
    public static int app_update_force_description = R.string.app_update_force_description;
    public static int app_update_force_title = R.string.app_update_force_title;
    public static int app_update_skip_button = R.string.app_update_skip_button;
    public static int app_update_soft_description = R.string.app_update_soft_description;
    public static int app_update_soft_title = R.string.app_update_soft_title;
    public static int bank_app_error = R.string.bank_app_error;
    public static int by_oms_policy = R.string.by_oms_policy;
    public static int campaign = R.string.campaign;
    public static int campaigns_view_all_branches = R.string.campaigns_view_all_branches;
    public static int cancel = R.string.cancel;
    public static int city_all = R.string.city_all;
    /**
     * city_no_data and specializations_no_data also appear in app.res.strings.StringRes. Both
     * copies read the same R field, so they hold equal ids unless one of them is reassigned.
     */
    public static int city_no_data = R.string.city_no_data;
    public static int clear = R.string.clear;
    /**
     * clinic, company and not_found also appear in app.res.StringRes with the same R source, so
     * the two copies hold equal values.
     */
    public static int clinic = R.string.clinic;
    public static int clinics_my = R.string.clinics_my;
    public static int company = R.string.company;
    public static int complete = R.string.complete;
    public static int created_by_specialist = R.string.created_by_specialist;
    public static int diagnosis = R.string.diagnosis;
    public static int doctors_my = R.string.doctors_my;
    public static int documents = R.string.documents;
    public static int emcmos_health_plan_apply_selected_month_in_calendar_picker = R.string.emcmos_health_plan_apply_selected_month_in_calendar_picker;
    public static int empty_card_description = R.string.empty_card_description;
    public static int empty_card_title = R.string.empty_card_title;
    public static int enter_answer_hint = R.string.enter_answer_hint;
    public static int finances_program_expired = R.string.finances_program_expired;
    public static int finances_remaining_balance = R.string.finances_remaining_balance;
    public static int finances_reserved = R.string.finances_reserved;
    public static int free = R.string.free;
    public static int get_certificate = R.string.get_certificate;
    public static int loyalty_list_placeholder = R.string.loyalty_list_placeholder;
    public static int loyalty_percent_pay = R.string.loyalty_percent_pay;
    public static int make_an_appointment = R.string.make_an_appointment;
    /**
     * many_new_from_many, many_new_from_one and one_new_from_one are three separate R.string ids,
     * not a plural. Nothing here picks among them, so the reader of these fields makes that
     * choice.
     */
    public static int many_new_from_many = R.string.many_new_from_many;
    public static int many_new_from_one = R.string.many_new_from_one;
    public static int med_record_source_clinic = R.string.med_record_source_clinic;
    public static int med_record_source_patient = R.string.med_record_source_patient;
    /**
     * The two medicine_push_intake_action_ ids come next to each other only because of the sort by
     * name.
     */
    public static int medicine_push_intake_action_postpone = R.string.medicine_push_intake_action_postpone;
    public static int medicine_push_intake_action_take = R.string.medicine_push_intake_action_take;
    public static int message_dialog_repetition_event = R.string.message_dialog_repetition_event;
    public static int nav_companies = R.string.nav_companies;
    public static int nav_item_clinics = R.string.nav_item_clinics;
    public static int not_found = R.string.not_found;
    public static int notifications_medicament = R.string.notifications_medicament;
    public static int ok = R.string.ok;
    public static int one_new_from_one = R.string.one_new_from_one;
    public static int rationale_location_permission = R.string.rationale_location_permission;
    public static int sale = R.string.sale;
    public static int select_company = R.string.select_company;
    public static int specializations_no_data = R.string.specializations_no_data;
    public static int start_range_hint = R.string.start_range_hint;
    /**
     * The ten treatment_plan ids close the list because the fields are sorted by name.
     * treatment_plan_uncomplete is used exactly as spelled.
     */
    public static int treatment_plan = R.string.treatment_plan;
    public static int treatment_plan_edit_at = R.string.treatment_plan_edit_at;
    public static int treatment_plan_expiration = R.string.treatment_plan_expiration;
    public static int treatment_plan_expiration_completed = R.string.treatment_plan_expiration_completed;
    public static int treatment_plan_issuers_title = R.string.treatment_plan_issuers_title;
    public static int treatment_plan_no_time_limit = R.string.treatment_plan_no_time_limit;
    public static int treatment_plan_purpose = R.string.treatment_plan_purpose;
    public static int treatment_plan_recommendation_title = R.string.treatment_plan_recommendation_title;
    public static int treatment_plan_targets_title = R.string.treatment_plan_targets_title;
    /**
     * Only the int id is stored. The text is loaded later through Android's Resources for the
     * current locale.
     */
    public static int treatment_plan_uncomplete = R.string.treatment_plan_uncomplete;
}
