/*
 * Republishes string ids from the generated R class as static int fields under the same names, so
 * code in this package reads them from one place.
 */
package app.ui.common;

import me.ondoc.patient.R;

/**
 * String ids of the app's resource table, read from R. The fields are static but not final.
 */
public final class StringRes {
    /**
     * Each value is the id R assigned, copied when the class initialises; the fields are not
     * final, so reassigning one changes the id that every later reader gets.
     */
    public static int all_campaign = R.string.all_campaign;
    public static int amount_of_payment = R.string.amount_of_payment;
    public static int analysis_completed = R.string.analysis_completed;
    public static int analysis_readiness = R.string.analysis_readiness;
    public static int analyzes_showcase_checkout_title = R.string.analyzes_showcase_checkout_title;
    public static int campaigns = R.string.campaigns;
    public static int created_by_specialist = R.string.created_by_specialist;
    public static int deadline_is_determined = R.string.deadline_is_determined;
    public static int empty_event_list_actual = R.string.empty_event_list_actual;
    public static int error_examination_invalid_link = R.string.error_examination_invalid_link;
    public static int file_download_started = R.string.file_download_started;
    public static int finances_deposit_replenishment = R.string.finances_deposit_replenishment;
    public static int finances_payment_delay = R.string.finances_payment_delay;
    public static int finances_payment_success = R.string.finances_payment_success;
    public static int finances_service_payments = R.string.finances_service_payments;
    /**
     * The fields hold ids, not text; callers turn them into strings through a Context or
     * Resources, for example getString(in_work).
     */
    public static int in_work = R.string.in_work;
    public static int intent_chooser_title = R.string.intent_chooser_title;
    public static int med_record_source_clinic = R.string.med_record_source_clinic;
    public static int med_record_source_patient = R.string.med_record_source_patient;
    public static int nav_drawer_header_new_user = R.string.nav_drawer_header_new_user;
    public static int not_found = R.string.not_found;
    /**
     * app.ui.StringRes has its own ok field with the same R value; the two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static int ok = R.string.ok;
    public static int price_with_currency_unit_preformatted_eu = R.string.price_with_currency_unit_preformatted_eu;
    public static int programs = R.string.programs;
    public static int rationale_cant_save_file = R.string.rationale_cant_save_file;
    public static int ready = R.string.ready;
    public static int specialization = R.string.specialization;
    public static int title_screen_comments = R.string.title_screen_comments;
    /**
     * The fields run in alphabetical order of name.
     */
    public static int will_be_ready_at = R.string.will_be_ready_at;
}
